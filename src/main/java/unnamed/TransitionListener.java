/*
 * Watches the card fade started by TransitionScene.showCard. When the fade finishes, it hands a
 * TransitionRunnable to YoActivity's update thread to remove the card and hide the scene; start
 * events are ignored.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

final class TransitionListener implements AttachListener {
	final TransitionScene transitionScene;
	private final BattleCardSprite card;
	
	TransitionListener(TransitionScene transitionScene, BattleCardSprite card)
	{
		this.transitionScene = transitionScene;
		this.card = card;
	}
	
	@Override
	public void onFinished(Event e, Object o)
	{
		// The removal is posted through runOnUpdateThread rather than done directly in this
		// callback.
		YoActivity.instance.runOnUpdateThread(new TransitionRunnable(this, card));		
	}

	@Override
	public void onStarted(Event e, Object o) {
	}
}
