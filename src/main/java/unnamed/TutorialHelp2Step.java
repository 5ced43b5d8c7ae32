package unnamed;

import com.welmelor.warGame.R;

final class TutorialHelp2Step
	extends TutorialStep {

	TutorialHelp2Step(TutorialScene3 scene) {
		super(scene);
	}

	@Override
	public final void execute() {
		TutorialDialogLayer.getInstance().show();
		TutorialDialogLayer.getInstance().dialog.setText(R.string.tf_help2_1, 2);
		// Text and listener are set before showDialog, so the dialog opens fully prepared.
		TutorialDialogLayer.getInstance().setListener(new TutorialHelp2Callback(this));
		TutorialDialogLayer.getInstance().showDialog(true);
	}
}
