/*
 * Toggles whether the screen's lord is dispatched to the war. It also builds the join and cancel
 * texts and the coin-cost layer that showUnitInfo switches. A tap first rejects negative free
 * reputation or negative free land, closing the screen with a message. A card already dispatched
 * is removed from slot 1; otherwise gold is checked and the card is added to slot 1. Both
 * successful paths refresh AttackScene's tags and hide the screen.
 */
package unnamed;

// "調派參戰" button
final class JoinWarButton extends ControlledSprite
{
    private ArmyManageScreen screen;
	
	JoinWarButton(final ArmyManageScreen parent, final Entity owner, final float x, final float y, final String image)
	{
		super(owner, 336, 20.0f, image);
		screen = parent;		
		// Built here, once the fields are set: the base constructor's onLoad comes too early.
		loadParts();
	}

	@Override
	public final void onInit()
	{
        if (screen.cardOwner.getFreeReputation() < 0)
        {
            MessageDialog.getInstance().show("威望不足，無法調派領主參戰", null);
            screen.hide();
            return;
        }
        if (screen.cardOwner.getFreeLand() < 0)
        {
            MessageDialog.getInstance().show("領土不足，無法調派領主參戰", null);
            screen.hide();
            return;
        }

        int cost = 3;
        if (screen.cardOwner.isDispatched(screen.card))
        {
            // Cancelling a dispatch charges nothing and skips the gold check.
            screen.cardOwner.removeFromSlot(1, screen.card.getAttackValue());
        }
        else
        {
            Lord q = (Lord) screen.card.cardData;
            // The cost becomes 0 when the lord can raid or the owner has a fire tactic, matching
            // what joinCostLabel shows.
            if ((!q.canRaid() && !screen.cardOwner.hasFireTactic()) == false)
                cost = 0;

            // Gold must cover the cost plus getStrategyCost; for example, a cost of 3 with a
            // strategy cost of 2 needs at least 5 gold.
            if (cost + screen.cardOwner.getStrategyCost() > screen.cardOwner.gold.read())
            {
                MessageDialog.getInstance().show("金幣不足，無法調派領主參戰", null);
                screen.hide();
                return;
            }

            // pay fee
            StrategyHolder.getInstance().strategy.onLordDispatched();
            screen.cardOwner.addToSlot(1, screen.card.getAttackValue());
        }

        // select a target for this card to attack
        AttackScene.getInstance().refreshTags();
        screen.playSound("SelectUnit");
        screen.hide();
	}

	private void loadParts()
	{
	        // Label.
	        screen.joinWarText = new TouchableSprite(0.0f, 17, "TextJoinWar");
	        attachChild(screen.joinWarText);
	        screen.joinWarText.modifier.attach(this);

	        screen.cancelJoinText = new TouchableSprite(0.0f, 17, "TextCanelJoinWar");
	        attachChild(screen.cancelJoinText);
	        screen.cancelJoinText.modifier.attach(this);

	        // Cost.
            screen.joinLayer = new Actor();
            attachChild(screen.joinLayer);

            // Coin icon.
            TouchableSprite close = new TouchableSprite(38, 100, "Coin");
            screen.joinLayer.attachChild(close);
            // The initial "3" is replaced by showUnitInfo each time the screen opens.
            screen.joinCostLabel = new SpriteText(78, 105, "a", 25, "3");
            screen.joinLayer.attachChild(screen.joinCostLabel);
	}
}
