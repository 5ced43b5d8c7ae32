package unnamed;

/**
 * Plays the card slide sound of one card of the battle HUD's card rows, after its stagger delay.
 */
final class CardSoundTimer extends TimedAction
{
	private final BattleScene scene;

	CardSoundTimer(BattleScene scene, float delay)
	{
		super(delay, false);
		this.scene = scene;
	}

	@Override
	public final void onAction()
	{
		scene.playSound("MoveCard2");
	}
}
