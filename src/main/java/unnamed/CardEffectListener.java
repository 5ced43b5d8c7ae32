/*
 * Runs when a played tactic card's fade ends. It moves the finished action object far off screen
 * and hides it, then applies the card's effect chosen by value2. The effects change shared
 * BattleScene state: scores, soldier rows, cooldown, spent-card counters, damage counters, and the
 * draw and stalemate flags. Afterwards, a card played with the first flag restarts its resolver's
 * step action. Otherwise the defender's resolver runs if the owner is the enemy side, and the
 * attacker's resolver runs if not.
 */
package unnamed;

final class CardEffectListener implements AttachListener {
	private CardQueueResolver owner;
	private final BattleCardSprite card;
	private final boolean isFirst;

	CardEffectListener(CardQueueResolver owner, BattleCardSprite card, boolean isFirst) {
		this.owner = owner;
		this.card = card;
		this.isFirst = isFirst;
	}

	@Override
	public final void onFinished(Event evt, Object obj) {
		ActionEvent event = (ActionEvent)obj;
		event.detach();
		event.setPosition(-10000.0f, -10000.0f);
		event.setVisible(false);
		// Code 4 and any unlisted value apply no effect but still hand control on below.
		switch (card.getCardData().getValue2()) {
		case 0: // 等級2援軍
			owner.battle.playSound("SelectUnit");
			if (owner.isPlayerSide)
				owner.battle.scoreEnemy.add(2);
			else
				owner.battle.scoreMine.add(2);
			BattleScene.arrangeSideRow(owner.battle, owner, 2, 1);
			BattleScene.showBattleLabel(owner.battle, "等級2援軍到達");
			break;
		case 1: // 擊破士兵
			owner.battle.playSound("Broke");
			// The owner is compared by identity with the battle's two resolvers, and a negative
			// level is skipped. A level of 3 takes 3 off scoreEnemy and names level 3 in the
			// label.
			if (owner.battle.opponentSide == owner) {
				int level = owner.battle.laneSet.pollFirstRow();
				if (level >= 0) {
					owner.battle.scoreEnemy.add(-level);
					BattleScene.showBattleLabel(owner.battle, "我方損失等級" + level + "士兵!");
				}
			} else if (owner.battle.playerSide == owner) {
				int level = owner.battle.laneSet.pollSecondRow();
				if (level >= 0) {
					owner.battle.scoreMine.add(-level);
					BattleScene.showBattleLabel(owner.battle, "敵方損失等級" + level + "士兵!");
				}
			}
			break;
		case 2:
			owner.battle.cooldown++;
			// Case 5 reverses exactly what case 2 does for the same side.
			if (owner.isEnemySide) owner.battle.cardsSpentA++; else owner.battle.cardsSpentB++;
			break;
		case 3: // 4個村民加入
			owner.battle.playSound("SelectUnit");
			BattleScene.showBattleLabel(owner.battle, "4個村民加入戰鬥");
			BattleScene.arrangeSideRow(owner.battle, owner, 0, 4);
			break;
		case 5:
			owner.battle.cooldown--;
			if (owner.isEnemySide) owner.battle.cardsSpentA--; else owner.battle.cardsSpentB--;
			break;
		case 6:
			if (owner.isPlayerSide)
				owner.battle.playerDamage++;
			else
				owner.battle.opponentDamage++;
			break;
		case 7: // 設置兩個稻草人
			owner.battle.playSound("SelectUnit");
			BattleScene.showBattleLabel(owner.battle, "設置2個稻草人");
			BattleScene.arrangeSideRow(owner.battle, owner, 0, 2);
			break;
		case 8:
			// The draw flag follows isEnemySide while the stalemate flag follows isPlayerSide. The
			// two flags can therefore land on different letters for the same card.
			if (owner.isEnemySide)
				owner.battle.drawFlagA = true;
			else
				owner.battle.drawFlagB = true;
			if (owner.isPlayerSide)
				owner.battle.stalemateA = true;
			else
				owner.battle.stalemateB = true;
			break;
		}

		if (isFirst) {
			owner.moveAction.start();
		} else if (owner.isEnemySide) {
			owner.battle.defenderSide.resolve();
		} else if ( ! owner.isEnemySide) {
			owner.battle.attackerSide.resolve();
		}
	}

	@Override
	public final void onStarted(Event evt, Object obj) {
	}
}
