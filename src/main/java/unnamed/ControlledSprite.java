package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * A subclass of {@link BaseSprite} that interacts with
 * layered {@link Entity} instances by transparently handling
 * touch events and providing a callback system for
 * establishing own logic on top of the {@link BaseSprite}
 */
public class ControlledSprite extends BaseSprite implements BoundedItem {

	/**
	 * Null-checked before use everywhere except setTouchEnabled; every Entity constructor sets it
	 * through attachController.
	 */
	public TouchHandler controller;
	public boolean updatesEnabled = true;
	private boolean locked = false;

	/**
	 * Field initializers run before the constructor body, so this hook exists when
	 * attachController passes it on.
	 */
	private SceneListener touchHandler = new SpriteHooks(this);
	public PositionAligner modifier = new PositionAligner(this);
	private Entity scene;

	/**
	 * Creates a new ControlledSprite and attaches it to the scene's
	 * touch controller
	 * @param scene to register the touch events to
	 * @param x position of sprite
	 * @param y position of sprite
	 * @param width the width of the sprite
	 * @param height the height of the sprite
	 * @param texture texture to load as sprite
	 */
	public ControlledSprite(BaseScene scene, float x, float y, float width, float height, Sprite2 texture)
	{
		// The touch controller is registered with the scene's camera, not with the scene itself.
		this(scene.camera, x, y, width, height, texture);
	}
	
	/**
	 * Creates a new ControlledSprite and attaches it to the scene's
	 * touch controller
	 * @param scene to register the touch events to
	 * @param x position of sprite
	 * @param y position of sprite
	 * @param width the width of the sprite
	 * @param height the height of the sprite
	 * @param n path and filename of texture to load as sprite
	 */
	public ControlledSprite(BaseScene scene, float x, float y, float width, float height, String n)
	{
		this(scene, x, y, width, height, YoActivity.instance.getSprite(n));
	}
	
	/**
	 * Creates a new ControlledSprite and attaches it to the scene's
	 * touch controller
	 * @param scene to register the touch events to
	 * @param x position of sprite
	 * @param y position of sprite
	 * @param texture texture to load as sprite
	 */
	private ControlledSprite(BaseScene scene, float x, float y, Sprite2 texture)
	{
		this(scene.camera, x, y, texture);
	}

	/**
	 * Creates a new ControlledSprite and attaches it to the scene's
	 * touch controller
	 * @param scene to register the touch events to
	 * @param x position of sprite
	 * @param y position of sprite
	 * @param n path and filename of texture to load as sprite
	 */
	public ControlledSprite(BaseScene scene, float x, float y, String n)
	{
		this(scene, x, y, YoActivity.instance.getSprite(n));
	}

	/**
	 * Creates a new ControlledSprite and attaches it to the scene's
	 * touch controller
	 * @param scene to register the touch events to
	 * @param x position of sprite
	 * @param y position of sprite
	 * @param width the width of the sprite
	 * @param height the height of the sprite
	 * @param texture texture to load as sprite
	 */
	public ControlledSprite(Entity scene, float x, float y, float width, float height, Sprite2 texture)
	{
		// The sprite works on a deepCopy of the texture rather than on the passed instance.
		super(x, y, width, height, texture.deepCopy());
		// The helper instance is not stored; only its construction with this sprite matters here.
		new AlignmentHelper(this);

		this.scene = scene;

		// onLoad runs last, so subclass code in it sees scene and controller already set.
		this.attachController(scene, touchHandler);
		onLoad();
	}

	/**
	 * Creates a new ControlledSprite and attaches it to the scene's
	 * touch controller
	 * @param scene to register the touch events to
	 * @param x position of sprite
	 * @param y position of sprite
	 * @param width the width of the sprite
	 * @param height the height of the sprite
	 * @param n path and filename of texture to load as sprite
	 */
	public ControlledSprite(Entity scene, float x, float y, float width, float height, String n)
	{
		this(scene, x, y, width, height, YoActivity.instance.getSprite(n));
	}

