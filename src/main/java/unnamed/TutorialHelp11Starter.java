/*
 * Tutorial step that starts a non-looping TutorialHelp11 action timed by the scene's stepDelay.
 */
package unnamed;

final class TutorialHelp11Starter extends TutorialStep {

	private TutorialScene3 scene;

	TutorialHelp11Starter(TutorialScene3 parent) {
		super(parent);
		scene = parent;
	}

	@Override
	public void execute() {
		new TutorialHelp11(this, scene.stepDelay, false).start();
	}
}
