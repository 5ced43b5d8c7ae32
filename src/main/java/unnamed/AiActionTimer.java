/*
 * Timer that, when it fires, clears the AI's pending flag before calling playTurn, so a step
 * scheduled during that turn is not dropped.
 */
package unnamed;

import android.util.Log;

final class AiActionTimer extends TimedAction
{
	private AiPlayer ai;

	AiActionTimer(AiPlayer ai, float duration, boolean reverse)
	{
		super(duration, false);
		this.ai = ai;
	}

	@Override
	public final void onAction()
	{
		Log.e("", "timeAIAction");
		this.ai.actionPending = false;
		this.ai.playTurn();
		this.finish();
	}
}
