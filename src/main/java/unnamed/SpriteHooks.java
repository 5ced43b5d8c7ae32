/*
 * Forwards SceneListener callbacks to ControlledSprite. Press, release, move and drag-out go to
 * its static hooks, which are empty there, so only onClick reaches sprite code, by calling the
 * overridable owner.onInit.
 */
package unnamed;

final class SpriteHooks extends SceneListener {

	private ControlledSprite owner;
	
	SpriteHooks(ControlledSprite sprite)
	{
		owner = sprite;
	}
	
    /** @see SceneListener#onPress() */
    @Override
	public final void onPress()
    {
        ControlledSprite.onEnterStart();
    }

    /** @see SceneListener#onClick() */
    @Override
	public final void onClick()
    {
    	owner.onInit();
    }

    /** @see SceneListener#onRelease() */
    @Override
	public final void onRelease()
    {
        ControlledSprite.onEnterEnd();
    }

    /** @see SceneListener#onMove() */
    @Override
	public final void onMove()
    {
        ControlledSprite.onExitStart();
    }

    /** @see SceneListener#onDragOut() */
    @Override
	public final void onDragOut()
    {
       	ControlledSprite.onExitEnd();
    }
}
