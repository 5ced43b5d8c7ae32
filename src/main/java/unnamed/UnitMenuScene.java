/*
 * Singleton info panel for unit cards. showUnit shows the player's own card with a use button
 * whose label depends on whether the card is owned, or someone else's card with the delete button.
 * showUnitMenu shows a card for purchase with only the buy button. UnitUseButton fills useText and
 * cancelUseText.
 */
package unnamed;

public final class UnitMenuScene extends CardInfoScene {

    private static UnitMenuScene instance;
    TouchableSprite useText;
    TouchableSprite cancelUseText;
    private Strategy selectedUnit;
    /**
     * Built in the field initializer, so UnitUseButton.loadParts fills useText and cancelUseText
     * before the constructor body runs.
     */
    private ControlledSprite useBtn = new UnitUseButton(this, root, 336.0F, 20.0F, "UseBtn");
    private ControlledSprite useLBtn;
    private ControlledSprite deleteBtn;

    UnitMenuScene() {
        super(HudIds.strategyInfoHud);
        // Attached to the scene rather than buttonGroup, so moving the group off screen on the
        // opponent's turn leaves this button in place.
        attach(useBtn);
        useLBtn = new CardBuyButton(this, root, 336.0F, 20.0F, "UseBtn_L");
        buttonGroup.attach(useLBtn);
        deleteBtn = new CardDiscardButton(this, root, 336.0F, 400.0F, "DeleteBtn");
        buttonGroup.attach(deleteBtn);
        titleText = new TypewriterText(65.0F, 550.0F, "White20", 60).setUniformScale(0.0F);
        titleText.setMaxWidth(36);
        titleText.attachModifier(Modifier.CENTER);
        attach(titleText);
    }

    public static UnitMenuScene getInstance() {
        if (instance == null)
            instance = new UnitMenuScene();
        return instance;
    }

    public final void showUnit(boolean mine, BattleCardSprite card) {
        boolean deletable = false;
        if (GameMgr.getInstance().isMyTurn)
            buttonGroup.setPosition(0.0F, 0.0F);
        else
            buttonGroup.setPosition(-10000F, -10000F);
        showCard(card);
        selectedUnit = (Strategy) this.card.cardData;
        titleText.setText(selectedUnit.getDescription());
        titleText.effects.setMaxWidth(480F);
        if (mine) {
            // isOwnedBy is the same test UnitUseButton uses to choose between removing and adding,
            // so the label shown matches the action a tap takes.
            boolean owned = cardOwner.isOwnedBy(this.card);
            useText.setVisible(!owned);
            cancelUseText.setVisible(owned);
        }
        useLBtn.setVisible(false);
        useBtn.setVisible(mine);
        ControlledSprite button = deleteBtn;
        // deletable is the inverse of mine: for example, mine=false hides the use button and shows
        // delete.
        if (!mine)
            deletable = true;
        button.setVisible(deletable);
        super.show();
    }

    public final void showUnitMenu(BattleCardSprite card) {
        if (GameMgr.getInstance().isMyTurn)
            buttonGroup.setPosition(0.0F, 0.0F);
        else
            buttonGroup.setPosition(-10000F, -10000F);
        showCard(card);
        selectedUnit = (Strategy) this.card.cardData;
        titleText.setText(selectedUnit.getDescription());
        titleText.effects.setMaxWidth(480F);
        useLBtn.setVisible(true);
        useBtn.setVisible(false);
        deleteBtn.setVisible(false);
        super.show();
    }
}
