/*
 * When the delayed help dialog finishes, hides the dialog scene and highlights a fixed rectangle
 * in TutorialScene.
 */
package unnamed;

final class DelayedHelpDismissAction implements OnFinishListener {
	DelayedHelpDismissAction(DelayedHelpText owner) {
	}
	@Override
	public final void onFinish(){
		TutorialScene2.getInstance().hide();
		TutorialScene.getInstance().showHighlight((int)132,(int)741,(int)57,(int)48);
	}
}
