/*
 * Battle-layer button fixed at (0, 540). A tap shows the Click message and opens the battle menu;
 * when the saved IsSaveBattle flag is true, it also raises a confirm dialog answered by
 * ContinueBattleConfirm. onLoad attaches its label, bound to the button.
 */
package unnamed;

final class ContinueBattleButton
	extends ControlledSprite {

	BattleLayer host;

	ContinueBattleButton(BattleLayer layer, BaseScene scene, float x, float y, String textureName) {
		super(scene, 0.0f, 540.0f, textureName);
		host = layer;
	}

	@Override
	public final void onInit() {
		host.showMessage("Click");
		if (host.dataManager.map.getBoolean("IsSaveBattle", false)) {
			ConfirmDialog.getInstance().show("是否繼續未完成的戰鬥?", new ContinueBattleConfirm(this));
		}
		host.showMenu(host.battleMenu);
	}

	@Override
	public final void onLoad() {
		TypewriterText label = new TypewriterText(0.0f, 0.0f, "Bold30", "電腦對戰").setUniformScale(0.0f);
		label.effects.bindTo(this);
		attachChild(label);
	}
}
