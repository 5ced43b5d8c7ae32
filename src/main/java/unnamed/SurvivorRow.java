package unnamed;

/**
 * A result row of the lane fight: a dark strip with the gold paid for the player's fallen soldiers and lost cards.
 */
final class SurvivorRow extends TouchableSprite
{
    SurvivorRow(final BattleScene state, final float x, final float y, final float width, final float height, final String s, final int survivors, final Actor parent) {
        // Starts at x 480, just past the right edge, at 480x50, like the other result rows.
        super(480.0f, y, 480.0f, 50.0f, s);
        this.enabled = false;
        new TypewriterText(this, "Bold30", "戰後撫卹 + " + survivors + " 金幣");
        this.setColor(0, 0, 0);
        this.setAlpha(0.75f);
        parent.attachChild(this);
    }
}
