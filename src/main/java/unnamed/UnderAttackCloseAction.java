package unnamed;

/** The attack notice has faded: it closes and the war panel opens for the defence. */
final class UnderAttackCloseAction extends TimedAction
{
	private final UnderAttackDelayAction owner;

	UnderAttackCloseAction(UnderAttackDelayAction owner, float delay, boolean loop)
	{
		super(delay, loop);
		this.owner = owner;
	}

	@Override
	public void onAction()
	{
		owner.scene.hide();
		AttackScene.getInstance().onEnter(true);
		if (MusicManager.getInstance().enabled)
			BattleScreen.getInstance().setBattleActive(true);
	}
}
