/*
 * Plays one side's tactic cards one at a time and alternates with the other side's resolver while
 * raising battle.phase. The constructor keeps the player's tactic cards whose value is not -1 and
 * sorts them by value, lowest first. resolve plays the front card when its value is 2 or less, or
 * is no higher than the phase. The card flies in, waits and fades, and then its CardEffectListener
 * resumes resolution. When the enemy-flagged side runs out, the phase rises and the defender
 * resolves; from phase 6 on, the round is set up instead.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * 卡牌隊列裁決器
 * 處理戰術卡牌的放置和特效
 */
final class CardQueueResolver {
	final BattleScene battle;
	boolean isPlayerSide = false;
	boolean isEnemySide;
	PlayerBoard player;
	/**
	 * Index 0 is always the next card, because playCard removes the head.
	 */
	private ArrayList<BattleCardSprite> cards = new ArrayList();
	/**
	 * Started by CardEffectListener after a card played with canEscalate, it calls resolve again
	 * after 0.75 seconds.
	 */
	TimedAction moveAction = new ResolverStepAction(this, 0.75f, false);

	public CardQueueResolver(BattleScene battle, PlayerBoard player) {
		this.battle = battle;
		this.player = player;
		// 判斷是否是我方
		this.isPlayerSide = this.player == GameMgr.getInstance().playerA;
		// 判斷是否是敵方
		this.isEnemySide = this.player != battle.battleInfo;

		// 將卡牌加入隊列 (略過價值為 -1 的卡)
		SparseArray cards = player.tactics;
		for (int i = 0; i < cards.size(); i++) {
			BattleCardSprite card = (BattleCardSprite)cards.valueAt(i);
			if (card.getValue() != -1) {
				this.cards.add(card);
			}
		}

		// 按價值排序
		QuickSorter.sortAscending(this.cards);
	}

	private void playCard(BattleCardSprite card, boolean canEscalate) {
		battle.active2 = false;
		card.setFaceScale(1.0f);
		// Removes the queue head rather than the given card. resolve passes a copy of the head, so
		// the two stay in step.
		cards.remove(0);
		battle.laneSet.addChild(card);
		// Player cards enter from below the 800-pixel screen at y 900, and others enter from above
		// at -400. Both then move to y 400 minus half the card height.
		float y = isPlayerSide? 900f : -400f;
		battle.playSound("MoveCard2");
		card.setPosition(
				240.0f - card.getDisplayWidth() / 2.0f,
				y);
		card.addAction(
			new ActionGroup(
				new ShakeModifier(
					0.5f,
					y,
					400.0f - card.getDisplayHeight() / 2.0f,
					Easing.get()),
				new DelayAction(1.2f),
				new FadeAction(0.3f, 1.0f, 0.0f,
					new CardEffectListener(this, card, canEscalate))
			)
		);
	}

	private boolean handleSpecialCard() {
		// 敵方在第3階段且有冷卻或僵持旗標時，先處理特殊卡
		if (isEnemySide && battle.phase == 3) {
			// Any of these conditions ends this side's turn: the battle info runs the battle, the
			// field is cleared, and resolve stops.
			if (battle.cooldown > 0 || battle.stalemateA || battle.stalemateB) {
				battle.battleInfo.runBattle();
				BattleScene.clearBattlefield(battle);
				return true;
			}
		}
		return false;
	}

	/**
	 * 解析隊列中的卡牌
	 * 按價值順序打出卡牌；遇到價值高於目前階段的卡或隊列用完時，
	 * 交給另一方解析，或進行回合設定。
	 */
	public final void resolve() {
		// Nothing more is played once the battle has ended (its hide).
		if (!battle.isShowing())
			return;
		CardQueueResolver side = this;
		while (true) {
			// 隊列已空
			if (side.cards.size() <= 0) {
				if (side.handleSpecialCard()) {
					break;
				}
				if (side.isEnemySide && side.battle.phase >= 6) {
					side.battle.setupRound();
				} else {
					// 換另一方解析
					if (side.isEnemySide) {
						side.battle.phase++;
						side = side.battle.defenderSide;
						continue;
					} else {
						side.battle.attackerSide.resolve();
					}
				}
				break;
			}

			if (side.handleSpecialCard()) {
				break;
			}

			BattleCardSprite card = new BattleCardSprite((BattleCardSprite)side.cards.get(0));
			// Cards of value 2 or less are played at once with no escalation. A value-1 card on a
			// non-enemy side with active2 set stays queued: active2 is cleared and the attacker
			// resolves instead.
			if (card.getValue() <= 2) {
				if (side.battle.active2 && !side.isEnemySide && card.getValue() == 1) {
					side.battle.active2 = false;
					side.battle.attackerSide.resolve();
				} else {
					side.playCard(card, false);
				}
				break;
			}

			// 價值不高於目前階段的卡可以打出
			if (card.getValue() <= side.battle.phase) {
				side.playCard(card, true);
				break;
			}

			if (side.handleSpecialCard()) {
				break;
			}

			// 換另一方解析
			if (!side.isEnemySide) {
				side = side.battle.attackerSide;
				continue;
			} else {
				side.battle.phase++;
				side.battle.defenderSide.resolve();
			}
			break;
		}
	}
}
