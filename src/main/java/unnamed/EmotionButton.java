/*
 * One of the eight emotion choices in EmotionSelector. When it fires, it sends the emotion's key
 * through EffectManager, launches a free sprite from that emotion's pool in EmotionScene upward
 * from the bottom edge, and, against a computer opponent, may schedule a DelayedEmotionAction so
 * the opponent answers.
 */
package unnamed;

final class EmotionButton extends ControlledSprite
{
    private final int emotionIndex;
    private EmotionSelector selector;

    EmotionButton(final EmotionSelector selector, final Entity entity, final float x, final float y, final float width, final float height, final String s, final int emotionIndex) {
        // The base sprite is a 65 by 65 touch area at y 15; the visible icon is the child added by
        // loadParts.
        super(entity, x, 15.0f, 65.0f, 65.0f, s);
        this.selector = selector;
        this.emotionIndex = emotionIndex;
        // Built here, once the fields are set: the base constructor's onLoad comes too early.
        loadParts();
    }

    @Override
    public final void onInit() {
        this.selector.showMessage("ArrowShoot");
        final EmotionScene scene = this.selector.scene;
        final int emotionIndex = this.emotionIndex;
        EffectManager.getInstance().send(NetMessages.emotionKey(emotionIndex));
        // Only the first invisible sprite is used; with all 100 in flight nothing launches. The
        // group's listener is the scene's NoopListener, whose onActionItem hides its argument, and
        // an invisible sprite counts as free.
        for (final TouchableSprite sprite : scene.emotionPools.get(emotionIndex)) {
            if (!sprite.isVisible()) {
                sprite.setAlpha(1.0f);
                sprite.setVisible(true);
                sprite.setPosition(RandomUtil.nextInt(0, 450), 800.0f);
                sprite.clearModifiers();
                sprite.addModifier(new ActionGroup(scene.emotionListener, new ShakeModifier(0.3f, 800.0f, RandomUtil.nextInt(350, 430), FlyEase.getInstance()), new DelayAction(0.5f), new FadeAction(0.5f, 1.0f, 0.0f)));
                break;
            }
        }
        // a computer opponent may answer with an emotion after a short delay
        final PlayerBoard playerB = GameMgr.getInstance().playerB;
        if (playerB.isAiControlled() && GameMgr.getInstance().waiting) {
            // The reply's emotion is re-rolled when this draw is under 30; otherwise the scene's
            // current selectedIndex is sent back.
            if (RandomUtil.nextInt(0, 100) < 30) {
                scene.randomizeIndex();
            }
            // A higher ai.aggression lets more draws pass; the reply then comes after a random 2.1
            // to 4.5 seconds.
            if (RandomUtil.nextInt(0, 99) <= playerB.ai.aggression) {
                new DelayedEmotionAction(scene, RandomUtil.nextFloat(2.1f, 4.5f), false).start();
            }
        }
    }

    private void loadParts() {
        final TouchableSprite icon = new TouchableSprite(0.0f, 0.0f, "Emotion" + this.emotionIndex);
        this.attachChild(icon);
        icon.modifier.bind(this);
    }
}
