/*
 * Tutorial step that starts a non-looping TutorialHelp14 action timed by the scene's stepDelay.
 */
package unnamed;

final class TutorialHelp14Starter extends TutorialStep {
	
	private TutorialScene3 scene;
	
	TutorialHelp14Starter(TutorialScene3 parent) {
		super(parent);
		scene = parent;
	}
	
	@Override
	public void execute() {
		new TutorialHelp14(this, scene.stepDelay, false).start();
	}
}
