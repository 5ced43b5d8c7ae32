/*
 * Maps listener events to MenuButton's static onShow, onHide, onEnter and onExit hooks, and a
 * click to the owning button's onTick.
 */
package unnamed;

final class MenuButtonListener extends SceneListener
{
	private MenuButton owner;

	MenuButtonListener(MenuButton owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onPress()
	{
		MenuButton.onShow();
	}

	@Override
	public final void onClick()
	{
		this.owner.onTick();
	}

	@Override
	public final void onRelease()
	{
		MenuButton.onHide();
	}

	@Override
	public final void onMove()
	{
		MenuButton.onEnter();
	}

	@Override
	public final void onDragOut()
	{
		MenuButton.onExit();
	}
}
