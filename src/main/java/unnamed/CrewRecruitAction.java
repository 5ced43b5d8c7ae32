package unnamed;

/** Once the war panel is open, its copies of the lords show their troops. */
final class CrewRecruitAction extends TimedAction
{
	private final AttackScene scene;

	CrewRecruitAction(AttackScene scene, float delay, boolean loop)
	{
		super(delay, loop);
		this.scene = scene;
	}

	@Override
	public void onAction()
	{
		for (BattleCardSprite card : scene.attackCards)
			if (card != null)
				card.layoutArmyTokens();
	}
}
