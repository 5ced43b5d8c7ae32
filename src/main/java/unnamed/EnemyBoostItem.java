package unnamed;

final class EnemyBoostItem extends TouchableSprite
{
    private BattleScene state;
    private final Actor parent;

    EnemyBoostItem(final BattleScene state, final float x, final float y, final float width, final float height, final String s, final Actor parent) {
        // x, width and height are ignored. It starts at x 480 with a size of 480x50.
        super(480.0f, y, 480.0f, 50.0f, s);
        this.state = state;
        this.parent = parent;
        init();
    }

    // Run at the end of the constructor: TouchableSprite's onInit comes before state and parent are set.
    private void init() {
        this.enabled = false;
        // Shows the integer part of damageTotal in a disabled label, then attaches itself to the
        // parent.
        new TypewriterText(this, "Bold30", "\u9032\u653b\u6575\u4eba +" + this.state.damageTotal.read().intValue() + " \u7d71\u6cbb\u529b");
        this.setColor(0, 0, 0);
        this.setAlpha(0.75f);
        this.parent.attachChild(this);
    }
}
