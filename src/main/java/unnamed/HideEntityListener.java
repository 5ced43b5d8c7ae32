/*
 * Finish listener that MainScene.hideLayer attaches to its fade-out: when the fade ends it moves
 * the entity far off-screen and hides it, and its start callback does nothing.
 */
package unnamed;

final class HideEntityListener implements AttachListener {
	
	HideEntityListener(final MainScene pParent) {
		
	}
	
	@Override
	public final void onFinished(final Event entity, final Object p2) {
		ActionEvent leEntity = (ActionEvent) p2;
		
		leEntity.setPosition(-10000, -10000);
		leEntity.setVisible(false);
	}

	@Override
	public final void onStarted(final Event arg0, final Object p2) {
		
	}
	
}
