package unnamed;

final class WarInsuranceItem extends TouchableSprite
{
    private BattleScene state;
    private final Actor parent;

    WarInsuranceItem(final BattleScene state, final float x, final float y, final float width, final float height, final String s, final Actor parent) {
        // x, width and height are ignored. It starts at x 480, just past the right edge of the
        // screen, at 480x50.
        super(480.0f, y, 480.0f, 50.0f, s);
        this.state = state;
        this.parent = parent;
        init();
    }

    // Run at the end of the constructor: TouchableSprite's onInit comes before state and parent are set.
    private void init() {
        // Shown as a disabled label whose value is playerDamage * 10, so 7 gives 70. It attaches
        // itself to the parent.
        this.enabled = false;
        new TypewriterText(this, "Bold30", "\u6230\u6642\u4fdd\u96aa + " + this.state.playerDamage * 10 + " \u91d1\u5e63");
        this.setColor(0, 0, 0);
        this.setAlpha(0.75f);
        this.parent.attachChild(this);
    }
}
