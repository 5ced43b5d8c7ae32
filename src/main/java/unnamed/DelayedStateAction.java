/*
 * Timed action with a fixed 0.1 second delay that sets BattleScene.cardsLeft to 6.
 */
package unnamed;

final class DelayedStateAction extends TimedAction
{
    private BattleScene state;

    DelayedStateAction(final BattleScene state, final float delay) {
        super(0.1f);
        this.state = state;
    }

    @Override
    public final void onAction() {
        this.state.cardsLeft = 6;
    }
}
