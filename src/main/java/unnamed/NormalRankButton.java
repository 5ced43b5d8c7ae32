/*
 * Battle-menu button fixed at (0, 300) that starts a battle with startBattle(true, -1). It then
 * sets player B's AI to 4 with a level from RandomUtil.range(4, 6), between the newbie and senior
 * ranges. onLoad attaches its label.
 */
package unnamed;

final class NormalRankButton
	extends ControlledSprite {

	private BattleLayer host;

	NormalRankButton(BattleLayer layer, BaseScene scene, float x, float y, String textureName) {
		super(scene, 0.0f, 300.0f, textureName);
		host = layer;
	}

	@Override
	public final void onInit() {
		host.showMessage("Click");
		host.dataManager.endingTurn = true;
		BattleScene2.getInstance().startBattle(true, -1);
		host.dataManager.playerB.setAi(4, RandomUtil.range(4, 6), true);
	}

	@Override
	public final void onLoad() {
		TypewriterText label = new TypewriterText(0.0f, 0.0f, "Bold30", "普通等級").setUniformScale(0.0f);
		label.effects.bindTo(this);
		attachChild(label);
	}
}
