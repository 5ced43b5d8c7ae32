package unnamed;

final class RetreatItem extends TouchableSprite
{
    private BattleScene state;
    private final Actor parent;

    RetreatItem(final BattleScene state, final float x, final float y, final float width, final float height, final String s, final Actor parent) {
        super(480.0f, y, 480.0f, 50.0f, s);
        this.state = state;
        this.parent = parent;
        init();
    }

    // Run at the end of the constructor: TouchableSprite's onInit comes before state and parent are set.
    private void init() {
        this.enabled = false;
        // Uses the board of whichever side is the player: the attacker if attackerSide.isPlayerSide,
        // otherwise the defender.
        final PlayerBoard board = this.state.attackerSide.isPlayerSide ? this.state.attackerSide.player : this.state.defenderSide.player;
        // The value is the lord count times 1, so 4 lords give 4.
        new TypewriterText(this, "Bold30", "\u5168\u8ecd\u64a4\u9000 \u6e1b\u5c11" + board.countLords() * 1 + " \u5a01\u671b");
        this.setColor(0, 0, 0);
        this.setAlpha(0.75f);
        this.parent.attachChild(this);
    }
}
