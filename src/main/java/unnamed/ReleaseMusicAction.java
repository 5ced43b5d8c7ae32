/*
 * Dialog callback whose confirm returns from the battle result window to the main scene.
 */
package unnamed;

final class ReleaseMusicAction extends DialogCallback {

	ReleaseMusicAction(BattleScene2 scene) {
	}

	@Override
	public final void onConfirm() {
		BattleResultWindow.getInstance().returnToMainScene();
	}
}
