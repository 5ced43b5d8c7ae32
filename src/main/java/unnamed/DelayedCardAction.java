package unnamed;

final class DelayedCardAction extends TimedAction
{
    private BattleScene state;

    DelayedCardAction(final BattleScene state, final float delay, final boolean b) {
        // The delay and b are ignored; it always fires after 2.0.
        super(2.0f, false);
        this.state = state;
    }

    @Override
    public final void onAction() {
        this.state.okButton.setVisible(true);
        // Shows the OK button. The timer restarts only when the player side is active (the attacker,
        // whose turn it is) and the music manager is enabled.
        if (this.state.playerSide.isEnemySide && MusicManager.getInstance().enabled) {
            BattleScreen.getInstance().setTimerRunning(true);
        }
        this.finish();
    }
}
