package unnamed;

/**
 * Closes the battle result: the fight's card and token rows are cleared, the battle HUD hides and
 * the computer goes on with its turn if the attack was its own.
 */
final class OkButton extends ControlledSprite
{
	private final BattleScene scene;

	OkButton(BattleScene scene, Entity root, float x, float y, String texture)
	{
		super(root, x, y, texture);
		this.scene = scene;
	}

	@Override
	public final void onInit()
	{
		scene.playSound("Click");
		scene.stopCards();
		scene.hide();
		// The war is over: its panel closes (and reapplies the hud phase).
		AttackScene.getInstance().hide();
		// After the computer's attack its turn goes on.
		GameMgr mgr = GameMgr.getInstance();
		if (!mgr.isMyTurn && mgr.playerB.isAiControlled())
			mgr.playerB.runAiTurn();
	}
}
