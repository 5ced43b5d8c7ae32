/*
 * Battle-menu button fixed at (0, 540) that starts a battle with startBattle(true, -1), then sets
 * player B's AI to 4 at level 10. That level sits above the ranges the newbie, normal and senior
 * buttons draw from.
 */
package unnamed;

final class MasterRankButton
	extends ControlledSprite {

	private BattleLayer host;

	MasterRankButton(BattleLayer layer, BaseScene scene, float x, float y, String textureName) {
		super(scene, 0.0f, 540.0f, textureName);
		host = layer;
	}

	@Override
	public final void onInit() {
		host.showMessage("Click");
		host.dataManager.endingTurn = true;
		BattleScene2.getInstance().startBattle(true, -1);
		host.dataManager.playerB.setAi(4, 10, true);
	}

	@Override
	public final void onLoad() {
		TypewriterText label = new TypewriterText(0.0f, 0.0f, "Bold30", "大師等級").setUniformScale(0.0f);
		label.effects.bindTo(this);
		attachChild(label);
	}
}
