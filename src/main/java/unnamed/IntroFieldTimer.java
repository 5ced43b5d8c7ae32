package unnamed;

/**
 * Puts the battlefield (sun, clouds, armies, lords) back in place and starts resolving the tactic
 * cards, the side that started the battle first.
 */
final class IntroFieldTimer extends TimedAction
{
	private final BattleScene scene;

	IntroFieldTimer(BattleScene scene, float delay, boolean loop)
	{
		super(delay, loop);
		this.scene = scene;
	}

	@Override
	public final void onAction()
	{
		// clearBattlefield and animateLords moved, faded and spun these at the end of the last battle.
		place(scene.sunSprite, 0, 0);
		place(scene.farSprite, 2, 115);
		place(scene.cloudSprite, 21, 26);
		place(scene.frameSprite, 0, -17);
		place(scene.armyLeft, 193, 33);
		place(scene.armyRight, 0, 33);
		place(scene.lordRight, 219, 165);
		place(scene.lordLeft, 18, 165);
		scene.fieldLayer.setPosition(0, 0);

		// The side of the board that started the battle is the defender side of the bout.
		CardQueueResolver home = scene.playerSide.isEnemySide ? scene.opponentSide : scene.playerSide;
		CardQueueResolver other = home == scene.playerSide ? scene.opponentSide : scene.playerSide;
		BattleScene.beginBout(scene, other, home);
	}

	private static void place(TouchableSprite sprite, float x, float y)
	{
		sprite.clearActions();
		sprite.setPosition(x, y);
		sprite.setRotation(0);
		sprite.setScale(1);
		sprite.setAlpha(1);
		sprite.setVisible(true);
	}
}
