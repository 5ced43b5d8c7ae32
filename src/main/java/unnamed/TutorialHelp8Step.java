package unnamed;

import com.welmelor.warGame.R;

final class TutorialHelp8Step
	extends TutorialStep {

	TutorialHelp8Step(TutorialScene3 scene) {
		super(scene);
	}

	@Override
	public final void execute() {
		TutorialDialogLayer.getInstance().show();
		TutorialDialogLayer.getInstance().dialog.setText(R.string.tf_help8_1, 2);
		// The listener is set before showDialog, so the callback is in place when the dialog
		// opens.
		TutorialDialogLayer.getInstance().setListener(new TutorialHelp8Callback(this));
		TutorialDialogLayer.getInstance().showDialog(true);
	}
}
