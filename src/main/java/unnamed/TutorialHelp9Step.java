package unnamed;

import com.welmelor.warGame.R;

final class TutorialHelp9Step
	extends TutorialStep {

	TutorialHelp9Step(TutorialScene3 scene) {
		super(scene);
	}

	@Override
	public final void execute() {
		TutorialDialogLayer.getInstance().show();
		// Passes 3 to setText where the other help steps pass 2.
		TutorialDialogLayer.getInstance().dialog.setText(R.string.tf_help9_1, 3);
		TutorialDialogLayer.getInstance().setListener(new TutorialHelp9Callback(this));
		TutorialDialogLayer.getInstance().showDialog(true);
	}
}
