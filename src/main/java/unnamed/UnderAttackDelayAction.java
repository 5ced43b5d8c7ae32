/*
 * One-shot 2 s timer started by UnderAttackScene. It stops itself, then fades out the background,
 * the message and any preview card over 0.3 s, and starts a 0.3 s UnderAttackCloseAction.
 */
package unnamed;

final class UnderAttackDelayAction extends TimedAction {

	final UnderAttackScene scene;
	
	UnderAttackDelayAction(UnderAttackScene scene, float delay, boolean repeat) {
		super(2.0f, false);
		this.scene = scene;
	}

	@Override
	public final void onAction() {
		this.stop();
		this.scene.background.addEntity(new FadeAction(0.3f, 0.85f, 0));
		this.scene.message.addEntity(new FadeAction(0.3f, 1, 0));
		if (this.scene.previewCard != null)
			this.scene.previewCard.addEntity(new FadeAction(0.3f, 1, 0));
		new UnderAttackCloseAction(this, 0.3f, false).start();
	}

}
