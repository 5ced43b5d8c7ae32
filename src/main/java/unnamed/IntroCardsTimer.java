package unnamed;

/**
 * Slides in the cards of both sides and lays out the soldier tokens of their armies.
 */
final class IntroCardsTimer extends TimedAction
{
	private final BattleScene scene;

	IntroCardsTimer(BattleScene scene, float delay, boolean loop)
	{
		super(delay, loop);
		this.scene = scene;
	}

	@Override
	public final void onAction()
	{
		// Nothing more is shown once the battle has ended (its hide).
		if (!scene.isShowing())
			return;
		BattleScene.showArmyCards(scene);
		BattleScene.addSideTokens(scene, scene.playerSide);
		BattleScene.addSideTokens(scene, scene.opponentSide);
	}
}
