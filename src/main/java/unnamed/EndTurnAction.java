/*
 * One-shot timed action that flashes the selected item in EmotionScene when it fires, then
 * finishes.
 */
package unnamed;

public final class EndTurnAction extends TimedAction
{
	public EndTurnAction(AiPlayer owner, float duration, boolean reverse)
	{
		super(duration, false);
	}

	@Override
	public final void onAction()
	{
		EmotionScene.getInstance().flashSelected();
		this.finish();
	}
}
