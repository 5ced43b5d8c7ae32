/*
 * Singleton notice shown when the player is attacked. show() closes the battle and replaces the
 * preview with a 1.3x copy of playerB's target card. It then fades that card, the dark background
 * and the message in over 0.3 s, and UnderAttackDelayAction fades them out 2 s later. hide()
 * removes the preview.
 */
package unnamed;

public final class UnderAttackScene extends BaseHud {

	private static UnderAttackScene instance;
	TouchableSprite background; 
	TypewriterText message;
	BattleCardSprite previewCard;
	
	UnderAttackScene() {
        super(HudIds.attackedNoticeHud);
        this.keepAlive = true;
        this.background = new TouchableSprite(0, 0, 480, 800, "White");
        // Black at 0.85 alpha is the dim level that show() fades the background to, starting from
        // 0.
        this.background.setColor(0, 0, 0);
        this.background.setAlpha(0.85f);
        this.attachChild(this.background);
        this.message = new TypewriterText(0, 626, "Bold30", "遭受攻擊!");
        this.attachChild(this.message);
        this.message.effects.setWidth(480);
    }

    public static UnderAttackScene getInstance() {
        if (UnderAttackScene.instance == null)
            UnderAttackScene.instance = new UnderAttackScene();
        return UnderAttackScene.instance;
    }

    @Override
    public final void show() {
        BattleScene.getInstance().closeBattle();
    	
        // The old preview is moved off screen before a new one replaces it, so repeated shows
        // leave only one.
        if (this.previewCard != null)
            this.previewCard.moveOffScreen();
        this.background.setAlpha(0);
        this.previewCard = new BattleCardSprite(GameMgr.getInstance().playerB.target);
        this.previewCard.setUniformScale(1.3f);
        this.attachChild(this.previewCard);
        this.previewCard.setPosition(68, 120);
        this.previewCard.setAlpha(0);
        this.background.addEntity(new FadeAction(0.3f, 0, 0.85f));
        this.message.addEntity(new FadeAction(0.3f, 0, 1));
        this.previewCard.addEntity(new FadeAction(0.3f, 0, 1));
        new UnderAttackDelayAction( this, 2.0f, false).start();
        super.show();
    }

    @Override
    public final void hide() {
        if (this.previewCard != null)
            this.previewCard.moveOffScreen();
        // Clearing the reference makes UnderAttackDelayAction skip the preview fade once the
        // notice is hidden.
        this.previewCard = null;
        super.hide();
    }
}
