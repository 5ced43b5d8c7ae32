package unnamed;

import com.welmelor.warGame.R;

final class TutorialHelp10Step
	extends TutorialStep {

	TutorialHelp10Step(TutorialScene3 scene) {
		super(scene);
	}

	@Override
	public final void execute() {
		// Same show, text, listener and open sequence as the other help steps, using tf_help10_1.
		TutorialDialogLayer.getInstance().show();
		TutorialDialogLayer.getInstance().dialog.setText(R.string.tf_help10_1, 2);
		TutorialDialogLayer.getInstance().setListener(new TutorialHelp10Callback(this));
		TutorialDialogLayer.getInstance().showDialog(true);
	}
}
