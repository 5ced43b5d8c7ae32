package unnamed;

/**
 * Rebuilds a battle against the computer from GameMgr.map, where PlayerBoard saves it at the start
 * of each of the player's turns: turns left, both sides' resources, stocks, hands, lords with their
 * troops and towns with their tax.
 */
final class SaveDataRestorer extends BattleBase
{
	private final SaveFile map;

	SaveDataRestorer(GameMgr mgr)
	{
		map = mgr.map;
	}

	@Override
	protected void onPrepare()
	{
		GameMgr mgr = GameMgr.getInstance();
		// BattleScene2 counts the resumed turn on once this returns.
		mgr.turn = mgr.turnLimit.read() - map.getInt("Turn") - 1;
		restore("Player", enemyField);
		restore("AI", playerField);
		GameHud.getInstance().refreshAll();
		ResourceInfoPanel.getInstance().refreshAll();
	}

	private void restore(String side, PlayerBoard board)
	{
		for (int i = 0; i < 9; ++i)
		{
			board.setStrategyStock(i, map.getInt(side + "StrategyStock" + i));
			board.setTacticStock(i, map.getInt(side + "TacticStock" + i));
		}
		board.clearHandCards();
		// "kind!typeId@" per card
		for (String entry : map.getStringOr(side + "Hand", "").split("@"))
		{
			if (entry.length() > 0)
			{
				String[] parts = entry.split("!");
				board.registerCard(DeckManager.createUnit(Integer.parseInt(parts[0]), Integer.parseInt(parts[1])));
			}
		}
		boolean player = board == enemyField;
		for (int i = 0; i < 3; ++i)
		{
			int lord = map.getInt(side + "Lord" + i);
			if (lord >= 0)
			{
				if (player)
					deployEnemyCard(1, i, lord);
				else
					deployPlayerCard(1, i, lord);
				BattleCardSprite card = board.getLordSlot(i);
				Lord data = (Lord) card.getCardData();
				data.effects.clear();
				// one digit per troop
				for (char c : map.getStringOr(side + "Army" + i, "").toCharArray())
					data.effects.add(new ActionPoints(c - '0'));
				card.layoutArmyTokens();
			}
			int level = map.getInt(side + "Town" + i);
			if (level > 0)
			{
				if (player)
					deployEnemyCard(0, i, level - 1);
				else
					deployPlayerCard(0, i, level - 1);
				BattleCardSprite card = board.getTownSlot(i);
				((Town) card.getCardData()).setStored(map.getInt(side + "TownTax" + i));
				card.updateCoinText();
			}
		}
		// Placing a card adds its points to the score, so the saved figures go in last.
		board.score.write(map.getInt(side + "Score"));
		board.gold.write(map.getInt(side + "Gold"));
		board.reputation.write(map.getInt(side + "Rep"));
		board.land.write(map.getInt(side + "Land"));
	}
}
