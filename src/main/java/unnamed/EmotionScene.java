/*
 * Singleton HUD for sending emotions during play. It keeps a dimming mask, eight pools of 100
 * hidden emotion sprites, an EmotionSelector panel and a pulsing card button; setCardVisible(true)
 * pops the selector in and hides the button, while setCardVisible(false) scales it out and lets
 * CardFinishListener restore the button. Player emotions rise from the bottom via EmotionButton,
 * and flashEmotion sends one down from the top for the opponent's reply.
 */
package unnamed;

import java.util.ArrayList;

public final class EmotionScene extends BaseHud
{
    TouchableSprite mask;
    ArrayList<ArrayList<TouchableSprite>> emotionPools;
    ActionHandler emotionListener;
    EmotionSelector selector;
    /**
     * Pool index for the opponent's next reply, drawn in the constructor and by randomizeIndex,
     * read by flashSelected and DelayedEmotionAction.
     */
    int selectedIndex;
    ControlledSprite cardButton;
    private static EmotionScene instance;

    EmotionScene() {
        super(HudIds.emotionHud);
        this.emotionPools = new ArrayList<ArrayList<TouchableSprite>>();
        this.emotionListener = new NoopListener(this);
        this.selectedIndex = RandomUtil.nextInt(0, 7);
        this.keepAlive = false;
        this.attachChild(this.mask = new TouchableSprite(0.0f, 0.0f, "Dialog_Mask"));
        this.mask.setAlpha(0.75f);
        this.mask.setWidth(480.0f);
        // Bottom-aligned: its top edge sits at 800 minus its own height.
        this.mask.setPosition(0.0f, 800.0f - this.mask.getHeight());
        this.mask.setVisible(false);
        // All 800 sprites are created and attached once; visibility marks a sprite as in use, so
        // launching never allocates.
        for (int i = 0; i < 8; ++i) {
            final ArrayList<TouchableSprite> list = new ArrayList<TouchableSprite>();
            for (int j = 0; j < 100; ++j) {
                final TouchableSprite sprite = new TouchableSprite(0.0f, 0.0f, "Emotion" + i);
                sprite.setVisible(false);
                this.attachChild(sprite);
                list.add(sprite);
            }
            this.emotionPools.add(list);
        }
        this.attachChild(this.selector = new EmotionSelector(this, PlayerData.getInstance().avatar.getIndex()));
        this.selector.setVisible(false);
        this.attachChild(this.cardButton = new EmotionCardButton(this, this.root, 400.0f, 689.0f, "Emotion"));
        this.cardButton.addModifier(new ActionWrapper(new ActionGroup(new ScaleAction2(1.0f, 0.9f, 1.1f, Interpolator.getInstance()), new ScaleAction2(1.0f, 1.1f, 0.9f))));
    }

    public static EmotionScene getInstance() {
        if (EmotionScene.instance == null) {
            EmotionScene.instance = new EmotionScene();
        }
        return EmotionScene.instance;
    }

    public final void randomizeIndex() {
        this.selectedIndex = RandomUtil.nextInt(0, 7);
    }

    public final void setCardVisible(final boolean b) {
        this.playSound("MoveCard2");
        if (b) {
            this.mask.setVisible(true);
            // Pops in from a tenth of full size, anchored at (10, 685).
            this.selector.setScale(0.1f);
            this.selector.setPosition(10.0f, 685.0f);
            this.selector.setVisible(true);
            this.selector.addModifier(new ScaleAction2(0.85f, 0.1f, 1.0f, PopInEase.getInstance()));
            this.cardButton.setVisible(false);
        }
        else {
            // Nothing is hidden here; the mask, selector and card button change only when the
            // scale-out's CardFinishListener runs.
            this.selector.addModifier(new ScaleAction2(0.35f, 1.0f, 0.1f, new CardFinishListener(this), PopOutEase.getInstance()));
        }
    }

    @Override
    public final void show() {
        // Shown only while GameMgr is waiting and not ending a turn; otherwise the call is
        // dropped.
        if (GameMgr.getInstance().waiting && !GameMgr.getInstance().endingTurn) {
            super.show();
        }
    }

    public final void flashEmotion(final int n) {
        // takes the first free sprite of the pool
        for (final TouchableSprite sprite : this.emotionPools.get(n)) {
            if (!sprite.isVisible()) {
                sprite.setAlpha(1.0f);
                sprite.setVisible(true);
                // Starts at the top edge, y 0, with a random x in 0..450, where EmotionButton
                // starts its sprites at 800.
                sprite.setPosition(RandomUtil.nextInt(0, 450), 0.0f);
                sprite.clearModifiers();
                sprite.addModifier(new ActionGroup(this.emotionListener, new ShakeModifier(0.3f, 0.0f, RandomUtil.nextInt(310, 390), FlyEase.getInstance()), new DelayAction(0.5f), new FadeAction(0.5f, 1.0f, 0.0f)));
                break;
            }
        }
    }

    @Override
    public final void hide() {
        // Closing runs first so the selector starts shrinking before the HUD hides.
        this.setCardVisible(false);
        super.hide();
    }

    public final void flashSelected() {
        this.flashEmotion(this.selectedIndex);
    }
}
