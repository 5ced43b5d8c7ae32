package unnamed;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;

public final class Arrow extends Placeholder {
	ArrayList<SoldierUnit> targets;
	YoActivity activity = YoActivity.getInstance();

	private TimedAction hitTimer;

	public Arrow() {
		// -10000 parks the arrow offscreen; reset() uses the same position.
		super(-10000.0f, -10000.0f, "Arrow");
		// start hidden
		setVisible(false);
		// create the action object
		hitTimer = new ArrowHitTask(this, 0.5f);
	}

	/**
	 * setTargets must be called first: ArrowHitTask iterates targets on every tick.
	 */
	public final void launch() {
		setZIndex(999);

		// (re)start looking for hits
		hitTimer.start();
	}

	public final void setTargets(ArrayList<SoldierUnit> troops) {
		targets = troops;
	}

	public final void stopFlight() {
		// stop the timed action
		hitTimer.stop();
	}

	public final void reset() {
		// move the arrow far offscreen
		setPosition(-10000.0f, -10000.0f);
		setVisible(false);
		// stop looking for hits
		hitTimer.stop();
	}
}
