/*
 * Sprite button whose touches, moves and visibility go through a TouchHandler. The handler is
 * built over a given entity, or over the scene camera, with a MenuButtonListener that forwards
 * events to static hooks and to onTick. hideAll takes the button out of play by hiding it, moving
 * it far off-screen and unregistering its handler.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public class MenuButton extends BaseSprite implements BoundedItem
{
	private TouchHandler controller;
	private SceneListener listener;
	private Entity sprite;

	{
		new Vector2();
		new Vector2();
		// Runs before each constructor body, so listener exists when bindController uses it.
		this.listener = new MenuButtonListener(this);
		new PositionAligner(this);
		new AlignmentHelper(this);
	}

	private MenuButton(BaseScene scene, float x, float y, Descriptor tile)
	{
		// This overload copies the tile descriptor; the Entity overload uses it as given.
		super(x, y, tile.copy());
		this.sprite = scene.camera;
		this.bindController(this.sprite, this.listener);
		this.refresh();
	}
	
	public MenuButton(BaseScene scene, float x, float y, String tileName)
	{
		this(scene, x, y, YoActivity.instance.getTile(tileName));
	}

	private MenuButton(Entity sprite, float x, float y, Descriptor tile)
	{
		super(x, y, tile);
		this.sprite = sprite;
		this.bindController(this.sprite, this.listener);
		this.refresh();
	}
	
	public MenuButton(Entity sprite, float x, float y, String tileName)
	{
		this(sprite, x, y, YoActivity.instance.getTile(tileName));
	}

	private void bindController(Entity sprite, SceneListener listener)
	{
		this.controller = new TouchHandler(sprite, this, listener);
	}

	public static void onShow()
	{
	}
	
	public static void onHide()
	{
	}
	
	public static void onEnter()
	{
	}
	
	public static void onExit()
	{
	}
	
	/**
	 * Called at the end of each constructor; empty here so subclasses can refresh their look.
	 */
	public void refresh()
	{
	}

	public final void hideAll()
	{
		this.clearModifiers();
		this.setVisible(false);
		this.setPosition(-100000.0f, -100000.0f);
		if (this.controller != null) this.controller.setRegistered(false);
	}

	@Override
	public final void setPosition(float x, float y)
	{
		// controller is null until bindController runs; after that, the handler may refuse a move
		// by returning false.
		if (this.controller == null || this.controller.updatePosition(x, y)) super.setPosition(x, y);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent2 ev, float x, float y)
	{
		return this.controller != null ? this.controller.onTouchEvent(ev, x, y) : false;
	}

	@Override
	public final void setVisible(boolean visible)
	{
		// The handler's active state follows every call, while the sprite is updated only on a
		// change.
		if (this.controller != null) this.controller.setActive(visible);
		if (this.visible != visible) super.setVisible(visible);
	}

	public void onTick()
	{
	}

	/** Shows tile i of this button's tiled region. */
	public final void setFrame(int i)
	{
		((Descriptor) getTextureRegion()).offset = i;
	}
}
