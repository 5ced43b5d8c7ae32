package unnamed;

/**
 * Hooks the battle calls at each step of play (StrategyHolder.strategy). They do nothing here;
 * tutorials follow the player through them and KillStats counts the cards used.
 */
public abstract class CardStrategy
{
	public void apply()
	{
	}

	public void begin()
	{
	}

	public void beginAttack()
	{
	}

	public void buyCard()
	{
	}

	public void buyStrategy()
	{
	}

	public void countAllCards()
	{
	}

	public void execute()
	{
	}

	public void findEmptyLordSlot()
	{
	}

	public void onActionsEmpty()
	{
	}

	public void onArmyCardTapped()
	{
	}

	public void onArmyRecruited()
	{
	}

	public void onBattlePanelOpened()
	{
	}

	public void onBattleStarted()
	{
	}

	public void onCardDetailShown()
	{
	}

	public void onCollectGoldClicked()
	{
	}

	public void onEndTurnClicked()
	{
	}

	public void onInfoPanelOpened()
	{
	}

	public void onLordCardTapped()
	{
	}

	public void onLordDeployed()
	{
	}

	public void onLordDispatched()
	{
	}

	public void onLordPlaced()
	{
	}

	public void onLordUpgraded()
	{
	}

	public void onPanelTouched()
	{
	}

	public void onToBattleClicked()
	{
	}

	public void onTownDeployed()
	{
	}

	public void onTurnReset()
	{
	}

	public void refreshBuyPanel()
	{
	}

	public void refreshCity()
	{
	}

	public void refreshHand()
	{
	}

	public void refreshPanel()
	{
	}

	public void refreshView()
	{
	}

	public void resetSelection()
	{
	}

	public void resolve()
	{
	}

	public void select()
	{
	}

	public void selectCity()
	{
	}

	public void selectLord()
	{
	}

	public void selectTactic()
	{
	}

	public void showLordTargets()
	{
	}

	public void showStratagemMode()
	{
	}

	public void showTacticMode()
	{
	}

	public void showTownTargets()
	{
	}

	/** A lord card was bought. */
	public void onLordBought()
	{
	}

	/** The hand panel was opened from the player's bar. */
	public void onHandOpened()
	{
	}

	/** The battle has ended; the local board's playerId is 1 when it won. */
	public void checkGameOver()
	{
	}

	/** A tactic card was used from the hand. */
	public void useCard(BattleCardSprite card)
	{
	}

	/** A stratagem card committed to a war was used up. */
	public void removeCard(BattleCardSprite card)
	{
	}
}
