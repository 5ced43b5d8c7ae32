/*
 * Battle-menu button fixed at (0, 420) that starts a battle with startBattle(true, -1). It then
 * sets player B's AI to 4 with a level from RandomUtil.range(7, 9), just under the master button's
 * 10. onLoad attaches its label.
 */
package unnamed;

final class SeniorRankButton
	extends ControlledSprite {

	private BattleLayer host;

	SeniorRankButton(BattleLayer layer, BaseScene scene, float x, float y, String textureName) {
		super(scene, 0.0f, 420.0f, textureName);
		host = layer;
	}

	@Override
	public final void onInit() {
		host.showMessage("Click");
		host.dataManager.endingTurn = true;
		BattleScene2.getInstance().startBattle(true, -1);
		host.dataManager.playerB.setAi(4, RandomUtil.range(7, 9), true);
	}

	@Override
	public final void onLoad() {
		TypewriterText label = new TypewriterText(0.0f, 0.0f, "Bold30", "高手等級").setUniformScale(0.0f);
		label.effects.bindTo(this);
		attachChild(label);
	}
}
