/*
 * Handles the use/upgrade button on ArmyManageScreen, and builds the texts and cost layers that
 * the screen toggles and fills. A tap runs its checks in order: actions left, then a free lord
 * slot (read-only mode only), then enough free reputation for the units missing up to the next
 * rank, then, for an upgrade, enough gold. Any failed check shows a message and returns without
 * hiding the screen. Read-only mode places the lord through BattleScene2; otherwise the card is
 * played as an upgrade and its face is reloaded.
 */
package unnamed;

// "使用" / "升級" button
final class ArmyUseButton extends ControlledSprite
{
    private ArmyManageScreen screen;
    
    ArmyUseButton(final ArmyManageScreen parent, final Entity owner, final float x, final float y, final String image)
    {
        super(owner, 336.0f, 20.0f, image);
        screen = parent;
        // Built here, once the fields are set: the base constructor's onLoad comes too early.
        loadParts();
    }

    @Override
    public final void onInit()
    {
        if (screen.cardOwner.actions.read() <= 0)
        {
            ConfirmDialog.getInstance().showFailDialog();
            return;
        }

        // Check if has empty slot for Lord.
        if (screen.readOnly && screen.cardOwner.findEmptyLordSlot() == -1)
        {
            MessageDialog.getInstance().show("沒有空位可以放置領主", null);
            return;
        }

        // Free reputation is compared with the same missing-unit count shown in useCostLabel; for
        // example, 1 free reputation against a need of 2 fails.
        int cost = screen.cardOwner.getFreeReputation();
        int capacity = screen.unit.unitsForRank(screen.unit.getRank() + 1) - screen.unit.getUnitCount();
        if (cost < capacity)
        {
            screen.playSound("Fail");
            if (screen.readOnly)
            {
                MessageDialog.getInstance().show("威望不足，無法使用", null);
            }
            else
            {
                MessageDialog.getInstance().show("威望不足，無法升級", null);
            }
            return;
        }
        
        // 使用、升級
        if (screen.readOnly)
        {
        	// Placement is passed to the battle scene as a card click; then the phase is set to 0
        	// and the action scene is closed.
        	BattleScene2.getInstance().onCardClicked(screen.card);
        	GameHud.getInstance().setPhase(0);
        	ActionScene.getInstance().hide();
        	StrategyHolder.getInstance().strategy.onLordPlaced();
        }
        else
        {
            int level = screen.unit.getNextRank();
	        // Gold must cover getNextRank, the same value shown in levelCostLabel.
	        if (screen.cardOwner.gold.read() < level)
	        {
	            screen.playSound("Fail");
	            MessageDialog.getInstance().show("金幣不足，無法升級", null);
	            return;
	        }
	
                int id = screen.card.getAttackValue();
                // The card's attack value is passed to playCard as the id. The strategy is
                // notified and the face reloaded only when playCard returns true.
                if (screen.cardOwner.playCard(id, -1))
                {
                	StrategyHolder.getInstance().strategy.onLordUpgraded();
                	screen.card.reloadFace();
                }
        }
        // Reached on both success paths, and also when playCard returns false.
        screen.hide();
    }

    /**
     * Writes into the screen's fields, so screen must be assigned before this runs. Both texts and
     * both layers become children of this button.
     */
    private void loadParts()
    {
        // 使用text
        screen.useText = new TouchableSprite(0.0f, 17, "TextUse");
        attachChild(screen.useText);
        screen.useText.modifier.attach(this);
        // 升級text
        screen.levelUpText = new TouchableSprite(0.0f, 17, "TextLvUp");
        attachChild(screen.levelUpText);
        screen.levelUpText.modifier.attach(this);

        // 威望層
        screen.useLayer = new Actor(38.0f, 80.0f);
        attachChild(screen.useLayer);
        // 金幣層 (升級)
        screen.coinLayer = new Actor(38.0f, 120.0f);
        attachChild(screen.coinLayer);

        // 威望圖示
        TouchableSprite icon = new TouchableSprite(0.0f, 0.0f, "RepIcon");
        screen.useLayer.attachChild(icon);
        // 威望數字
        screen.useCostLabel = new SpriteText(40.0f, 5.0f, "a", 25);
        screen.useLayer.attachChild(screen.useCostLabel);

        // 金幣圖示
        TouchableSprite coinIcon = new TouchableSprite(0.0f, 0.0f, "Coin");
        screen.coinLayer.attachChild(coinIcon);
        // 升級花費數字
        screen.levelCostLabel = new SpriteText(40.0f, 5.0f, "a", 25);
        screen.coinLayer.attachChild(screen.levelCostLabel);
    }
}
