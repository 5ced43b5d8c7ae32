/*
 * Battle-menu button fixed at (0, 180) that starts a battle with startBattle(true, -1). It then
 * sets player B's AI to 4 with a level from RandomUtil.range(1, 3), the lowest of the rank
 * buttons' ranges. onLoad attaches its label.
 */
package unnamed;

final class NewbieRankButton
	extends ControlledSprite {

	private BattleLayer host;

	NewbieRankButton(BattleLayer layer, BaseScene scene, float x, float y, String textureName) {
		super(scene, 0.0f, 180.0f, textureName);
		host = layer;
	}

	@Override
	public final void onInit() {
		host.showMessage("Click");
		host.dataManager.endingTurn = true;
		BattleScene2.getInstance().startBattle(true, -1);
		host.dataManager.playerB.setAi(4, RandomUtil.range(1, 3), true);
	}

	@Override
	public final void onLoad() {
		TypewriterText label = new TypewriterText(0.0f, 0.0f, "Bold30", "新手等級").setUniformScale(0.0f);
		label.effects.bindTo(this);
		attachChild(label);
	}
}
