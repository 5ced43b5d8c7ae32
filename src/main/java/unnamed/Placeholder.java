/*
 * Non-interactive icon that reports touches as unhandled and updates visibility only on a change.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public class Placeholder extends Icon implements BoundedItem
{
	{
		new PositionAligner(this);
		new AlignmentHelper(this);
	}

	private Placeholder(float x, float y, Descriptor tile)
	{
		super(x, y, tile.copy());
	}
	
	public Placeholder(float x, float y, String tileName)
	{
		// The given x and y are ignored; the icon starts at (-10000, -10000) until setPosition
		// moves it.
		this(-10000, -10000, YoActivity.instance.getTile(tileName));
	}
	
	@Override
	public final void setPosition(float x, float y)
	{
		super.setPosition(x, y);
	}
	
	@Override
	public final boolean onAreaTouched(TouchEvent2 ev, float x, float y)
	{
		return false;
	}
	
	@Override
	public final void setVisible(boolean visible)
	{
		if (this.visible != visible) super.setVisible(visible);
	}
}
