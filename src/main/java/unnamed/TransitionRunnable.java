/*
 * Runs on the update thread after the fade: it moves the shown card off screen and hides the
 * TransitionScene.
 */
package unnamed;

final class TransitionRunnable implements Runnable {
	private TransitionListener listener;
	private final BattleCardSprite card;
	
	TransitionRunnable(TransitionListener listener, BattleCardSprite card)
	{
		this.listener = listener;
		this.card = card;
	}
	
	@Override
	public void run()
	{
		card.moveOffScreen();
		listener.transitionScene.hide();
	}
}
