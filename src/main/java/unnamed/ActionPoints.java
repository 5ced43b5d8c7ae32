/*
 * Holds a point count in a MaskedInteger that starts at 1; consume plays a sound and raises the
 * count by one, never beyond 4.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class ActionPoints implements Counter
{
	public MaskedInteger points = new MaskedInteger(1);
	public boolean spent = false;

	public ActionPoints()
	{
	}

	public ActionPoints(int points)
	{
		this.points.write(points);
	}

	@Override
	public final int getValue()
	{
		return this.points.read().intValue();
	}

	public final int getCount()
	{
		return this.points.read().intValue();
	}

	public final void consume()
	{
		YoActivity.getInstance().playSound("");
		this.points.add(1);
		// Example: from 4, add makes 5 and this write sets it back to 4.
		if (this.points.read() >= 4) this.points.write(4);
	}
}
