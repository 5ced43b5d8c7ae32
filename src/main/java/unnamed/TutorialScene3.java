/*
 * Battle tutorial that holds an ordered list of step objects and runs them one at a time. The
 * constructor sets TutorialScene2's single option and typing speed, shows TutorialScene's overlay
 * and finger, and registers the StepBase, TutorialStrategy and OpeningScript helpers. Each
 * advanceStep call shows the finger again, runs the step at stepIndex and then moves the index on;
 * once the list is used up, calls only log.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

/**
 * Battle tutorial that runs a fixed list of steps in order, one for each advanceStep call.
 */
public final class TutorialScene3 extends TutorialState {
	/**
	 * Index of the next step that advanceStep will run; advanceStep increments it after each step.
	 */
	int stepIndex = 0;

	ArrayList<TutorialStep> steps = new ArrayList<TutorialStep>();
	/**
	 * Delay passed to TutorialHelpStep's timed dialog action.
	 */
	float stepDelay = 3f;

	public TutorialScene3() {
		mode = TutorialMode.Battle;
		phase = 0;

		TutorialScene2.getInstance().clearOptions();
		TutorialScene2.getInstance().addOption(0, "擊垮敵人!");

		// The steps play in list order: 51 of them, from index 0, with ClearTutorialHighlight last
		// at index 50.
		steps.add(new TutorialOpenBattleStep(this));
		steps.add(new TutorialHelp2Step(this));
		steps.add(new TutorialHelp3(this));
		steps.add(new TutorialHighlight4(this));
		steps.add(new TutorialHighlight13(this));
		steps.add(new TownHighlightStep(this));
		steps.add(new HelpTextStep(this));
		steps.add(new BuyHighlightStep(this));
		steps.add(new DelayedHelpStep(this));
		steps.add(new TutorialTapStep(this));
		steps.add(new TutorialHelpStep(this));
		steps.add(new TutorialHelpSkipStep(this));
		steps.add(new TutorialHighlightOne(this));
		steps.add(new TutorialHelp8Step(this));
		steps.add(new TutorialHighlightTwo(this));
		steps.add(new TutorialHighlightThree(this));
		steps.add(new TutorialHelp9Step(this));
		steps.add(new TutorialHighlightFour(this));
		steps.add(new TutorialHelp10Step(this));
		steps.add(new TutorialHighlight15(this));
		steps.add(new TutorialHelp11Starter(this));
		steps.add(new TutorialHighlight16(this));		
		steps.add(new TutorialHighlight17(this));
		steps.add(new TutorialHelp12(this));
		steps.add(new TutorialHighlight18(this));
		steps.add(new TutorialHelp13(this));
		steps.add(new TutorialHighlight19(this));
		steps.add(new TutorialHelp14Starter(this));
		steps.add(new TutorialHelp15(this));
		steps.add(new TutorialHelp16(this));
		steps.add(new TutorialHighlight20(this));
		steps.add(new TutorialHighlight21(this));
		steps.add(new TutorialHelp17(this));
		steps.add(new TutorialHighlight22(this));
		steps.add(new TutorialHighlight1(this));
		steps.add(new TutorialHighlight2(this));
		steps.add(new TutorialHelp18(this));
		steps.add(new TutorialHelp19(this));
		steps.add(new TutorialHighlight3(this));
		steps.add(new TutorialHelp20(this));
		steps.add(new TutorialHighlight5(this));
		steps.add(new TutorialHighlight6(this));
		steps.add(new TutorialHighlight7(this));
		steps.add(new TutorialHelp21(this));
		steps.add(new TutorialHighlight8(this));
		steps.add(new TutorialHighlight9(this));
		steps.add(new TutorialHighlight10(this));
		steps.add(new TutorialHighlight11(this));
		steps.add(new TutorialHighlight12(this));		
		steps.add(new TutorialHighlight14(this));

		steps.add(new ClearTutorialHighlight(this));

		TutorialScene.getInstance().onStep(new StepBase(this));
		TutorialScene2.getInstance().dialog.setTypingSpeed(6);

		TutorialScene.getInstance().showOverlay();
		TutorialScene.getInstance().showFingerOnly();

		stepCallbacks = new TutorialStrategy(this);

		mainTask = new OpeningScript(this);
	}

	/** Runs the next tutorial step, if there is one left. */
	static void advanceStep(TutorialScene3 tutorial) {
		Log.e("", "next :" + tutorial.stepIndex);
		// Once stepIndex reaches 51, a call only logs; for example, the 52nd call does nothing
		// else.
		if (tutorial.stepIndex < tutorial.steps.size()) {
			TutorialScene.getInstance().showFingerOnly();
			tutorial.steps.get(tutorial.stepIndex).execute();
			// The index advances only after execute returns. A step that calls advanceStep from
			// inside execute would run itself again.
			tutorial.stepIndex++;
		}
	}
}
