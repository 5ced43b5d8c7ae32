package unnamed;

final class TutorialCloseCallback
	implements OnFinishListener {

	TutorialCloseCallback(TutorialHelpSkipStep step) {
	}

	/**
	 * Runs when the dialog finishes; closes it before moving the highlight.
	 */
	@Override
	public final void onFinish() {
		TutorialDialogLayer.getInstance().close();
		TutorialHighlighter.getInstance().showHighlight(125, 428, 83, 79);
	}
}
