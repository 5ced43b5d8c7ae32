/*
 * Singleton info panel for tactic cards, with two modes that share one description text.
 * showUseMenu offers the use and discard buttons, and showBuyMenu offers only the buy button. When
 * tapped, the buttons read the shown card and its owner from this scene, so a show method must run
 * before any button acts.
 */
package unnamed;

public final class StrategyMenuScene extends CardInfoScene {

    private static StrategyMenuScene instance;
    private Tactic selectedCard;
    /**
     * Built in the field initializer, before the constructor body attaches it to buttonGroup.
     */
    private ControlledSprite useBtn = new StrategyUseButton(this, root, 336.0F, 20.0F, "UseBtn");
    private ControlledSprite useLBtn;
    private ControlledSprite deleteBtn;

    StrategyMenuScene() {
        super(HudIds.tacticInfoHud);
        buttonGroup.attach(useBtn);
        useLBtn = new StrategyBuyButton(this, root, 336.0F, 20.0F, "UseBtn_L");
        buttonGroup.attach(useLBtn);
        deleteBtn = new StrategyDiscardButton(this, root, 336.0F, 400.0F, "DeleteBtn");
        buttonGroup.attach(deleteBtn);
        titleText = new TypewriterText(65.0F, 550.0F, "White20", 60).setUniformScale(0.0F);
        titleText.setMaxWidth(36);
        titleText.attachModifier(Modifier.CENTER);
        attach(titleText);
    }

    public static StrategyMenuScene getInstance() {
        if (instance == null)
            instance = new StrategyMenuScene();
        return instance;
    }

    public final void showUseMenu(BattleCardSprite card) {
        // Off the player's turn the group is moved far off screen rather than hidden, so the
        // visibility set below still holds later.
        if (GameMgr.getInstance().isMyTurn)
            buttonGroup.setPosition(0.0F, 0.0F);
        else
            buttonGroup.setPosition(-10000F, -10000F);
        showCard(card);
        selectedCard = (Tactic) this.card.cardData;
        titleText.setText(selectedCard.getDescription());
        titleText.effects.setMaxWidth(480F);
        useLBtn.setVisible(false);
        useBtn.setVisible(true);
        deleteBtn.setVisible(true);
        super.show();
    }

    /**
     * Unlike showUseMenu, this leaves the button group where the last show call put it.
     */
    public final void showBuyMenu(BattleCardSprite card) {
        showCard(card);
        selectedCard = (Tactic) this.card.cardData;
        titleText.setText(selectedCard.getDescription());
        titleText.effects.setMaxWidth(480F);
        useLBtn.setVisible(true);
        useBtn.setVisible(false);
        deleteBtn.setVisible(false);
        super.show();
    }
}
