/*
 * Base for card info panels. show() plays a sound, hides the emotion overlay, sets HUD phase 2,
 * installs a touch listener on the root and marks the app busy; hide() reverses each step.
 * showCard picks the owner and displays a 1.3x copy of the card.
 */
package unnamed;

public abstract class CardInfoScene extends BaseHud {

    BattleCardSprite currentCard;
    BattleCardSprite card;
    TypewriterText titleText;
    PlayerBoard cardOwner;
    
    private TouchListener touchListener;
    
    private Actor cardLayer;
    TouchableSprite whiteBg;
    TouchableSprite cardInfoBg;
    DeferredPanel buttonGroup;
    
    CardInfoScene(HudConfig config) {
        super(config);
        this.touchListener = new CardInfoTouchListener(this);
        this.keepAlive = false;
        // A 1x1 hidden sprite used only as a touch probe by CardInfoTouchListener.
        this.whiteBg = new TouchableSprite(0, 0, 1, 1, "White");
        this.attachChild(this.whiteBg);
        this.whiteBg.setVisible(false);
        this.cardInfoBg = new TouchableSprite(0, 0, "CardInfoBg");
        this.attachChild(this.cardInfoBg);
        this.cardLayer = new Actor();
        this.attachChild(this.cardLayer);
        this.buttonGroup = new DeferredPanel();
        this.attachChild(this.buttonGroup);
    }

    protected final void showCard(BattleCardSprite card) {
        // A card whose defense value is neither 0 nor 1 is credited to playerA; otherwise the
        // owner comes from its card data.
        if (card.getDefenseValue() != 0
        && card.getDefenseValue() != 1) {
            this.cardOwner = GameMgr.getInstance().playerA;
        } else this.cardOwner = card.cardData.owner;
        this.card = card;
        this.setPreviewCard(card);
    }

    /**
     * The previous preview is moved off screen before the new copy is made, so only one preview
     * remains.
     */
    protected final void setPreviewCard(BattleCardSprite card) {
        if (this.currentCard != null) {
            this.currentCard.moveOffScreen();
        }
        this.currentCard = new BattleCardSprite(card);
        this.currentCard.setUniformScale(1.3f);
        this.currentCard.setPosition(5, 10);
        this.cardLayer.attachChild(this.currentCard);
    }

    @Override
    public final void show() {
    	playSound("MoveCard2");
        if (EffectManager.getInstance().enabled)
            EmotionScene.getInstance().hide();
        GameHud.getInstance().setPhase(2);
       	this.root.touchListener = this.touchListener;
        // Increments only on activation, so repeated show calls do not stack busy counts.
        if (!this.active)
            BusyCounter.adjustBusy(1);
        super.show();
    }

    @Override
    public final void hide() {
    	if (EffectManager.getInstance().enabled && !GameMgr.getInstance().gameOver)
            EmotionScene.getInstance().show();
        if (active)
        	playSound("MoveCard2");
        GameHud.getInstance().reapplyPhase();
        this.root.touchListener = null;
        // Decrements on every hide; BusyCounter clamps the count at zero.
        BusyCounter.adjustBusy(-1);
        super.hide();
    }
}
