/*
 * Singleton HUD layer that pops up a "+value" score text with a score label beside it. The text
 * grows in, then after one second moves away and shrinks. ScoreAnimListener removes it when the
 * shrink ends.
 */
package unnamed;

public final class ScoreLayer extends BaseHud {

    private static ScoreLayer instance;

    ScoreLayer() {
        super(HudIds.scoreDisplayHud);
    }

    public static ScoreLayer getInstance() {
        if (instance == null)
            instance = new ScoreLayer();
        return instance;
    }

    public final void showScore(int value) {
        // Each call adds a new text, so several popups can be on screen at once.
        SpriteText scoreText = new SpriteText(240.0F, 400.0F, "a", 30, "+" + value);
        scoreText.attach(new TouchableSprite(scoreText.getLeft() + 5.0F, 0.0F, "TextScore"));
        attach(scoreText);
        scoreText.modifier.setPosition(480.0F, 800.0F);
        scoreText.setUniformScale(1.5F);
        // After scaling to 1.5, the text is shifted 80 to the left.
        scoreText.setPosition(scoreText.getX() - 80.0F, scoreText.getY());
        scoreText.addModifier(new ScaleAction2(0.5F, 0.1F, 1.5F, Interpolator.getInstance()));
        // The move and the final shrink both wait 1.0 s and then run 0.85 s, so they end together.
        scoreText.addModifier(new ActionGroup(new DelayAction(1.0F), new MoveAction(0.85F, scoreText.getX(), 20.0F, scoreText.getY(), 715F, Easing.getInstance())));
        scoreText.addModifier(new ActionGroup(new DelayAction(1.0F), new ScaleAction2(0.85F, 1.5F, 0.0F, new ScoreAnimListener(this))));
        super.show();
    }
}
