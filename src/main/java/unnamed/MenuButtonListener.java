package unnamed;

final class MenuButtonListener extends SceneListener
{
	private MenuButton owner;

	MenuButtonListener(MenuButton owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onShow()
	{
		MenuButton.onShow();
	}

	@Override
	public final void onTick()
	{
		this.owner.onTick();
	}

	@Override
	public final void onHide()
	{
		MenuButton.onHide();
	}

	@Override
	public final void onEnter()
	{
		MenuButton.onEnter();
	}

	@Override
	public final void onExit()
	{
		MenuButton.onExit();
	}
}
