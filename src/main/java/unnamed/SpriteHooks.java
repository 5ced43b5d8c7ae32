package unnamed;

/**
 * Forwards scene listener events: onInit goes to the owning sprite instance, the other four to the
 * static no-op hooks on ControlledSprite.
 */
final class SpriteHooks extends SceneListener {

	private ControlledSprite owner;
	
	SpriteHooks(ControlledSprite sprite)
	{
		owner = sprite;
	}
	
    /** @see SceneListener#onEnterStart() */
    @Override
	public final void onEnterStart()
    {
        ControlledSprite.onEnterStart();
    }

    /** @see SceneListener#onInit() */
    @Override
	public final void onInit()
    {
    	owner.onInit();
    }

    /** @see SceneListener#onEnterEnd() */
    @Override
	public final void onEnterEnd()
    {
        ControlledSprite.onEnterEnd();
    }

    /** @see SceneListener#onExitStart() */
    @Override
	public final void onExitStart()
    {
        ControlledSprite.onExitStart();
    }

    /** @see SceneListener#onExitEnd() */
    @Override
	public final void onExitEnd()
    {
       	ControlledSprite.onExitEnd();
    }
}