	/**
	 * Creates a new ControlledSprite and attaches it to the scene's
	 * touch controller
	 * @param scene to register the touch events to
	 * @param x position of sprite
	 * @param y position of sprite
	 * @param texture texture to load as sprite
	 */
	public ControlledSprite(Entity scene, float x, float y, Sprite2 texture)
	{
		super(x, y, texture.deepCopy());
		new AlignmentHelper(this);

		this.scene = scene;

		this.attachController(scene, touchHandler);
		onLoad();
	}

	/**
	 * Creates a new ControlledSprite and attaches it to the scene's
	 * touch controller
	 * @param scene to register the touch events to
	 * @param x position of sprite
	 * @param y position of sprite
	 * @param n path and filename of texture to load as sprite
	 */
	public ControlledSprite(Entity scene, float x, float y, String n)
	{
		this(scene, x, y, YoActivity.instance.getSprite(n));
	}

	/**
	 * Replaces any existing controller; each constructor calls it once.
	 */
	private void attachController(Entity scene, SceneListener hookTo)
	{
		controller = new TouchHandler(scene, this, hookTo);
	}


	/**
	 * Static no-op hooks that SpriteHooks forwards scene enter and exit events to, so they are
	 * shared by all instances.
	 */
	public static void onEnterStart() { }
	public static void onEnterEnd() { }
	public static void onExitStart() { }
	public static void onExitEnd() { }

	public final ControlledSprite setColor(int r, int g, int b)
	{
		super.setRgb(r, g, b);
		return this;
	}

	/** Called from the scene listener's onInit hook */
	public void onInit() { }

	/**
	 * Sets the position of the sprite
	 * @param x
	 * @param y
	 */
	@Override
	public final void setPosition(float x, float y)
	{
		// Without a controller the move always applies; with one, it applies only when
		// updatePosition returns true.
		if (controller == null)
			super.setPosition(x, y); // Allow updates as we're not controlled
		else {
			// Gets priority for updates
			if (controller.updatePosition(x, y))
				super.setPosition(x, y);
		}
	}

	@Override
	public final boolean onAreaTouched(TouchEvent2 touchEvent, float localX, float localY)
	{
		// A touch is consumed only when the controller reports it handled; no controller means
		// false.
		if (controller != null)
			return controller.onTouchEvent(touchEvent, localX, localY);

		return false;
	}

	@Override
	public final void applySize(float x, float y)
	{
		setWidth(x);
		setHeight(y);
	}

	@Override
	public final void setVisible(boolean visible)
	{
		// The controller's active state follows every call, even when visibility is unchanged; the
		// base call runs only on a change.
		if (controller != null)
			controller.setActive(visible);

		if (this.visible != visible)
			super.setVisible(visible);
	}

	/** Events while the frame is updating */
	@Override
	public final void onUpdate(float dt)
	{
		// Children update in reverse index order, so a child detaching itself doesn't shift the
		// ones not yet visited. super.onUpdate always runs, even with updatesEnabled false.
		if (updatesEnabled)
		{
			if (children != null)
				for (int i = children.size() - 1; i >= 0; i--)
					children.get(i).onUpdate(dt);
		}

		super.onUpdate(dt);
	}

	/**
	 * Enables or disables touch events for this sprite.
	 * @param value
	 */
	public final void setTouchEnabled(boolean value)
	{
		// Assumes controller is non-null, which every constructor ensures.
		controller.setRegistered(value);
	}

	/**
	 * Called at the end of each constructor
	 */
	public void onLoad() { }

	/**
	 * Detaches, hides, moves this sprite offscreen and disables its touch events
	 */
	public final void hideOffscreenAndReset()
	{
		// Detach first, then hide, which also deactivates the controller, then park far outside
		// any visible area.
		detachSelf();
		setVisible(false);
		// This still goes through controller.updatePosition, so the controller may refuse the
		// move.
		setPosition(-100000, -100000);
		if (controller != null)
			controller.setRegistered(false);
	}
}
