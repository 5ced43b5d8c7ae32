/*
 * Drives a computer-controlled side of a two-board card battle: prepare() resets per-turn counters
 * at the start of a turn, and takeAction() picks and performs one action each time it is called.
 * Each action handler returns false when it cannot act, and returns true after issuing a
 * PlayerBoard call and scheduleNextTurn(), which queues the next takeAction through
 * scheduleAction. Tactic purchases set a pending flag, and a later takeAction plays that tactic
 * once its condition holds. tryAttack and prepareHand estimate both sides' power and unit counts
 * from lords, towns and strategy cards before placing cards into the board's slot areas.
 */
package unnamed;

import android.util.Log;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Relies on AiPlayer for the player board it controls, the strength and luck values read in
 * scheduleNextTurn, and scheduleAction; every card reference handed to PlayerBoard here is the
 * sprite's getAttackValue().
 */
public final class SuperAi extends AiPlayer {
	
	/**
	 * Field initializers run in declaration order, so gameMgr must stay above opponent, which
	 * reads gameMgr.playerA while the object is being built.
	 */
	private GameMgr gameMgr = GameMgr.getInstance();
	/**
	 * The opponent board is fixed once at construction and is never reassigned in this class.
	 */
	PlayerBoard opponent = gameMgr.playerA;	//敵方對戰圖
	/**
	 * Replaced by the constructor's aiType; rollSkill compares a roll against it, and
	 * scheduleNextTurn uses the longer 3.5 to 10.5 delay range only when it equals 10.
	 */
	public int difficulty = 10;//難易度
	//金幣購買狀態
	private int goldBuyCounter;	//金幣購買計數
	
	//兵力購買狀態
	private int armyBuyState;	//兵力購買狀態
	/**
	 * Set to 1 by prepare and to 0 by buyArmyCard when reputation is already sufficient; it is
	 * position 1 of the weight array drawn from at the end of takeAction.
	 */
	private int armyUpgradeTurns;
	/**
	 * Counts fallbackAction calls made while the hand holds exactly 6 cards; at 3 or more, with
	 * gold at 1 or less, the fallback discards a card for gold and resets this to 0.
	 */
	private int fullArmyTurns = 0;	//手牌已滿的回合數
	
	//城市狀態
	private int landPlaceState;
	/**
	 * Like armyUpgradeTurns but for land: reset to 1 each turn, cleared by buyLandCard, and
	 * position 2 of the takeAction weight array.
	 */
	private int landUpgradeTurns;
	
	//領主狀態
	private int lordCardState;	//領主卡片狀態
	/**
	 * Set to 1 by prepare and to 0 whenever levelUpLord finds no lord it can rank up.
	 */
	private int lordLevelState;	//領主升級狀態
	
	//城市狀態
	private int townCardState;	//城市卡片狀態
	
	//戰術狀態
	private int randomSpellState;	//戰術狀態
	/**
	 * Rewritten just before the final random pick in takeAction (3 with a strongest lord, 1
	 * without), and cleared by tryLevelUpArmy when no upgrade is possible.
	 */
	private int armyLevelState;
	
	/**
	 * Highest gold cost among the next lord rank or town level; tryBuyGold only looks for gold
	 * while current gold is at or below this.
	 */
	private int maxLevel = 1;//場上卡片升級所需的最高金幣
	
	/**
	 * Lord cards still wanted; prepare computes it, and buyLordCard and putLordCard recompute it,
	 * as one minus lord cards in hand, with prepare also adding towns that lack a lord.
	 */
	private int lordCardNeed;
	/**
	 * Town cards still wanted, computed the same way as lordCardNeed with towns and lords swapped.
	 */
	private int townCardNeed;
	/**
	 * Free reputation to keep in reserve, as computed by updateArmyNeed; buyArmyCard buys more
	 * only while free reputation is not above this.
	 */
	private int armyUpgradeNeed = 1;
	/**
	 * Free land to keep in reserve, from updateLandNeed; buyLandCard buys more only while free
	 * land is not above this.
	 */
	private int landUpgradeNeed = 1;
	
	//附加行為值
	private int investThreshold = 9;
	/**
	 * The opponent's gold must reach this before tactic 0 is bought or played, and the player's
	 * own gold above it raises the spend-money weight.
	 */
	private int stealGoldThreshold = 14;
	/**
	 * Compared with the player's own town tax, spare tax and field score when deciding to collect
	 * tax or buy tactics 6 and 3.
	 */
	private int buyThreshold = 12;
	/**
	 * Opponent soldier count needed before tactic 8 is bought or played.
	 */
	private int assassinThreshold = 4;
	/**
	 * Opponent lords plus opponent town cards in hand needed before tactic 2 is bought or played.
	 */
	private int annexThreshold = 4;
	/**
	 * Opponent hand size needed before tactic 7 is bought or played.
	 */
	private int rankTroopThreshold = 4;
	/**
	 * Counts failed passes of the takeAction loop in one call; past 15 the loop switches to
	 * fallbackAction, and the counter is reset there and in prepare.
	 */
	private int logicCount = 0;//邏輯重試次數
	/**
	 * When true, scheduleNextTurn always waits 2.0 and cast and show actions start with delay 1
	 * instead of a random delay.
	 */
	public boolean fastMode = true;//直接作動模式
	
	//延遲狀態
	private boolean pendingPurchase = false;
	/**
	 * Each pending flag below is set just before the matching buyTactic call and cleared by the
	 * first chain in takeAction, which plays that tactic once its condition holds; a flag stays
	 * set across turns until then.
	 */
	private boolean pendingSmallSteal = false;
	private boolean pendingTaxSteal = false;
	private boolean pendingPlunder = false;
	private boolean pendingBorderTrade = false;
	private boolean pendingHolidayCard = false;
	private boolean pendingDeluxe = false;
	private boolean pendingLandRedistrict = false;
	private boolean pendingInvestigation = false;
	private boolean pendingAssassin = false;
	/**
	 * Makes the next takeAction go straight to tryAttack; set after a land redistrict purchase, or
	 * after the reputation tactic is played while free reputation remains.
	 */
	private boolean pendingAttack = false;
	/**
	 * Set when tryAttack buys a strategy card to close a small power gap; while set, takeAction
	 * retries tryAttack, the random bonus is dropped, and the final forced-attack path clears it.
	 */
	private boolean pendingRetry = false;

	/**
	 * aiType is stored as the difficulty and overrides the field's default of 10.
	 */
	public SuperAi(PlayerBoard player, int aiType) {
		super(player);
		difficulty = aiType;
	}

	/**
	 * The flag goes up before the purchase so that takeAction plays tactic 7 later, once the
	 * opponent's hand size is at least rankTroopThreshold.
	 */
	private void buyAssetInvestigation() {//買資產調查-根據對方手牌拿金幣
		Log.e("SuperAI", "\u8cb7\u8cc7\u7522\u8abf\u67e5 \u6839\u64da\u5c0d\u65b9\u624b\u724c\u62ff\u91d1\u5e63");
		pendingInvestigation = true;
		this.player.buyTactic(7);
	}

	/**
	 * Buys tactic 8 and marks it pending; takeAction plays it once the opponent has at least
	 * assassinThreshold soldiers.
	 */
	private void buyAssassinate() {//買搶劫軍糧-根據對方士兵數量拿金幣
		Log.e("SuperAI", "\u8cb7\u6436\u52ab\u8ecd\u7ce7 \u6839\u64da\u5c0d\u65b9\u58eb\u5175\u6578\u91cf\u62ff\u91d1\u5e63");
		pendingAssassin = true;
		this.player.buyTactic(8);
	}

	/**
	 * Adds troops to a lord: the strongest lord if it still has room, otherwise the weakest lord
	 * that is not full. Returns false, clearing armyBuyState, when gold is 0, when the player's
	 * army food already leads by more than 5, or when every lord is full.
	 */
	private boolean tryBuyArmy() {//購買兵力
		if (this.player.gold.read().intValue() == 0) {
			this.armyBuyState = 0;
			return false;
		}
		// Example: own food 12 against the opponent's 6 is more than 6 + 5, so no troops are
		// bought.
		if (this.player.totalArmyFood() > this.opponent.totalArmyFood() + 5) {
			this.armyBuyState = 0;
			return false;
		}
		int laID = this.player.findStrongestLord();
		BattleCardSprite buyOnCard = null;
		if (laID != -1) {
			buyOnCard = this.player.getLordSlot(laID);
			Lord lord = (Lord) buyOnCard.getCardData();
			// A lord whose effect count equals its capacity is treated as full, so the search
			// below falls back to another lord.
			if (lord.effects.size() == lord.capacity.read().intValue()) {//領主人滿不可進兵
				buyOnCard = null;
			}
		}
		// The strongest lord is unavailable or full, so the lord with the lowest strength that is
		// not full is chosen; 999 is only a starting value above any strength expected here.
		if (buyOnCard == null) {
			int minValue = 999;
			for (int i2 = 0; i2 < this.player.lords.size(); i2++) {
				BattleCardSprite lordSlot = this.player.lords.get(i2);
				if (lordSlot != null) {
					Lord l = (Lord) lordSlot.getCardData();
					int value = l.getStrength();
					if (value < minValue && !l.isFull()) {
						minValue = value;
						buyOnCard = lordSlot;
					}
				}
			}
		}
		if (buyOnCard == null) {
			this.armyBuyState = 0;
			return false;
		}
		// recruitArmy receives the chosen lord's card reference.
		this.player.recruitArmy(buyOnCard.getAttackValue());
		Log.e("SuperAI","buyArmy");
		Log.e("SuperAI","next 48");
		scheduleNextTurn();
		return true;
	}

	/**
	 * Upgrades troops on the strongest lord when its lowest effect is below 4. Without a strongest
	 * lord it tries tryBuyArmy, then upgrades whichever lord has the lowest effect under 4. False
	 * results clear armyLevelState.
	 */
	private boolean tryLevelUpArmy() {//嘗試升級兵力
		int minLevel = 4;
		int laID = this.player.findStrongestLord();//取得最強領主ID
		if (laID != -1) {
			Lord lord = (Lord) this.player.getLordSlot(laID).getCardData();
			int level = lord.getMinEffect();
			// A minimum effect of 999 is the case where buying troops is tried first; if
			// tryBuyArmy fails, 999 also satisfies the next branch (999 >= 4), so the method
			// returns false.
			if (level == 999 && tryBuyArmy()) {
				return true;
			} else if (level >= 4) {//不升兵
				this.armyLevelState = 0;
				return false;
			} else {
				Log.e("SuperAI","FreeLvUpArmy");//免費升兵
				// The troop upgrade is issued for the lord's card id at its current lowest level.
				this.player.useTroop(lord.getCardId(), level);
				scheduleNextTurn();
				return true;
			}
		} else if (this.player.gold.read().intValue() == 0) {//金幣為零返回
			this.armyLevelState = 0;
			return false;
		} else if (this.player.totalArmyFood() > this.opponent.totalArmyFood() + 5) {
			this.armyLevelState = 0;
			return false;
		} else if (tryBuyArmy()) {
			return true;
		} else {
			laID = -1;
			// Scans the three lord slots for the lowest effect below minLevel (starting at 4),
			// keeping that lord's card reference and level for useTroop.
			for (int i = 0; i < 3; i++) {
				BattleCardSprite l = this.player.getLordSlot(i);
				if (l != null) {
					Lord lord = (Lord) l.getCardData();
					if (lord.getMinEffect() < minLevel) {
						laID = l.getAttackValue();
						minLevel = lord.getMinEffect();
					}
				}
			}
			if (laID == -1) {
				this.armyLevelState = 0;
				return false;
			}
			this.player.useTroop(laID, minLevel);
			Log.e("SuperAI","");
			Log.e("SuperAI","next 49");
			scheduleNextTurn();
			return true;
		}
	}

	/**
	 * Decides whether to attack, and where. It totals own power and units from joining lords,
	 * estimates each enemy slot with computePower, adjusts both sides for strategy cards in play,
	 * and then attacks, buys a card to close a small gap (setting pendingRetry), buys a disrupting
	 * tactic, or declines.
	 */
	private boolean tryAttack() {//嘗試攻擊
		// No attack is possible without a lord on the board or with negative free reputation.
		if (this.player.countLords() == 0 || this.player.getFreeReputation() < 0) {
			return false;
		}
		
		ArrayList<MaskedInteger> lnTransSkillList = new ArrayList<>();	//出戰領主技能值
		ArrayList<SlotRank> LocCompeteList = new ArrayList<>();	//敵方各戰陣城兵力
		// One SlotRank per enemy slot holds computePower's (power, count); power -1 marks a slot
		// with no lord and no town.
		for (int i = 0; i < 3; i++) {
			Pair competeList = computePower(i);
			LocCompeteList.add(new SlotRank(i, competeList.first, competeList.second));
		}
		Log.e("SuperAI", "Slot0= " + LocCompeteList.get(0).power + ", Slot1= " + LocCompeteList.get(1).power + ", Slot2= " + LocCompeteList.get(2).power);
		
		//取得場上領主(可攻、不可攻)
		ArrayList<CardSlot> lnLordlist = new ArrayList<>();		//領主-可攻
		ArrayList<CardSlot> lnLordlist2 = new ArrayList<>();	//領主-不可攻
		ArrayList<CardSlot> lnUniteLordlist = new ArrayList<>();	//出戰領主
		// Lords are split by canLordAttack: the first list joins for free, and the second joins
		// either through a type-4 hand card or by paying gold.
		for (int i = 0; i < 3; i++) {
			BattleCardSprite lordslot = this.player.getLordSlot(i);
			if (lordslot != null) {
				if (this.player.canLordAttack(i)) {
					lnLordlist.add(new CardSlot(i, lordslot));
				} else {
					lnLordlist2.add(new CardSlot(i, lordslot));
				}
			}
		}
		// The non-attacking lords are sorted descending so that, when gold is limited, the loop
		// below takes them from the front of that order.
		QuickSorter.sortDescending(lnLordlist2);
		
		int ActivePwr = 0;	//我方兵力
		int ActiveCnt = 0;	//我方兵數
		int LtSkillCost;	//戰費
		// A type-4 card in hand lets every lord join at no gold cost, so LtSkillCost stays 0.
		if (this.player.hasHandCardType(4)) {
			//有戰費卡-全部領主可出戰
			for (int i = 0; i < lnLordlist.size(); i++) {
				CardSlot slot = lnLordlist.get(i);
				// Only slots with a positive cost join; each adds its skill to the unit count and
				// getValue() to the power.
				if (slot.cost > 0) {
					ActiveCnt += slot.skill;
					ActivePwr += slot.getValue();
					lnUniteLordlist.add(slot);
				}
			}
			for (int i = 0; i < lnLordlist2.size(); i++) {
				CardSlot slot = lnLordlist2.get(i);
				if (slot.cost > 0) {
					ActiveCnt += slot.skill;
					ActivePwr += slot.getValue();
					lnUniteLordlist.add(slot);
				}
			}
			LtSkillCost = 0;
		} else {
			for (int i = 0; i < lnLordlist.size(); i++) {
				CardSlot slot = lnLordlist.get(i);
				if (slot.cost > 0) {
					ActiveCnt += slot.skill;
					ActivePwr += slot.getValue();
					lnUniteLordlist.add(slot);
				}
			}
			//不可攻領主每位花費3金幣出戰
			int cardCost = this.player.gold.read().intValue() / 3;
			LtSkillCost = cardCost * 3;
			if (cardCost > 0) {
				for (int i = 0; i < lnLordlist2.size(); i++) {
					CardSlot slot = lnLordlist2.get(i);
					if (slot.cost > 0) {
						ActiveCnt += slot.skill;
						ActivePwr += slot.getValue();
						lnUniteLordlist.add(slot);
						cardCost--;
						if (cardCost <= 0) {
							break;
						}
					}
				}
			}
		}
		
		// Every skill's points from the joining lords are collected and sorted so that index 0
		// holds the largest value, which an opponent's kind-1 card removes below.
		for (int i = 0; i < lnUniteLordlist.size(); i++) {
			for (ActionPoints act : lnUniteLordlist.get(i).getSkills()) {
				lnTransSkillList.add(new MaskedInteger(act.points.read().intValue()));
			}
		}
		QuickSorter.sortDescending(lnTransSkillList);
		
		//搜尋可攻擊城
		int targetCount = 0;
		int targetDefense = 0;
		int targetSlot = -1;
		int oppPower = -1;
		int lordRank = -1;
		int bestRank = -1;
		// Only slots with power 0 or more that own power can match are considered. A higher power
		// replaces the target; defense is updated only when a town there has more defense than the
		// best so far.
		for (int i = 0; i < LocCompeteList.size(); i++) {
			int slotPower = LocCompeteList.get(i).power;
			if (slotPower >= 0 && ActivePwr >= slotPower) {
				if (slotPower > oppPower) {
					targetCount = LocCompeteList.get(i).count;
					targetSlot = LocCompeteList.get(i).slot;
					if (this.opponent.getTownSlot(i) != null) {
						int defense = ((Town) this.opponent.getTownSlot(i).getCardData()).defense.read().intValue();
						if (defense > targetDefense) {
							oppPower = slotPower;
							targetDefense = defense;
							continue;
						}
					}
					oppPower = slotPower;
				} else if (slotPower == oppPower && this.opponent.getTownSlot(i) != null) {
					int defense = ((Town) this.opponent.getTownSlot(i).getCardData()).defense.read().intValue();
					BattleCardSprite LordCard = this.opponent.getLordSlot(i);
					if (LordCard != null) {
						Lord lord = (Lord) LordCard.getCardData();
						if (lord.containsValue(4)) {
							lordRank = 4;
						} else if (lord.containsValue(2)) {
							lordRank = 3;
						} else if (lord.containsValue(3)) {
							lordRank = 2;
						} else if (lord.containsValue(5)) {
							lordRank = 1;
						} else {
							lordRank = 0;
						}
					}
					if (defense > targetDefense || lordRank > bestRank) {
						targetCount = LocCompeteList.get(i).count;
						targetSlot = LocCompeteList.get(i).slot;
						bestRank = lordRank;
						oppPower = slotPower;
						targetDefense = defense;
					}
				}
			}
		}
		
		// Nothing can join: no free attacker was found, and no lord was paid for or enabled by the
		// type-4 card.
		if (lnLordlist.size() == 0 && lnUniteLordlist.size() == 0) {
			return false;
		}
		if (targetSlot < 0) {
			return false;
		}
		// The chosen slot must still hold a town or a lord to serve as the target.
		if (this.opponent.getTownSlot(targetSlot) == null && this.opponent.getLordSlot(targetSlot) == null) {
			return false;
		}
		
		//計算我方戰術卡
		int troopIdx = 0;
		// Own strategy cards: kind 0 adds 2 power, each kind 1 subtracts the next opponent troop
		// value in list order, and kind 3 adds 4 units.
		for (BattleCardSprite act : this.player.getArmyCards()) {
			switch (((Strategy) act.getCardData()).kind.read().intValue()) {
				case 0:
					ActivePwr += 2;
					break;
				case 1:
					if (troopIdx < this.opponent.getTroopValues().size()) {
						oppPower -= ((MaskedInteger) this.opponent.getTroopValues().get(troopIdx)).read().intValue();
						troopIdx++;
					}
					break;
				case 3:
					ActiveCnt += 4;
					break;
				default:
					break;
			}
		}
		
		//計算敵方戰術卡
		for (BattleCardSprite act : this.opponent.getArmyCards()) {
			switch (((Strategy) act.getCardData()).kind.read().intValue()) {
				case 0:
					oppPower += 2;
					break;
				case 1:
					if (lnTransSkillList.size() > 0) {
						ActivePwr -= lnTransSkillList.get(0).read().intValue();
						lnTransSkillList.remove(0);
					}
					break;
				default:
					break;
			}
		}
		
		// A nearly undefended slot with no lord is skipped when the opponent holds a type-6 card
		// in hand.
		if (oppPower <= 1 && this.opponent.hasHandCardType(6) && this.opponent.getLordSlot(targetSlot) == null) {
			return false;
		}
		BattleCardSprite town = this.opponent.getTownSlot(targetSlot);
		int basePower;
		if (town != null) {
			basePower = ((Town) town.getCardData()).getPower() + 0;
		} else {
			basePower = 0;
		}
		BattleCardSprite lordCard = this.opponent.getLordSlot(targetSlot);
		// Declines when support and card bonuses add 4 or more over the target's own town power
		// plus lord strength. Example: oppPower 9, town 3, lord 2 gives 9 - 5 = 4, so no attack.
		if (oppPower - (lordCard != null ? basePower + ((Lord) lordCard.getCardData()).getStrength() : basePower) >= 4) {
			return false;
		}
		boolean isWorth = true;
		// Paying gold against a weak target (power 2 or less) is not worth it when the opponent
		// holds a type-3 card.
		if (LtSkillCost > 0 && oppPower <= 2 && this.opponent.hasHandCardType(3)) {
			isWorth = false;
		}
		Log.e("SuperAI", "myPower = " + ActivePwr + ", oppPower = " + oppPower + ", slot = " + targetSlot + ", isWorth = " + isWorth);
		Log.e("SuperAI", "BattleCost = " + LtSkillCost + ", myUnit = " + ActiveCnt + "" + this.opponent.getAttackPower(targetSlot));
		this.player.logHandCards();
		// A random extra 0 or 1 on the expected enemy power; it is not used on the final turn
		// (remainingTurns() == -1) or during a retry.
		int bonus = RandomUtil.randomInt(0, 1);
		if (this.gameMgr.remainingTurns() == -1 || pendingRetry) {
			bonus = 0;
		}
		int expectPwr = oppPower + bonus;
		// With all 3 actions left, room in hand and enough gold, a shortfall of 1 to 4 is closed
		// by buying strategy 1 (when the opponent has at least that many soldiers) or strategy 0
		// (gap 2 or less). Example: expect 7, own 5 gives gap 2.
		if (expectPwr > ActivePwr && expectPwr - ActivePwr <= 4 && this.player.actions.read().intValue() == 3 && !this.player.isHandAtLimit()
				&& (this.player.gold.read().intValue() > LtSkillCost || this.player.hasHandCardType(4))) {
			int gap = expectPwr - ActivePwr;
			if (this.opponent.countSoldiers() >= gap && this.player.getStrategyStock(1) > 0) {
				pendingRetry = true;
				Log.e("SuperAI", "");
				this.player.buyStrategy(1);
				Log.e("SuperAI", "");
				scheduleNextTurn();
				return true;
			}
			if (gap <= 2 && this.player.getStrategyStock(0) > 0) {
				pendingRetry = true;
				Log.e("SuperAI", "");
				this.player.buyStrategy(0);
				Log.e("SuperAI", "");
				scheduleNextTurn();
				return true;
			}
		}
		// bonus counts twice in this comparison. With a clear lead and an opponent at 0 free
		// reputation holding two or more lords, the reputation tactic is bought; its later play
		// sets pendingAttack.
		if (this.player.getTacticStock(4) > 0 && ActivePwr > expectPwr + bonus && !this.player.isHandAtLimit() && this.player.actions.read().intValue() == 3
				&& this.player.gold.read().intValue() > LtSkillCost && this.opponent.getFreeReputation() == 0 && this.opponent.countLords() >= 2) {
			Log.e("SuperAI", "");
			buyReputationHit();
			Log.e("SuperAI", "next 50");
			scheduleNextTurn();
			return true;
		}
		// The land version of the previous check sets pendingAttack directly, so takeAction goes
		// back to tryAttack after the purchase.
		if (this.player.getTacticStock(5) > 0 && ActivePwr > bonus + expectPwr && !this.player.isHandAtLimit() && this.player.actions.read().intValue() == 3
				&& this.player.gold.read().intValue() > LtSkillCost && this.opponent.getFreeLand() == 0 && this.opponent.countLords() >= 2) {
			Log.e("SuperAI", "");
			pendingAttack = true;
			buyLandRedistrict();
			Log.e("SuperAI", "next 50.1");
			scheduleNextTurn();
			return true;
		}
		// Attacks when strictly ahead and worth it, or when at least level with expect 2 or more
		// and the target's count, less the margin, fits within own units.
		if (ActivePwr > expectPwr && isWorth || ActivePwr >= expectPwr && expectPwr >= 2 && targetCount - (ActivePwr - expectPwr) <= ActiveCnt) {
			BattleCardSprite bestCard = summonAttack(targetSlot, LtSkillCost, lnLordlist, lnUniteLordlist);
			selectDeployments(ActivePwr, expectPwr, targetSlot);
			Log.e("SuperAI", "");
			// Delay example: hand of 4, 2 lords and 3 army cards gives randomInt(5, 3*3 + 5 = 14);
			// fast mode uses 1.
			int armyRate = this.player.hand.size() + 1;
			int randomDelay = RandomUtil.randomInt(armyRate, (this.player.countLords() + 1) * this.player.countArmyCards() + armyRate);
			int delayTime = fastMode ? 1 : randomDelay;
			new CastCardAction(this, delayTime, false, bestCard).start();
			return true;
		}
		// Without a retry, an attack that was not possible above is only made as the combo of
		// strategy kinds 7, 2 and 4, and only with two or more lords against two or more enemy
		// army cards.
		if (!pendingRetry && (ActivePwr >= expectPwr || expectPwr < 8 || targetCount - (ActivePwr - expectPwr) > ActiveCnt)) {
			if (this.player.hasHandCardType(7) && this.player.hasHandCardType(2) && this.player.hasHandCardType(4)
					&& this.player.countLords() >= 2 && this.opponent.countArmyCards() >= 2) {
				BattleCardSprite bestCard = summonAttack(targetSlot, LtSkillCost, lnLordlist, lnUniteLordlist);
				ArrayList<BattleCardSprite> playList = new ArrayList<>();
				boolean has7 = false;
				boolean has2 = false;
				boolean has4 = false;
				// At most one card of each kind 2, 4 and 7 goes into slot area 3; kind 4 is added
				// only when getStrategyCost() is positive.
				for (BattleCardSprite card : this.player.getArmyCards()) {
					switch (((Strategy) card.getCardData()).kind.read().intValue()) {
						case 2:
							if (!has2) {
								playList.add(card);
								has2 = true;
							}
							break;
						case 4:
							if (!has4 && this.player.getStrategyCost() > 0) {
								playList.add(card);
								has4 = true;
							}
							break;
						case 7:
							if (!has7) {
								playList.add(card);
								has7 = true;
							}
							break;
						default:
							break;
					}
				}
				for (int i = 0; i < playList.size(); i++) {
					this.player.addToSlot(3, playList.get(i).getAttackValue());
				}
				Log.e("SuperAI", "");
				launchAttack(bestCard);
				return true;
			}
			return false;
		}
		// Reached when retrying, or when behind with expect 8 or more but the unit count still
		// covers the target; the retry flag is cleared and the attack goes ahead.
		pendingRetry = false;
		BattleCardSprite bestCard = summonAttack(targetSlot, LtSkillCost, lnLordlist, lnUniteLordlist);
		ArrayList<BattleCardSprite> playList = new ArrayList<>();
		ArrayList<MaskedInteger> oppTroops = this.opponent.getTroopValues();
		// Only hand cards whose getDefenseValue() is 3 are read as Strategy. Kind 1 is used only
		// if a positive enemy troop value remains, which it then consumes; kind 3 is used only
		// when units fall short.
		for (int i = 0; i < this.player.hand.size(); i++) {
			BattleCardSprite card = this.player.getHandCardAt(i);
			if (card != null && card.getDefenseValue() == 3) {
				switch (((Strategy) card.getCardData()).kind.read().intValue()) {
					case 0:
						playList.add(card);
						ActivePwr += 2;
						break;
					case 1:
						for (int k = 0; k < oppTroops.size(); k++) {
							if (oppTroops.get(k).read().intValue() > 0) {
								oppTroops.remove(k);
								playList.add(card);
								break;
							}
						}
						break;
					case 3:
						if (this.opponent.getAttackPower(targetSlot) - (ActivePwr - expectPwr) > ActiveCnt) {
							ActiveCnt += 4;
							playList.add(card);
						}
						break;
					case 4:
						if (this.player.getStrategyCost() > 0) {
							playList.add(card);
						}
						break;
					case 5:
						if (this.opponent.hasHandCardType(2)) {
							playList.add(card);
						}
						break;
					default:
						break;
				}
			}
		}
		for (int i = 0; i < playList.size(); i++) {
			this.player.addToSlot(3, playList.get(i).getAttackValue());
		}
		Log.e("SuperAI", "");
		launchAttack(bestCard);
		return true;
	}

	/**
	 * Recomputes maxLevel as the highest next-rank cost of any lord or next-level cost of any
	 * town, with a floor of 1 for a veteran lord or fortified town. Example: next ranks 3 and 2,
	 * town next level 5 gives 5.
	 */
	private void updateMaxLevel() {
		// Falls back to 1 when there are no lords and no town cards in hand, which keeps
		// tryBuyGold's gold check at gold <= 1.
		if (this.player.countLords() == 0 && this.player.countTownCardsInHand() == 0) {
			this.maxLevel = 1;
			return;
		}
		this.maxLevel = 0;
		for (int i = 0; i < 3; i++) {
			BattleCardSprite l = this.player.getLordSlot(i);
			if (l != null) {
				Lord lord = (Lord) l.getCardData();
				if (lord.isVeteran() && this.maxLevel <= 0) {
					this.maxLevel = 1;
				}
				int lm = lord.getNextRank();
				if (lm > this.maxLevel) {
					this.maxLevel = lm;
				}
			}
		}
		for (int i2 = 0; i2 < 3; i2++) {
			BattleCardSprite ts = this.player.getTownSlot(i2);
			if (ts != null) {
				Town m = (Town) ts.getCardData();
				if (m.isFortified() && this.maxLevel <= 0) {
					this.maxLevel = 1;
				}
				int tm = m.getNextLevel();
				if (tm > this.maxLevel) {
					this.maxLevel = tm;
				}
			}
		}
	}

	/**
	 * armyUpgradeNeed becomes the largest unit shortfall of any lord for its next rank:
	 * unitsForRank(rank + 1) minus its unit count. Example: needing 6 units with 4 present gives
	 * 2.
	 */
	private void updateArmyNeed() {
		if (this.player.countLords() == 0) {
			this.armyUpgradeNeed = 1;
			return;
		}
		this.armyUpgradeNeed = 0;
		for (int i = 0; i < 3; i++) {
			BattleCardSprite l = this.player.getLordSlot(i);
			if (l != null) {
				Lord la = (Lord) l.getCardData();
				if (la.isVeteran() && this.armyUpgradeNeed <= 0) {
					this.armyUpgradeNeed = 1;
				}
				int needed = Lord.unitsForRank(la.rank.read().intValue() + 1) - la.getUnitCount();
				if (needed > this.armyUpgradeNeed) {
					this.armyUpgradeNeed = needed;
				}
			}
		}
	}

	/**
	 * Same scheme for towns, using getTierBonus(level + 1) minus getTierIndex(); it returns 1 when
	 * no town card is in hand, whatever towns are on the board.
	 */
	private void updateLandNeed() {
		if (this.player.countTownCardsInHand() == 0) {
			this.landUpgradeNeed = 1;
			return;
		}
		this.landUpgradeNeed = 0;
		for (int i = 0; i < 3; i++) {
			BattleCardSprite t = this.player.getTownSlot(i);
			if (t != null) {
				Town t2 = (Town) t.getCardData();
				if (t2.isFortified() && this.landUpgradeNeed <= 0) {
					this.landUpgradeNeed = 1;
				}
				int needed = Town.getTierBonus(t2.level.read().intValue() + 1) - t2.getTierIndex();
				if (needed > this.landUpgradeNeed) {
					this.landUpgradeNeed = needed;
				}
			}
		}
	}

	/**
	 * Chooses the wait before the next takeAction: 2.5 to 3.5 normally, 3.5 to 10.5 at difficulty
	 * 10, 2.5 to 3.5 again with no actions left, and a fixed 2.0 in fast mode.
	 */
	private void scheduleNextTurn() {
		Log.e("SuperAI", "NEXT!");
		float ody = RandomUtil.randomFloat(2.5f, 3.5f);
		if(difficulty == 10)
		{
			ody = RandomUtil.randomFloat(3.5f, 10.5f);
		}
		if(this.player.actions.read().intValue() == 0)
		{
			ody = RandomUtil.randomFloat(2.5f, 3.5f);
		}
		if(this.fastMode)
		{
			ody = 2.0f;
		}
		scheduleAction(ody);
		// The empty branch does nothing. Only while waiting, outside fast mode, with no actions
		// left, a 0 to 99 roll below strength, and remainingTurns() not negative, it starts luck
		// EndTurnAction2 timers, each about 0.2 to 0.9 later than the one before.
		if (!this.gameMgr.waiting || this.fastMode || this.player.actions.read().intValue() != 0 || RandomUtil.randomInt(0, 99) >= this.strength || this.gameMgr.remainingTurns() < 0) {
		} else {
			EmotionScene.getInstance().randomizeIndex();
			float delay = ody + RandomUtil.randomFloat(2.1f, 6.5f);
			float tm = 0.0f;
			for (int i = 0; i < this.luck; i++) {
				tm += RandomUtil.randomFloat(0.2f, 0.9f);
				new EndTurnAction2(this, delay + tm, false).start();
			}
		}
	}
	
	/**進攻行動
	 * locID = 目標位置
	 * cardCost = 戰費
	 * LnCostSkill、LnSubCardList = 出戰領主
	 * */
	private BattleCardSprite summonAttack(int locID, int cardCost, ArrayList<CardSlot> LnCostSkill, ArrayList<CardSlot> LnSubCardList) {
		// The type-4 hand card waives the gold cost here too, even if the caller passed a positive
		// cost.
		if (this.player.hasHandCardType(4)) {
			cardCost = 0;
		}
		
		//攻擊目標：城市優先，其次領主
		BattleCardSprite targetCoord = this.opponent.getTownSlot(locID);
		if (targetCoord == null) {
			targetCoord = this.opponent.getLordSlot(locID);
		}
		this.player.target = targetCoord;
		
		// Every lord in both lists is placed into slot area 1 as an attacker.
		for (CardSlot slot : LnCostSkill) {
			this.player.addToSlot(1, slot.card.getAttackValue());
		}
		for (CardSlot slot2 : LnSubCardList) {
			this.player.addToSlot(1, slot2.card.getAttackValue());
		}
		// The cost is clamped to current gold, so addGold never subtracts more than the player
		// holds.
		if (cardCost > this.player.gold.read().intValue()) {
			cardCost = this.player.gold.read().intValue();
		}
		this.player.addGold(-cardCost);
		ResourceInfoPanel.getInstance().refreshAll();
		return targetCoord;
	}

	/**
	 * Finds the strategy card of the given kind and passes its reference to levelUpCard; this is
	 * how a pending tactic is played.
	 */
	private void playAction(int actionID) {
		Log.e("SuperAI", "" + actionID);
		this.player.levelUpCard(this.player.findStrategyCard(actionID).getAttackValue());
	}

	/**
	 * Chooses which hand strategy cards to commit to slot area 3 after summonAttack. A comfortable
	 * win against an opponent holding no kind 0, 1 or 3 commits at most one kind-4 card; otherwise
	 * each kind is judged against the power margin.
	 */
	private void selectDeployments(int activePower, int MainPower, int slot)//根據兵力判斷應出的手牌戰術
	{
		int oppCount = 0;
		ArrayList<BattleCardSprite> lnCardList = new ArrayList<>();
		if(activePower > MainPower && 
				this.player.getBattleUnits() >= this.opponent.getAttackPower(slot)
				&& !this.opponent.hasHandCardType(0) && !this.opponent.hasHandCardType(1)
				&& !this.opponent.hasHandCardType(3)
				)
		{
			boolean hasFlanked = false;
			for (int i = 0; i < this.player.hand.size(); i++) {
				BattleCardSprite card = this.player.getHandCardAt(i);
				if (card != null && card.getDefenseValue() == 3) {
					Strategy as = (Strategy) card.getCardData();
					switch (as.kind.read().intValue()) {
						case 4:
							if (!hasFlanked && this.player.getStrategyCost() > 0) {
								lnCardList.add(card);
							}
							hasFlanked = true;
							break;
						default:
							break;
					}
				}
			}
		}else {
			// oppCount starts at 0 and is lowered as cards are held back; each held-back card
			// makes the following cards' tests stricter.
			ArrayList<MaskedInteger> opponentTroops = this.opponent.getTroopValues();
			boolean hasRetreated = false;
			boolean hasFlanked = false;
			for (int i = 0; i < this.player.hand.size(); i++) {						
				BattleCardSprite card = this.player.getHandCardAt(i);
				if (card != null && card.getDefenseValue() == 3) {
					Strategy as = (Strategy) card.getCardData();
					switch (as.kind.read().intValue()) {
						case 0:
							// A +2 card is held back while still winning without it and the
							// target's attack power, less the new margin, stays within oppCount;
							// otherwise it is committed.
							if (activePower-2 > MainPower && this.opponent.getAttackPower(slot) - ((activePower-2) - MainPower) <= oppCount) {
								oppCount--;
								activePower -= 2;
							} else {
								lnCardList.add(card);
							}
							break;
						case 1:
							for (int m = 0; m < opponentTroops.size(); m++) {
								if (opponentTroops.get(m).read().intValue() > 0) {
									opponentTroops.remove(m);
									lnCardList.add(card);
									break;
								}
							}
							break;
						case 3:
							// A kind-3 card is committed when the target's attack power, less the
							// margin, exceeds oppCount; otherwise it is held back and oppCount
							// drops by 4.
							if (this.opponent.getAttackPower(slot) - (activePower - MainPower) > oppCount) {
								lnCardList.add(card);
							} else {
								oppCount -= 4;
							}
							break;
						case 4:
							if (!hasFlanked && this.player.getStrategyCost() > 0) {
								lnCardList.add(card);
							}
							hasFlanked = true;
							break;
						case 5:
							if (this.opponent.hasHandCardType(2) && !hasRetreated) {
								lnCardList.add(card);
								hasRetreated = true;
							}
							break;
						default:
							break;
					}
				}
			}
		}
		
		// Each chosen card is placed into slot area 3 in the order it was chosen.
		for (int i2 = 0; i2 < lnCardList.size(); i2++) {
			//放置卡片
			this.player.addToSlot(3, lnCardList.get(i2).getAttackValue());
		}
	}

	/**
	 * Same lord commitment and gold payment as summonAttack, without choosing a target;
	 * activePower here is the gold cost, and a type-4 hand card waives it.
	 */
	private void spendForTurn(int activePower, ArrayList<CardSlot> LnCostSkill, ArrayList<CardSlot> LnSubCardList) {
		int cardCost2 = activePower;
		if (this.player.hasHandCardType(4)) {
			cardCost2 = 0;
		}
		for (CardSlot slot : LnCostSkill) {
			this.player.addToSlot(1, slot.card.getAttackValue());
		}
		for (CardSlot slot2 : LnSubCardList) {
			this.player.addToSlot(1, slot2.card.getAttackValue());
		}
		if (cardCost2 > this.player.gold.read().intValue()) {
			cardCost2 = this.player.gold.read().intValue();
		}
		this.player.addGold(-cardCost2);
		ResourceInfoPanel.getInstance().refreshAll();
	}

	/**
	 * The delay lies between hand size + 1 and that plus (lords + 1) times army cards; fast mode
	 * always uses 1.
	 */
	private void launchAttack(BattleCardSprite targetCard) {
		int armyRate = this.player.hand.size() + 1;
		int randomDelay = RandomUtil.randomInt(armyRate, (this.player.countLords() + 1) * this.player.getArmyCards().size() + armyRate);
		int delayTime = this.fastMode ? 1 : randomDelay;
		new CastCardAction(this, delayTime, false, targetCard).start();
	}

	//計算敵方某位置的防守兵力與兵數
	private Pair computePower(int slot) {
		// Estimates the enemy defense at one slot as (power, count): the slot's own town and lord,
		// plus lords that can support. Returns (-1, 0) when the slot holds neither a town nor a
		// lord.
		if (this.opponent.getLordSlot(slot) != null || this.opponent.getTownSlot(slot) != null) {
			int TotalPower = 0;
			int TotalCount = 0;
			ArrayList<Pair> pairList = new ArrayList<>();	//不可攻領主
			ArrayList<Pair> pairList2 = new ArrayList<>();	//可支援的領主
			ArrayList<Pair> lnTransList = new ArrayList<>();	//可攻領主
			
			// Non-attacking enemy lords in other slots, as (strength, count), sorted descending so
			// that the strongest are taken first when gold limits support.
			for (int b = 0; b < 3; b++) {
				BattleCardSprite l = this.opponent.getLordSlot(b);
				if (b != slot && l != null && !this.opponent.canLordAttack(b)) {
					Lord lord = (Lord) l.getCardData();
					pairList.add(new Pair(lord.getStrength(), lord.getCount()));
				}
			}
			
			if (pairList.size() >= 2) {
				QuickSorter.sortDescending(pairList);
			}
			
			BattleCardSprite townslot = this.opponent.getTownSlot(slot);
			// A town contributes its power and 1 to the count; a lord in the same slot adds its
			// strength and count.
			if (townslot != null) {
				//佔有城市
				Town towns = (Town) townslot.getCardData();
				towns.checkFirstLevel();
				TotalCount = 1;
				TotalPower = towns.getPower() + 0;
				BattleCardSprite t = this.opponent.getLordSlot(slot);
				if (t != null) {
					Lord lord = (Lord) t.getCardData();
					TotalCount = lord.getCount() + 1;
					TotalPower = lord.getStrength() + TotalPower;
				}
			} else {
				//沒佔有城市
				BattleCardSprite t = this.opponent.getLordSlot(slot);
				if (t != null) {
					Lord lord = (Lord) t.getCardData();
					TotalCount = lord.getCount() + 0;
					TotalPower = lord.getStrength() + 0;
				}
			}
			
			// Opponent gold decides how many non-attacking lords can pay to join.
			int switchCount = this.opponent.gold.read();
			int freeArmy = this.opponent.getFreeReputation();
			int freeLand = this.opponent.getFreeLand();
			boolean hasFlanked = this.opponent.hasHandCardType(4);
			
			// Enemy lords that can attack, other than the target slot, are counted as support
			// whenever free reputation and free land are both 0 or more.
			for (int k = 0; k < 3; k++) {
				if (this.opponent.canLordAttack(k) && k != slot) {
					BattleCardSprite LordCard = this.opponent.lords.get(k);
					BattleCardSprite LordCard2 = this.opponent.lords.get(k);
					lnTransList.add(new Pair(LordCard == null ? 0 : ((Lord) LordCard.getCardData()).getStrength(), LordCard2 == null ? 0 : ((Lord) LordCard2.getCardData()).getCount()));
				}
			}
			
			// With a type-4 card in hand, every other enemy lord supports, including the
			// attack-capable ones already in lnTransList, so those are counted twice in the
			// totals.
			if (freeArmy >= 0 && freeLand >= 0 && hasFlanked) {
				//有戰費卡-其他領主全部支援
				for (int n = 0; n < 3; n++) {
					BattleCardSprite lordslot2 = this.opponent.getLordSlot(n);
					if (n != slot && lordslot2 != null) {
						Lord lord = (Lord) lordslot2.getCardData();
						pairList2.add(new Pair(lord.getStrength(), lord.getCount()));
					}
				}
			} else if (freeArmy >= 0 && freeLand >= 0 && switchCount >= 3) {
				//每位不可攻領主支援需3金幣
				int costCount = 3;
				for (int m = 0; m < 3; m++) {
					BattleCardSprite t = this.opponent.getLordSlot(m);
					if (m != slot && t != null && !this.opponent.canLordAttack(m)) {
						if (this.opponent.gold.read().intValue() < costCount) {
							break;
						}
						costCount += 3;
						if (pairList.size() <= 0) {
							break;
						}
						pairList2.add(pairList.get(0));
						pairList.remove(0);
					}
				}
			}
			
			// Negative free reputation or free land leaves the slot's own town and lord as the
			// whole estimate.
			if (freeArmy >= 0 && freeLand >= 0) {
				for (int m = 0; m < pairList2.size(); m++) {
					TotalPower += pairList2.get(m).first;
					TotalCount += pairList2.get(m).second;
				}
				for (int m = 0; m < lnTransList.size(); m++) {
					TotalPower += lnTransList.get(m).first;
					TotalCount += lnTransList.get(m).second;
				}
			}
			
			return new Pair(TotalPower, TotalCount);
		}
		return new Pair(-1, 0);
	}

	/**
	 * Passes when a 0 to 9 roll is below difficulty; if the roll stays in that range, 10 passes
	 * every time and 0 never does.
	 */
	private boolean rollSkill() {
		int randomNum = RandomUtil.randomInt(0, 9);
		return randomNum < this.difficulty;
	}

	/**
	 * Collects the stored tax of the first town whose tax is at least buyThreshold and stops after
	 * that one town. scheduleNextTurn and a true result happen even when hasActionLeft() is false.
	 */
	private boolean takeTax() {	//收稅
		boolean tax = false;
		for (int i = 0; i < 3; i++) {
			if (this.player.getTownTax(i) < this.buyThreshold) {
				continue;
			}
			if (this.player.hasActionLeft()) {
				BattleCardSprite town = this.player.towns.get(i);
				YoActivity.getInstance().playSound("Buy");
				// The collected amount is added to gold and taken back out of the town's store;
				// the on-screen effect differs for the human player and the opponent.
				MaskedInteger value = new MaskedInteger(((Town) town.getCardData()).collectStored());
				this.player.addGold(value.read().intValue());
				((Town) town.getCardData()).addStored(-value.read().intValue());
				if (this.player.isPlayer) {
					EffectManager.getInstance().playEffect(town.getAttackValue());
				} else {
					BattleScreen.getInstance().onOpponentAction(11);
				}
			}
			scheduleNextTurn();
			tax = true;
			break;
		}
		return tax;
	}

	/**
	 * Guaranteed action, used when takeAction gives up or draws no known case. Every path through
	 * it returns true, which ends the takeAction loop.
	 */
	private boolean fallbackAction() {//沒行動時確保行動的邏輯
		Log.e("RandomAI", "");
		if (tryAttack()) {
			return true;
		}
		// Troop upgrading is tried only when some lord has containsValue(1).
		for (int i = 0; i < 3; i++) {
			BattleCardSprite lord = this.player.getLordSlot(i);
			if (lord != null && ((Lord) lord.getCardData()).containsValue(1)) {
				if (tryLevelUpArmy()) {
					return true;
				}
			}
		}
		int handSize = this.player.hand.size();
		if (handSize == 6) {
			this.fullArmyTurns++;
		}
		// Unless the hand has 6 or more cards, gold is at most 1 and fullArmyTurns has reached 3,
		// it collects gold when more than 2 is collectable and gold is 10 or less. Otherwise it
		// draws a choice of collect, prestige or territory.
		if (handSize < 6 || this.player.gold.read().intValue() > 1 || this.fullArmyTurns < 3) {
			if (this.player.getCollectableGold() > 2 && this.player.gold.read().intValue() <= 10) {
				this.player.collectGold();
			} else {
				int spare = this.player.getFreeLand() + this.player.getFreeReputation() - this.player.gold.read().intValue();
				int choice = DeviceUtils.pickRandom(new int[]{1, 1, 1});
				switch (choice) {
					case 0:
						this.player.collectGold();
						break;
					case 1:
						this.player.lordPrestige();
						break;
					case 2:
						this.player.cityTerritory();
						break;
					default:
						break;
				}
			}
			Log.e("SuperAI", "next 36");
			scheduleNextTurn();
			return true;
		}
		//手牌滿且無錢時丟棄一張換1金幣
		this.fullArmyTurns = 0;
		this.player.removeHandCard(this.player.getHandCardAt(0).getAttackValue());
		this.player.addGold(1);
		BattleScreen.getInstance().onOpponentAction(13);
		ResourceInfoPanel.getInstance().refreshAll();
		Log.e("SuperAI", "next 35");
		scheduleNextTurn();
		return true;
	}

	/**
	 * Sets pendingPurchase when own army food trails by more than 3 late in the game. Example: 4 +
	 * 3 < 9 with fewer than 10 turns left sets it.
	 */
	private void flagBuyMode()//提交購買模式
	{
		if (this.player.totalArmyFood() + 3 < this.opponent.totalArmyFood() && this.gameMgr.remainingTurns() < 10) {
			this.pendingPurchase = true;
		}
	}

	/**
	 * Runs only while gold is at or below maxLevel. It may buy tactics, or else sell the best-tax
	 * town or collect gold. Above maxLevel it resets goldBuyCounter and returns false.
	 */
	private boolean tryBuyGold() {//取得金幣
		boolean spent = false;
		if (this.player.gold.read().intValue() <= this.maxLevel) {
			int limit = this.player.getCollectableGold();
			BattleCardSprite best = null;
			int townTax = 0;
			for (int i = 0; i < 3; i++) {
				int tax = this.player.getTownTax(i);
				if (tax > townTax) {
					townTax = tax;
					best = this.player.getTownSlot(i);
				}
			}
			// Tactics are bought only when exactly 2 gold is collectable, the hand is not full,
			// gold is positive and 2 or more actions remain. The two if-chains are separate, so
			// one call can buy one tactic from each.
			if (limit == 2 && !this.player.isHandAtLimit() && this.player.gold.read().intValue() > 0 && this.player.actions.read().intValue() >= 2) {
				if (this.opponent.gold.read().intValue() >= this.stealGoldThreshold && this.player.getTacticStock(0) > 0) {
					stealSmallGold();
					spent = true;
				} else if (this.opponent.totalTownTax() >= this.investThreshold && this.player.getTacticStock(1) > 0) {
					stealTaxGold();
					spent = true;
				} else if (this.player.getSpareTax() >= this.buyThreshold && this.player.getTacticStock(6) > 0) {
					stealFromOpponent();
					spent = true;
				}
				if (this.opponent.countSoldiers() >= this.assassinThreshold && this.player.getTacticStock(8) > 0) {
					buyAssassinate();
					spent = true;
				} else if (this.opponent.hand.size() >= this.rankTroopThreshold && this.player.getTacticStock(7) > 0) {
					buyAssetInvestigation();
					spent = true;
				} else if (this.player.getFieldScore() >= this.buyThreshold && this.player.getTacticStock(3) > 0) {
					buyNewYearCeremony();
					spent = true;
				} else if (this.opponent.countTownCardsInHand() + this.opponent.countLords() >= this.annexThreshold && this.player.getTacticStock(2) > 0) {
					buyPopulationSale();
					spent = true;
				}
			}
			if (!spent) {
				// With nothing bought: if 2 or less is collectable, or no more than the best
				// town's tax, it sells the best town, but only when that tax is 3 or more, and
				// otherwise returns false. Collecting gold is the remaining case.
				if (limit <= 2 || limit <= townTax) {
					if (townTax < 3) {
						return false;
					}
					this.player.sellCard(best.getAttackValue());
				} else {
					this.player.collectGold();
				}
			}
			Log.e("SuperAI", "next 37");
			scheduleNextTurn();
			Log.e("SuperAI","buyGold");
			return true;
		}
		this.goldBuyCounter = 0;
		return spent;
	}

	/**
	 * Buys reputation through lordPrestige while free reputation does not exceed armyUpgradeNeed.
	 * Otherwise it clears armyUpgradeTurns so this action stops being weighted for the rest of the
	 * turn.
	 */
	private boolean buyArmyCard() {//購買兵卡
		boolean purchased = false;
		if (this.player.getFreeReputation() > this.armyUpgradeNeed) {
			this.armyUpgradeTurns = 0;
		} else {
			Log.e("SuperAI", "next 38");
			this.player.lordPrestige();
			scheduleNextTurn();
			Log.e("SuperAI","");
			purchased = true;
		}
		return purchased;
	}

	/**
	 * Land counterpart of buyArmyCard, using cityTerritory, landUpgradeNeed and landUpgradeTurns.
	 */
	private boolean buyLandCard() {//購買地卡
		boolean purchased = false;
		if (this.player.getFreeLand() > this.landUpgradeNeed) {
			this.landUpgradeTurns = 0;
		} else {
			Log.e("SuperAI", "next 39");
			this.player.cityTerritory();
			scheduleNextTurn();
			Log.e("SuperAI","buyLand");
			purchased = true;
		}
		return purchased;
	}

	/**
	 * Needs more than 10 gold: 25 or more buys with argument 1, 11 to 24 with argument 0. Example:
	 * 30 gold takes the first branch.
	 */
	private boolean buyScoreCard() {//購買得分
		boolean scored = false;
		if (this.player.gold.read().intValue() > 10) {
			if (this.player.gold.read().intValue() >= 25) {
				Log.e("SuperAI", "buyScore = 6");
				this.player.buyTownOrLord(1);
			} else {
				Log.e("SuperAI", "buyScore = 3");
				this.player.buyTownOrLord(0);
			}
			Log.e("SuperAI", "next 40");
			scheduleNextTurn();
			scored = true;
		}
		return scored;
	}

	/**
	 * Buys a lord while the hand has room, at most 2 lords are on the board and gold is not 0.
	 * Both paths return with lordCardNeed recomputed, floored at 0, or cleared.
	 */
	private boolean buyLordCard() {//購買領主卡
		boolean purchased = true;
		if (!this.player.isHandAtLimit() && this.player.countLords() <= 2 && this.player.gold.read().intValue() != 0) {
			this.player.buyLord();
			this.lordCardState = 1;
			this.lordCardNeed = 1 - this.player.countLordCardsInHand();
			if (this.lordCardNeed < 0) {
				this.lordCardNeed = 0;
			}
			Log.e("SuperAI", "next 41");
			scheduleNextTurn();
			Log.e("SuperAI","buyLordCard");
		} else {
			purchased = false;
			this.lordCardNeed = 0;
		}
		return purchased;
	}

	/**
	 * Places the first lord card from hand, preferring the highest-power town that has no lord.
	 * Without such a town it picks a random empty lord slot, and it gives up when none is empty.
	 * False results clear lordCardState.
	 */
	private boolean putLordCard() {//放置領主卡
		boolean purchased = false;
		if (this.player.getFreeReputation() > 0 && this.player.countLordCardsInHand() > 0 && this.player.findFirstLordCard() != null) {
			int maxPower = -1;
			int bestTown = -1;
			for (int t = 0; t < this.player.towns.size(); t++) {
				BattleCardSprite p = this.player.towns.get(t);
				if (p != null) {
					int power = ((Town) p.getCardData()).getPower();
					if (power > maxPower && this.player.lords.get(t) == null) {
						maxPower = power;
						bestTown = t;
					}
				}
			}
			if (bestTown == -1) {
				//沒有空領主的城市，隨機放到空位
				int cardId = this.player.findFirstLordCard().getAttackValue();
				ArrayList<Integer> emptySlots = new ArrayList<>();
				for (int i = 0; i < this.player.lords.size(); i++) {
					if (this.player.lords.get(i) == null) {
						emptySlots.add(Integer.valueOf(i));
					}
				}
				// every slot taken: nothing to place, as the branch below says
				if (emptySlots.size() == 0) {
					this.lordCardState = 0;
					return purchased;
				}
				this.player.placeCard(1, cardId, emptySlots.get(RandomUtil.randomInt(0, emptySlots.size() - 1)).intValue());
			} else if (bestTown < 0) {
				this.lordCardState = 0;
				return purchased;
			} else {
				this.player.placeCard(1, this.player.findFirstLordCard().getAttackValue(), bestTown);
			}
			// Placing a lord changes rank costs and unit needs, so both are refreshed before the
			// next decision.
			updateMaxLevel();
			updateArmyNeed();
			this.lordCardNeed = 1 - this.player.countLordCardsInHand();
			Log.e("SuperAI", "next 42");
			scheduleNextTurn();
			Log.e("SuperAI","putLordCard");
			return true;
		}
		this.lordCardState = 0;
		return purchased;
	}

	/**
	 * Ranks up the weakest lord below rank 3. It buys reputation first when free reputation is not
	 * above the units needed, and gives up when gold is under the next rank's cost.
	 */
	private boolean levelUpLord() {
		boolean leveled = false;
		if (this.player.countLords() > 0) {
			BattleCardSprite l = null;
			int minPower = 999;
			int maxPower;
			for (int i = 0; i < this.player.lords.size(); i++) {
				BattleCardSprite la = this.player.lords.get(i);
				if (la != null) {
					maxPower = ((Lord) la.getCardData()).getStrength();
					if (maxPower < minPower) {
						minPower = maxPower;
						l = la;
					}
				}
			}
			if (l == null) {
				this.lordLevelState = 0;
				return leveled;
			}
			Lord lord = (Lord) l.getCardData();
			if (lord.rank.read().intValue() >= 3) {
				this.lordLevelState = 0;
				return leveled;
			}
			int needed = Lord.unitsForRank(lord.rank.read().intValue() + 1) - lord.getUnitCount();
			int cost = lord.getNextRank();
			if (this.player.getFreeReputation() <= needed) {
				return buyArmyCard();
			}
			if (this.player.gold.read().intValue() < cost) {
				this.lordLevelState = 0;
				return leveled;
			}
			// Going up from rank 1 takes a random option from a list holding 4 sixes, 5 sevens, 3
			// fives, 1 eight and 2 fours; higher ranks pass -1.
			if (lord.rank.read().intValue() == 1) {
				ArrayList<Integer> pick = new ArrayList<>();
				pick.add(6);
				pick.add(6);
				pick.add(6);
				pick.add(6);
				pick.add(7);
				pick.add(7);
				pick.add(7);
				pick.add(7);
				pick.add(7);
				pick.add(5);
				pick.add(5);
				pick.add(5);
				pick.add(8);
				pick.add(4);
				pick.add(4);
				this.player.playCard(l.getAttackValue(), pick.get(RandomUtil.randomInt(0, pick.size() - 1)).intValue());
			} else {
				this.player.playCard(l.getAttackValue(), -1);
			}
			updateMaxLevel();
			updateArmyNeed();
			Log.e("SuperAI", "levelUpLord:" + lord.reserve.read().intValue());
			Log.e("SuperAI", "next 43");
			scheduleNextTurn();
			return true;
		}
		this.lordLevelState = 0;
		return leveled;
	}

	/**
	 * Buys a town card unless the hand is full, more than 2 towns are owned or gold is 0. With
	 * more than 18 turns left it also sets townCardState to 2.
	 */
	private boolean buyTownCard() {//購買城市卡
		boolean purchased = false;
		if (this.player.isHandAtLimit() || this.player.countOwnedTowns() > 2 || this.player.gold.read().intValue() == 0) {
			this.townCardNeed = 0;
		} else {
			this.player.buyTown();
			if (this.gameMgr.remainingTurns() > 18) {
				this.townCardState = 2;
			}
			this.townCardNeed = 1 - this.player.countTownCardsInHand();
			if (this.townCardNeed < 0) {
				this.townCardNeed = 0;
			}
			Log.e("SuperAI", "next 44");
			scheduleNextTurn();
			Log.e("SuperAI","buyTownCard");
			purchased = true;
		}
		return purchased;
	}

	/**
	 * With townCardState 3 and no town card in hand, it buys one instead. Otherwise it places the
	 * first town card under the strongest lord that has no town, or in a random empty town slot.
	 */
	private boolean putTownCard() {//放置城市卡
		boolean purchased = false;
		if (this.townCardState == 3 && this.player.countTownCardsInHand() == 0 && this.player.gold.read().intValue() > 0) {
			this.townCardState = 0;
			purchased = buyTownCard();
		} else if (this.player.getFreeLand() <= 0 || this.player.countTownCardsInHand() <= 0 || this.player.findEmptyTownSlot() == -1) {
			this.townCardState = 0;
		} else {
			int maxPower = -1;
			int bestLord = -1;
			for (int i = 0; i < this.player.lords.size(); i++) {
				BattleCardSprite l = this.player.lords.get(i);
				if (l != null) {
					int power = ((Lord) l.getCardData()).getStrength();
					if (power > maxPower && this.player.towns.get(i) == null) {
						maxPower = power;
						bestLord = i;
					}
				}
			}
			if (bestLord == -1) {
				//沒有空城市的領主，隨機放到空位
				int cardId = this.player.findFirstTownCard().getAttackValue();
				ArrayList<Integer> emptySlots = new ArrayList<>();
				for (int i = 0; i < this.player.towns.size(); i++) {
					if (this.player.towns.get(i) == null) {
						emptySlots.add(Integer.valueOf(i));
					}
				}
				// every slot taken: nothing to place, as the branch below says
				if (emptySlots.size() == 0) {
					this.townCardState = 0;
					return purchased;
				}
				this.player.placeCard(0, cardId, emptySlots.get(RandomUtil.randomInt(0, emptySlots.size() - 1)).intValue());
			} else if (bestLord < 0) {
				this.townCardState = 0;
				return purchased;
			} else {
				this.player.placeCard(0, this.player.findFirstTownCard().getAttackValue(), bestLord);
			}
			updateMaxLevel();
			updateLandNeed();
			this.townCardNeed = 1 - this.player.countTownCardsInHand();
			Log.e("SuperAI", "next 45");
			scheduleNextTurn();
			Log.e("SuperAI","putTownCard");
			return true;
		}
		return purchased;
	}

	/**
	 * Picks one town to level. The priority town comes first, then an affordable town under 4
	 * whose lord has containsValue(2), then the strongest-lord town under 3, the lowest-power
	 * town, and finally the highest-power affordable town. It requires a town card in hand.
	 */
	private boolean levelUpTown() {//城池升級
		if (this.player.countTownCardsInHand() > 0) {
			BattleCardSprite place = null;
			int placeIdx = this.player.findPriorityTown();
			if (placeIdx >= 0) {
				place = this.player.getTownSlot(placeIdx);
			}
			BattleCardSprite t1 = null;
			int maxPower = -1;
			for (int i = 0; i < this.player.towns.size(); i++) {
				BattleCardSprite p = this.player.towns.get(i);
				if (p != null) {
					Town t = (Town) p.getCardData();
					if (t.level.read().intValue() < 4) {
						BattleCardSprite l = this.player.lords.get(i);
						if (l != null) {
							Lord la = (Lord) l.getCardData();
							int power = la.getStrength();
							if (this.player.gold.read().intValue() >= t.getNextLevel() && la.containsValue(2) && power > maxPower) {
								maxPower = power;
								t1 = p;
							}
						}
					}
				}
			}
			BattleCardSprite t2 = null;
			maxPower = -1;
			for (int i2 = 0; i2 < this.player.towns.size(); i2++) {
				BattleCardSprite p2 = this.player.towns.get(i2);
				if (p2 != null) {
					Town t3 = (Town) p2.getCardData();
					if (t3.level.read().intValue() < 3) {
						BattleCardSprite l2 = this.player.lords.get(i2);
						if (l2 != null) {
							int power2 = ((Lord) l2.getCardData()).getStrength();
							if (this.player.gold.read().intValue() >= t3.getNextLevel() && power2 > maxPower) {
								maxPower = power2;
								t2 = p2;
							}
						}
					}
				}
			}
			// This candidate ignores level and gold; the checks after the selection reject it if
			// it cannot be leveled.
			BattleCardSprite t4 = null;
			int minPower = 999;
			for (int i3 = 0; i3 < this.player.towns.size(); i3++) {
				BattleCardSprite p3 = this.player.towns.get(i3);
				if (p3 != null) {
					int power3 = ((Town) p3.getCardData()).getPower();
					if (power3 < minPower) {
						minPower = power3;
						t4 = p3;
					}
				}
			}
			BattleCardSprite t5 = null;
			maxPower = -1;
			for (int i4 = 0; i4 < this.player.towns.size(); i4++) {
				BattleCardSprite p4 = this.player.towns.get(i4);
				if (p4 != null) {
					Town holder = (Town) p4.getCardData();
					if (holder.level.read().intValue() < 4) {
						int power4 = holder.getPower();
						if (this.player.gold.read().intValue() >= holder.getNextLevel() && power4 > maxPower) {
							maxPower = power4;
							t5 = p4;
						}
					}
				}
			}
			// Only the priority town and the containsValue(2) candidate count as found; the others
			// are refused at level 3 while more than 5 turns remain.
			boolean found = false;
			BattleCardSprite target = null;
			if (place != null) {
				found = true;
				target = place;
			} else if (t1 != null) {
				found = true;
				target = t1;
			} else if (t2 != null) {
				target = t2;
			} else if (t4 != null) {
				target = t4;
			} else if (t5 != null) {
				target = t5;
			}
			if (target == null) {
				this.landPlaceState = 0;
				return false;
			}
			Town town = (Town) target.getCardData();
			if (town.level.read().intValue() >= 4) {
				this.landPlaceState = 0;
				return false;
			}
			if (!found && town.level.read().intValue() >= 3 && this.gameMgr.remainingTurns() > 5) {
				this.landPlaceState = 0;
				return false;
			}
			int needed = Town.getTierBonus(town.level.read().intValue() + 1) - town.getTierIndex();
			updateLandNeed();
			Log.e("SuperAI", "currLand:" + this.player.getFreeLand() + "need:" + needed + "MaxNeedLand:" + this.landUpgradeNeed);
			int cost = town.getNextLevel();
			// Land at or below the level's tier need is bought first with buyLandCard, which then
			// decides the result.
			if (this.player.getFreeLand() <= needed) {
				return buyLandCard();
			}
			if (this.player.gold.read().intValue() < cost) {
				this.landPlaceState = 0;
				return false;
			}
			this.player.playCard(target.getAttackValue(), -1);
			updateMaxLevel();
			updateLandNeed();
			Log.e("SuperAI", "next 46");
			scheduleNextTurn();
			Log.e("SuperAI", "levelUpTown:" + town.garrisonSlot.read().intValue());
			return true;
		}
		this.landPlaceState = 0;
		return false;
	}

	/**
	 * Buys a random strategy card. It needs room in hand, gold, no food lead over 5, and at least
	 * one lord with either a town card in hand or fewer than 3 army cards.
	 */
	private boolean trySpecialSpell() {//嘗試購買戰術
		if (this.player.isHandAtLimit() || this.player.gold.read().intValue() == 0) {
			this.randomSpellState = 0;
			return false;
		} else if (this.player.totalArmyFood() > this.opponent.totalArmyFood() + 5) {
			this.randomSpellState = 0;
			return false;
		} else if (this.player.countLords() != 0 && (this.player.countTownCardsInHand() != 0 || this.player.getArmyCards().size() < 3)) {
			int canBuyType2 = !this.player.hasHandCardType(2) && this.player.getStrategyStock(2) > 0 ? 1 : 0;
			int warColorCount = 0;
			for (int i = 0; i < 3; i++) {
				if (this.player.getLordSlot(i) != null) {
					BattleCardSprite lc = this.player.lords.get(i);
					// Sums each placed lord's unitBonus; kind 4 is an allowed choice only when
					// this total exceeds 3 and no kind-4 card is held.
					warColorCount = (lc == null ? 0 : ((Lord) lc.getCardData()).unitBonus.read().intValue()) + warColorCount;
				}
			}
			int canBuyType4 = !this.player.hasHandCardType(4) && warColorCount > 3 && this.player.getStrategyStock(4) > 0 ? 1 : 0;
			// The array has nine entries; only index 2 and index 4 can be 0, and the chosen index
			// is passed straight to buyStrategy.
			int choice = DeviceUtils.pickRandom(new int[]{1, 1, canBuyType2, 1, canBuyType4, 1, 1, 1, 1});
			this.player.buyStrategy(choice);
			Log.e("SuperAI", "" + choice);
			Log.e("SuperAI", "next 47");
			scheduleNextTurn();
			return true;
		} else {
			this.randomSpellState = 0;
			return false;
		}
	}

	/**
	 * Buys tactic 0 and marks it pending; it is played once the opponent's gold reaches
	 * stealGoldThreshold.
	 */
	private void stealSmallGold()//買小偷 搶奪對方一半金幣
	{
		Log.e("SuperAI", "\u8cb7\u5c0f\u5077 \u6436\u596a\u5c0d\u65b9\u4e00\u534a\u91d1\u5e63");
		this.pendingSmallSteal = true;
		this.player.buyTactic(0);
	}

	/**
	 * Buys tactic 1; it is played once the opponent's total town tax reaches investThreshold.
	 */
	private void stealTaxGold()//買稅金掠奪 搶奪對方未收稅金
	{
		Log.e("SuperAI", "\u8cb7\u7a05\u91d1\u63a0\u596a \u6436\u596a\u5c0d\u65b9\u672a\u6536\u7a05\u91d1");
		this.pendingTaxSteal = true;
		this.player.buyTactic(1);
	}

	/**
	 * Buys tactic 6; it is played once the player's own spare tax reaches buyThreshold.
	 */
	private void stealFromOpponent()
	{
		Log.e("SuperAI", "");
		this.pendingPlunder = true;
		this.player.buyTactic(6);
	}

	/**
	 * Buys tactic 2; it is played once opponent lords plus opponent town cards reach
	 * annexThreshold.
	 */
	private void buyPopulationSale()//買人口販賣 獲得對方領土數X3的金幣
	{
		Log.e("SuperAI", "\u8cb7\u4eba\u53e3\u8ca9\u8ce3 \u7372\u5f97\u5c0d\u65b9\u9818\u571f\u6578X3\u7684\u91d1\u5e63");
		this.pendingBorderTrade = true;
		this.player.buyTactic(2);
	}

	/**
	 * Buys tactic 3; it is played once the player's field score reaches buyThreshold.
	 */
	private void buyNewYearCeremony()//買豐年祭 獲得自己場上卡片分數
	{
		Log.e("SuperAI", "\u8cb7\u8c50\u5e74\u796d \u7372\u5f97\u81ea\u5df1\u5834\u4e0a\u5361\u7247\u5206\u6578");
		this.pendingHolidayCard = true;
		this.player.buyTactic(3);
	}

	/**
	 * Buys tactic 4; its pending play has no condition, and it arms pendingAttack when free
	 * reputation remains.
	 */
	private void buyReputationHit()//買毀謗 扣對方1威望
	{
		Log.e("SuperAI", "\u8cb7\u6bc0\u8b17 \u6263\u5c0d\u65b91\u5a01\u671b");
		this.pendingDeluxe = true;
		this.player.buyTactic(4);
	}

	/**
	 * Buys tactic 5; its pending play has no condition.
	 */
	private void buyLandRedistrict()//買土地重劃 扣對方1領土
	{
		Log.e("SuperAI", "\u8cb7\u571f\u5730\u91cd\u5283 \u6263\u5c0d\u65b91\u9818\u571f");
		this.pendingLandRedistrict = true;
		this.player.buyTactic(5);
	}

	/**
	 * Resets every per-turn state at the start of a turn, before takeAction is called. Nothing
	 * changes once the game is over.
	 */
	@Override
	public final void prepare() {//回合開始的準備
		if (!this.gameMgr.gameOver) {
			Log.e("SuperAI", "TrunStar");
			this.goldBuyCounter = 0;
			this.armyUpgradeTurns = 1;
			this.landUpgradeTurns = 1;
			// Example: no lord cards in hand and two towns without a lord give 1 - 0 + 2 = 3 lord
			// cards needed.
			int i = 1 - this.player.countLordCardsInHand();
			PlayerBoard b = this.player;
			int amount = 0;
			for (int i2 = 0; i2 < 3; i2++) {
				if (b.towns.get(i2) != null && b.lords.get(i2) == null) {
					amount++;
				}
			}
			this.lordCardNeed = i + amount;
			if (this.lordCardNeed < 0) {
				this.lordCardNeed = 0;
			}
			int i3 = 1 - this.player.countTownCardsInHand();
			PlayerBoard c = this.player;
			int amount2 = 0;
			for (int i4 = 0; i4 < 3; i4++) {
				if (c.lords.get(i4) != null && c.towns.get(i4) == null) {
					amount2++;
				}
			}
			this.townCardNeed = i3 + amount2;
			if (this.townCardNeed < 0) {
				this.townCardNeed = 0;
			}
			this.lordCardState = this.player.countLordCardsInHand() + 1;
			this.lordLevelState = 1;
			PlayerBoard b2 = this.player;
			boolean found = false;
			for (int i5 = 0; i5 < 3; i5++) {
				BattleCardSprite l = b2.getLordSlot(i5);
				if (l != null) {
					Lord aiCard = (Lord) l.getCardData();
					// && binds tighter than ||, so a lord with containsValue(5) sets state 3
					// whether or not its town slot is empty.
					if (b2.getTownSlot(i5) == null && aiCard.containsValue(2) || aiCard.containsValue(5)) {
						found = true;
						break;
					}
				}
			}
			if (found) {
				this.townCardState = 3;
			} else {
				this.townCardState = this.player.countTownCardsInHand() + 1;
			}
			// landPlaceState is 2 when a priority town exists and 1 otherwise.
			this.landPlaceState = 1;
			if (this.player.findPriorityTown() >= 0) {
				this.landPlaceState++;
			}
			this.randomSpellState = 1;
			this.armyBuyState = 1;
			this.armyLevelState = 1;
			this.logicCount = 0;
			updateMaxLevel();
			updateArmyNeed();
			updateLandNeed();
		}
	}

	/**
	 * Loops until an action succeeds. Needs are refreshed on each pass, and each failed pass
	 * raises logicCount, so at most 17 passes run before fallbackAction, which always succeeds,
	 * ends the loop.
	 */
	@Override
	protected final void takeAction() {
		//主體流程
		if (!this.gameMgr.gameOver) {
			while (true) {
				//情報取得與修正
				updateMaxLevel();
				updateArmyNeed();
				updateLandNeed();
				boolean finalResult;
				decide: {
					//重複上限邏輯
					if (logicCount > 15) {
						Log.e("SuperAI", "LogicCount:" + logicCount);
						Log.e("SuperAI", "NoAction 0");
						logicCount = 0;
						finalResult = fallbackAction();
						break decide;
					}
					Log.e("SuperAI", "Logic 0");
					//指定行動檢查
					if (this.pendingSmallSteal && this.opponent.gold.read().intValue() >= this.stealGoldThreshold) {
						this.pendingSmallSteal = false;
						playAction(0);
						Log.e("SuperAI", "next 0");
						scheduleNextTurn();
						finalResult = true;
					} else if (this.pendingTaxSteal && this.opponent.totalTownTax() >= this.investThreshold) {
						this.pendingTaxSteal = false;
						playAction(1);
						Log.e("SuperAI", "next 1");
						scheduleNextTurn();
						finalResult = true;
					} else if (this.pendingPlunder && this.player.getSpareTax() >= this.buyThreshold) {
						this.pendingPlunder = false;
						playAction(6);
						Log.e("SuperAI", "next 1.1");
						scheduleNextTurn();
						finalResult = true;
					} else if (this.pendingBorderTrade && this.opponent.countLords() + this.opponent.countTownCardsInHand() >= this.annexThreshold) {
						this.pendingBorderTrade = false;
						playAction(2);
						Log.e("SuperAI", "next 2");
						scheduleNextTurn();
						finalResult = true;
					} else if (this.pendingHolidayCard && this.player.getFieldScore() >= this.buyThreshold) {
						this.pendingHolidayCard = false;
						playAction(3);
						Log.e("SuperAI", "next 3");
						scheduleNextTurn();
						finalResult = true;
					} else if (this.pendingDeluxe) {
						if (this.player.getFreeReputation() > 0) {
							this.pendingAttack = true;	//接著準備攻擊
						}
						this.pendingDeluxe = false;
						playAction(4);
						Log.e("SuperAI", "next 4");
						scheduleNextTurn();
						finalResult = true;
					} else if (this.pendingLandRedistrict) {//指定土地重劃
						this.pendingLandRedistrict = false;
						playAction(5);
						Log.e("SuperAI", "next 5");
						scheduleNextTurn();
						finalResult = true;
					} else if (this.pendingInvestigation && this.opponent.hand.size() >= this.rankTroopThreshold) {//指定調查
						this.pendingInvestigation = false;
						playAction(7);
						Log.e("SuperAI", "next 6");
						scheduleNextTurn();
						finalResult = true;
					} else if (this.pendingAssassin && this.opponent.countSoldiers() >= this.assassinThreshold) {
						this.pendingAssassin = false;
						playAction(8);
						Log.e("SuperAI", "next 7");
						scheduleNextTurn();
						finalResult = true;
					} else if (this.pendingPurchase) {
						this.pendingPurchase = false;
						if (!buyScoreCard()) {
							if (this.player.getFieldScore() >= this.buyThreshold) {
								buyNewYearCeremony();
							} else if (this.opponent.countTownCardsInHand() + this.opponent.countLords() >= this.annexThreshold) {
								buyPopulationSale();
							}
						}
						Log.e("SuperAI", "next 8");
						scheduleNextTurn();
						finalResult = true;
					} else if (this.pendingAttack) {
						this.pendingAttack = false;
						Log.e("SuperAI", "");
						finalResult = tryAttack();
					} else if (this.pendingRetry) {
						finalResult = tryAttack();
					} else {
						// On the final turn it tries an attack, then a forced retry when trailing
						// by 10 or more points, then gold-earning tactics, then spending 10 or
						// more gold on score.
						if (this.gameMgr.remainingTurns() == -1) {
							if (tryAttack()) {
								finalResult = true;
								break decide;
							}
							if (this.opponent.score.read().intValue() - this.player.score.read().intValue() >= 10) {
								this.pendingRetry = true;
								if (tryAttack()) {
									finalResult = true;
									break decide;
								}
							}
							if (this.player.actions.read().intValue() > 2 && this.player.gold.read().intValue() > 1
									&& this.player.gold.read().intValue() < 20 && !this.player.isHandAtLimit()) {
								if (this.opponent.gold.read().intValue() >= this.stealGoldThreshold) {
									stealSmallGold();
									Log.e("SuperAI", "next 9");
									scheduleNextTurn();
									finalResult = true;
									break decide;
								}
								if (this.opponent.countTownCardsInHand() + this.opponent.countLords() >= this.annexThreshold) {
									buyPopulationSale();
									Log.e("SuperAI", "next 10");
									scheduleNextTurn();
									finalResult = true;
									break decide;
								}
								if (this.player.getFieldScore() >= this.buyThreshold) {
									buyNewYearCeremony();
									Log.e("SuperAI", "next 11");
									scheduleNextTurn();
									finalResult = true;
									break decide;
								}
								if (this.opponent.totalTownTax() >= this.buyThreshold) {
									stealTaxGold();
									Log.e("SuperAI", "next 11.1");
									scheduleNextTurn();
									finalResult = true;
									break decide;
								}
								if (this.opponent.countSoldiers() >= this.assassinThreshold) {
									buyAssassinate();
									Log.e("SuperAI", "next 11.2");
									scheduleNextTurn();
									finalResult = true;
									break decide;
								}
								if (this.opponent.hand.size() >= this.rankTroopThreshold) {
									buyAssetInvestigation();
									Log.e("SuperAI", "next 11.3");
									scheduleNextTurn();
									finalResult = true;
									break decide;
								}
							}
							if (this.player.gold.read().intValue() >= 25) {
								this.player.buyTownOrLord(1);
								Log.e("SuperAI", "next 12");
								scheduleNextTurn();
								finalResult = true;
								break decide;
							}
							if (this.player.gold.read().intValue() >= 10) {
								this.player.buyTownOrLord(0);
								Log.e("SuperAI", "next 13");
								scheduleNextTurn();
								finalResult = true;
								break decide;
							}
						}
						// With 19 or more turns left it may buy strategy 4 when the opponent has
						// town cards but no army food, once a skill roll passes.
						if (this.gameMgr.remainingTurns() >= 19 && rollSkill() && this.opponent.countTownCardsInHand() > 0 && this.opponent.totalArmyFood() == 0
								&& this.player.countLords() > 0 && !this.player.hasHandCardType(4) && this.player.gold.read().intValue() > 0) {
							this.player.buyStrategy(4);
							Log.e("SuperAI", "next 17");
							scheduleNextTurn();
							finalResult = true;
							break decide;
						}
						if (this.gameMgr.remainingTurns() >= 17 && rollSkill()) {
							if (this.opponent.getFreeLand() == 0 && this.opponent.gold.read().intValue() <= 2 && this.player.gold.read().intValue() > 0
									&& !this.player.isHandAtLimit() && this.player.getTacticStock(5) > 0 && RandomUtil.randomInt(0, 1) == 0) {
								buyLandRedistrict();
								Log.e("SuperAI", "next 13.2");
								scheduleNextTurn();
								finalResult = true;
								break decide;
							}
							if (this.player.countTownCardsInHand() > 0 && this.player.countTownCardsInHand() <= 2 && this.opponent.totalArmyFood() == 0) {
								if (this.player.gold.read().intValue() > 0 && this.player.countTownCardsInHand() == 0 && this.player.actions.read().intValue() >= 2) {
									buyTownCard();
									Log.e("SuperAI", "next 14");
									scheduleNextTurn();
									finalResult = true;
									break decide;
								}
								if (this.player.countTownCardsInHand() == 1) {
									putTownCard();
									Log.e("SuperAI", "next 15");
									scheduleNextTurn();
									finalResult = true;
									break decide;
								}
							}
						}
						Log.e("SuperAI", "Logic 1");
						// Eight action types get fixed base weights: spend money 6, army and land
						// 5, tactic 4, tax 3, strategy 2, attack 1, town level and reserve 0.
						ArrayList<IntCounter> advantageList = new ArrayList<>();
						advantageList.add(new IntCounter(0));
						advantageList.add(new IntCounter(1));
						advantageList.add(new IntCounter(2));
						advantageList.add(new IntCounter(3));
						advantageList.add(new IntCounter(4));
						advantageList.add(new IntCounter(5));
						advantageList.add(new IntCounter(6));
						advantageList.add(new IntCounter(7));
						advantageList.get(2).add(6);
						advantageList.get(3).add(5);
						advantageList.get(0).add(4);
						advantageList.get(4).add(3);
						advantageList.get(1).add(2);
						advantageList.get(7).add(1);
						advantageList.get(5).add(0);
						advantageList.get(6).add(0);
						// With fewer than 18 turns left and a passed roll, board comparisons add
						// to these weights. Some additions, such as food differences, can be
						// negative.
						if (this.gameMgr.remainingTurns() < 18 && rollSkill()) {
							if (this.player.getFreeLand() <= 0 || this.player.getFreeReputation() <= 0) {
								advantageList.get(3).add(1);
							}
							if (this.opponent.gold.read().intValue() > this.stealGoldThreshold) {
								advantageList.get(0).add(2);
							}
							if (this.opponent.totalTownTax() > this.investThreshold) {
								advantageList.get(0).add(2);
							}
							if (this.opponent.countSoldiers() > this.assassinThreshold) {
								advantageList.get(0).add(2);
							}
							if (this.opponent.hand.size() > this.rankTroopThreshold) {
								advantageList.get(0).add(2);
							}
							if (this.player.getSpareTax() >= this.buyThreshold) {
								advantageList.get(0).add(2);
							}
							if (this.opponent.totalArmyFood() > this.player.totalArmyFood()) {
								advantageList.get(1).add(this.player.totalArmyFood() - this.opponent.totalArmyFood());
							}
							if (this.player.countArmyCards() == 0) {
								advantageList.get(1).add(1);
							}
							if (this.opponent.countArmyCards() > this.player.countArmyCards()) {
								advantageList.get(1).add(this.opponent.countArmyCards() - this.player.countArmyCards());
							}
							if (this.player.totalArmyFood() > this.opponent.totalArmyFood() || this.opponent.countArmyCards() == 0) {
								advantageList.get(7).add(this.player.totalArmyFood() - this.opponent.totalArmyFood());
							}
							if (this.player.gold.read().intValue() > this.stealGoldThreshold) {
								advantageList.get(2).add(this.player.gold.read().intValue() - this.stealGoldThreshold);
							}
							if (this.player.totalTownTax() > this.investThreshold) {
								advantageList.get(4).add(this.player.totalTownTax() - this.investThreshold);
							}
							if (this.opponent.countTownCardsInHand() > this.player.countTownCardsInHand()) {
								advantageList.get(5).add(this.opponent.countTownCardsInHand() - this.player.countTownCardsInHand());
							}
							if (this.player.findPriorityTown() >= 0) {
								advantageList.get(5).add(3);
							}
							if (this.opponent.countLords() > this.player.countLords()) {
								advantageList.get(6).add(this.player.totalTownTax() - this.investThreshold);
							}
							if (this.opponent.totalArmyFood() > this.player.totalArmyFood()) {
								advantageList.get(6).add(this.opponent.totalArmyFood() - this.player.totalArmyFood());
							}
						}
						// After sorting, the types are tried in order until one produces a
						// behavior.
						QuickSorter.sortDescending(advantageList);
						Log.e("SuperAI", "Logic=" + advantageList.get(0).getLabel() + ", " + advantageList.get(1).getLabel() + ", " + advantageList.get(2).getLabel() + ", " + advantageList.get(3).getLabel() + ", " + advantageList.get(4).getLabel() + ", " + advantageList.get(5).getLabel() + ", " + advantageList.get(6).getLabel() + ", " + advantageList.get(7).getLabel());
						if (rollSkill()) {
							boolean behavior = false;
							Iterator<IntCounter> it = advantageList.iterator();
							while (it.hasNext()) {
								switch (it.next().type) {
									// Plays held tactics 7, 8, 3 and 2 first, then buys one tactic
									// whose conditions and random chance hold. Most buys with 3
									// actions and enough gold also call flagBuyMode.
									case 0://thinkTacticCard
										Log.e("SuperAI", "thinkTacticCard\u7b56\u7565");
										tactic: {
											if (this.player.hasStrategyOfType(7) && this.opponent.hand.size() >= this.rankTroopThreshold) {
												flagBuyMode();
												playAction(7);
												Log.e("SuperAI", "next 20.3");
												scheduleNextTurn();
												behavior = true;
												break tactic;
											}
											if (this.player.hasStrategyOfType(8)) {
												flagBuyMode();
												playAction(8);
												Log.e("SuperAI", "next 20.5");
												scheduleNextTurn();
												behavior = true;
												break tactic;
											}
											if (this.player.hasStrategyOfType(3)) {
												flagBuyMode();
												playAction(3);
												Log.e("SuperAI", "next 21");
												scheduleNextTurn();
												behavior = true;
												break tactic;
											}
											if (this.player.hasStrategyOfType(2)) {
												flagBuyMode();
												playAction(2);
												Log.e("SuperAI", "next 22");
												scheduleNextTurn();
												behavior = true;
												break tactic;
											}
											if (this.player.gold.read().intValue() == 0 || this.player.isHandAtLimit()) {
												break tactic;
											}
											if (this.player.getTacticStock(4) > 0 && this.opponent.getFreeReputation() == 0) {
												buyReputationHit();
												Log.e("SuperAI", "next 27");
												scheduleNextTurn();
												behavior = true;
												break tactic;
											}
											if (this.player.getTacticStock(0) > 0 && this.opponent.gold.read().intValue() >= this.stealGoldThreshold) {
												if (this.player.actions.read().intValue() == 3 && this.player.gold.read().intValue() >= 8) {
													flagBuyMode();
													stealSmallGold();
													Log.e("SuperAI", "next 23");
													scheduleNextTurn();
													behavior = true;
													break tactic;
												}
												if (this.player.actions.read().intValue() <= 2 && this.player.gold.read().intValue() <= 7) {
													stealSmallGold();
													Log.e("SuperAI", "next 24");
													scheduleNextTurn();
													behavior = true;
													break tactic;
												}
											}
											// Chance for tactic 1 is (tax - investThreshold) * 5 +
											// 60 out of 100. Example: tax 12 gives 75.
											if (this.player.getTacticStock(1) > 0 && this.opponent.totalTownTax() >= this.investThreshold && RandomUtil.randomInt(0, 99) < (this.opponent.totalTownTax() < this.investThreshold ? 0 : ((this.opponent.totalTownTax() - this.investThreshold) * 5) + 60)) {
												if (this.player.actions.read().intValue() == 3 && this.player.gold.read().intValue() >= 6) {
													flagBuyMode();
													stealTaxGold();
													Log.e("SuperAI", "next 25");
													scheduleNextTurn();
													behavior = true;
													break tactic;
												}
												if (this.player.actions.read().intValue() <= 2 && this.player.gold.read().intValue() <= 5) {
													stealTaxGold();
													Log.e("SuperAI", "next 25.1");
													scheduleNextTurn();
													behavior = true;
													break tactic;
												}
											}
											if (this.player.getTacticStock(6) > 0 && this.player.getSpareTax() >= this.buyThreshold) {
												flagBuyMode();
												stealFromOpponent();
												Log.e("SuperAI", "next 26.1");
												scheduleNextTurn();
												behavior = true;
												break tactic;
											}
											// Tactic 7 is bought with a 50, 80 or 100 chance at
											// opponent hand sizes 4, 5 or 6, and never at other
											// sizes.
											if (this.player.getTacticStock(7) > 0) {
												int roll = RandomUtil.randomInt(0, 99);
												int threshold;
												switch (this.opponent.hand.size()) {
													case 4:
														threshold = 50;
														break;
													case 5:
														threshold = 80;
														break;
													case 6:
														threshold = 100;
														break;
													default:
														threshold = 0;
														break;
												}
												if (roll < threshold && this.player.actions.read().intValue() == 3 && this.player.gold.read().intValue() >= 14) {
													flagBuyMode();
													buyAssetInvestigation();
													Log.e("SuperAI", "next 29");
													scheduleNextTurn();
													behavior = true;
													break tactic;
												}
											}
											// Chance for tactic 8 is soldiers * 10 once the
											// threshold is reached. Example: 5 soldiers gives 50.
											if (this.player.getTacticStock(8) > 0 && RandomUtil.randomInt(0, 99) < (this.opponent.countSoldiers() < this.assassinThreshold ? 0 : this.opponent.countSoldiers() * 10)
													&& this.player.actions.read().intValue() == 3 && this.player.gold.read().intValue() >= 14) {
												flagBuyMode();
												buyAssassinate();
												Log.e("SuperAI", "next 30");
												scheduleNextTurn();
												behavior = true;
												break tactic;
											}
											if (this.player.getTacticStock(2) > 0 && this.opponent.countTownCardsInHand() + this.opponent.countLords() >= this.annexThreshold) {
												int roll = RandomUtil.randomInt(0, 99);
												int threshold;
												switch (this.opponent.countLords() + this.opponent.countTownCardsInHand()) {
													case 4:
														threshold = 10;
														break;
													case 5:
														threshold = 50;
														break;
													case 6:
														threshold = 100;
														break;
													default:
														threshold = 0;
														break;
												}
												if (roll < threshold) {
													if (this.player.actions.read().intValue() == 3 && this.player.gold.read().intValue() >= 14) {
														flagBuyMode();
														buyPopulationSale();
														Log.e("SuperAI", "next 31");
														scheduleNextTurn();
														behavior = true;
														break tactic;
													}
													if (this.player.actions.read().intValue() <= 2 && this.player.gold.read().intValue() <= 2) {
														buyPopulationSale();
														Log.e("SuperAI", "next 32");
														scheduleNextTurn();
														behavior = true;
														break tactic;
													}
													if (this.gameMgr.remainingTurns() <= 8) {
														flagBuyMode();
														buyPopulationSale();
														Log.e("SuperAI", "next 32.1");
														scheduleNextTurn();
														behavior = true;
														break tactic;
													}
												}
											}
											if (this.player.getTacticStock(3) > 0 && this.player.getFieldScore() >= this.buyThreshold
													&& RandomUtil.randomInt(0, 99) < (this.player.getFieldScore() < this.buyThreshold ? 0 : (this.player.getFieldScore() - this.buyThreshold) * 10 + 50)) {
												if (this.player.actions.read().intValue() == 3 && this.player.gold.read().intValue() >= 14) {
													flagBuyMode();
													buyNewYearCeremony();
													Log.e("SuperAI", "next 33");
													scheduleNextTurn();
													behavior = true;
													break tactic;
												}
												if (this.player.actions.read().intValue() <= 2 && this.player.gold.read().intValue() <= 2) {
													buyNewYearCeremony();
													Log.e("SuperAI", "next 34");
													scheduleNextTurn();
													behavior = true;
													break tactic;
												}
												if (this.gameMgr.remainingTurns() <= 8) {
													flagBuyMode();
													buyNewYearCeremony();
													Log.e("SuperAI", "next 34.1");
													scheduleNextTurn();
													behavior = true;
													break tactic;
												}
											}
											if (this.player.getTacticStock(5) > 0 && this.opponent.getFreeLand() == 0 && this.opponent.countTownCardsInHand() >= 2 && this.opponent.gold.read().intValue() <= 2) {
												buyLandRedistrict();
												Log.e("SuperAI", "next 28");
												scheduleNextTurn();
												behavior = true;
											}
										}
										break;
									// The strategy-buy chance is forced to 100 on a retry.
									// Otherwise it is 10 per extra enemy army card minus 5 per own
									// card, plus 70 and 10 per food point when the opponent's food
									// is at least as high. Example: 3 vs 1 cards and food 6 vs 4
									// give 15 + 70 + 20 = 105.
									case 1://thinkStrategyCard
										Log.e("SuperAI", "thinkStrategyCard\u6230\u8853");
										if (this.player.gold.read().intValue() != 0 && !this.player.isHandAtLimit()) {
											int roll = RandomUtil.randomInt(0, 99);
											int threashold;
											if (this.pendingRetry) {
												threashold = 100;
											} else if (this.player.hand.size() >= 5) {
												threashold = 0;
											} else if (this.player.countLords() + this.player.countTownCardsInHand() == 0 && this.player.hand.size() >= 4) {
												threashold = 0;
											} else {
												threashold = ((this.opponent.countArmyCards() - this.player.countArmyCards()) * 10) - (this.player.countArmyCards() * 5);
												if (this.opponent.totalArmyFood() >= this.player.totalArmyFood()) {
													threashold += 70;
													threashold += (this.opponent.totalArmyFood() - this.player.totalArmyFood()) * 10;
												}
											}
											if (roll < threashold) {
												if (this.player.countArmyCards() <= 0 && RandomUtil.randomInt(0, 1) == 0) {
													behavior = trySpecialSpell();
												} else if (this.player.countLords() > 0 && Math.abs(this.player.totalArmyFood() - this.opponent.totalArmyFood()) <= 2 && this.player.getStrategyStock(0) > 0) {
													this.player.buyStrategy(0);
													Log.e("SuperAI", "next 15.1");
													scheduleNextTurn();
													behavior = true;
												} else if (this.player.countLords() > 0 && this.opponent.countSoldiers() >= 2 && this.player.getStrategyStock(1) > 0) {
													this.player.buyStrategy(1);
													Log.e("SuperAI", "next 15.2");
													scheduleNextTurn();
													behavior = true;
												} else if (this.player.countLords() > 0 && Math.abs(this.player.totalArmyFood() - this.opponent.totalArmyFood()) <= 2 && this.player.getStrategyStock(3) > 0) {
													this.player.buyStrategy(3);
													Log.e("SuperAI", "next 15.3");
													scheduleNextTurn();
													behavior = true;
												} else if (this.player.totalArmyFood() > this.opponent.totalArmyFood() && !this.player.hasHandCardType(4) && this.player.getStrategyStock(4) > 0) {
													this.player.buyStrategy(4);
													Log.e("SuperAI", "next 17");
													scheduleNextTurn();
													behavior = true;
												} else if (this.opponent.hasHandCardType(2) && !this.player.hasHandCardType(5) && this.player.getStrategyStock(5) > 0) {
													this.player.buyStrategy(5);
													Log.e("SuperAI", "next 18");
													scheduleNextTurn();
													behavior = true;
												} else if (this.player.totalArmyFood() < this.opponent.totalArmyFood() && this.player.strategyBuys >= 6 && !this.player.hasHandCardType(6) && this.player.getStrategyStock(6) > 0) {
													this.player.buyStrategy(6);
													Log.e("SuperAI", "next 16");
													scheduleNextTurn();
													behavior = true;
												} else if (this.player.totalArmyFood() < this.opponent.totalArmyFood() && (!this.opponent.hasHandCardType(5) && !this.player.hasHandCardType(2) || this.opponent.hasHandCardType(5)) && this.player.getStrategyStock(2) > 0) {
													this.player.buyStrategy(2);
													Log.e("SuperAI", "next 19");
													scheduleNextTurn();
													behavior = true;
												} else if (this.player.totalArmyFood() < this.opponent.totalArmyFood() && this.player.countLords() <= this.player.getFreeReputation() && !this.player.hasHandCardType(8) && this.player.getStrategyStock(8) > 0) {
													this.player.buyStrategy(8);
													Log.e("SuperAI", "next 20");
													scheduleNextTurn();
													behavior = true;
												} else if (this.player.countArmyCards() <= 0 && RandomUtil.randomInt(0, 1) == 1) {
													behavior = trySpecialSpell();
												}
											}
										}
										break;
									// Buys score with 16 or more gold, or tries lord level, town
									// level and score with 6 to 15 gold; both need 2 or fewer
									// actions left.
									case 2://thinkSpendMoney
										Log.e("SuperAI", "thinkSpendMoney\u82b1\u9322");
										if (this.player.gold.read().intValue() >= 16 && this.player.actions.read().intValue() <= 2 && buyScoreCard()) {
											behavior = true;
										} else if (this.player.gold.read().intValue() >= 6 && this.player.gold.read().intValue() <= 15 && this.player.actions.read().intValue() <= 2) {
											if (levelUpLord()) {
												behavior = true;
											} else if (levelUpTown()) {
												behavior = true;
											} else if (buyScoreCard()) {
												behavior = true;
											}
										}
										break;
									case 3://thinkArmyAndLand
										Log.e("SuperAI", "");
										if (this.gameMgr.remainingTurns() != -1) {
											if (this.player.getFreeReputation() <= 0 && buyArmyCard()) {
												behavior = true;
											} else if (this.player.getFreeLand() <= 0 && buyLandCard()) {
												behavior = true;
											}
										}
										break;
									case 4://thinkTakeTax
										Log.e("SuperAI", "thinkTakeTax\u6536\u7a05");
										if (takeTax()) {
											behavior = true;
										}
										break;
									case 5://thinkLevelUpTown
										Log.e("SuperAI", "");
										if (this.player.findPriorityTown() >= 0 && levelUpTown()) {
											behavior = true;
										}
										break;
									// The break statements here leave only the switch, and the
									// behavior check after it ends the loop. It buys a lord or
									// town when behind by a random margin, then places or
									// upgrades.
									case 6://thinkReserve
										Log.e("SuperAI", "");
										if (this.player.totalArmyFood() <= this.opponent.totalArmyFood() + 3) {
											int limit1 = this.opponent.countLords() - this.player.countLords();
											if (this.player.countLords() < this.opponent.countLords() && RandomUtil.randomInt(1, 5) <= limit1 && buyLordCard()) {
												behavior = true;
												break;
											}
											int limit2 = this.opponent.countOwnedTowns() - this.player.countOwnedTowns();
											if (this.player.countOwnedTowns() < this.opponent.countOwnedTowns() && RandomUtil.randomInt(1, 5) <= limit2) {
												if (buyTownCard()) {
													behavior = true;
													break;
												}
												if (putTownCard()) {
													behavior = true;
													break;
												}
											}
											if (putLordCard()) {
												behavior = true;
											} else if (levelUpLord()) {
												behavior = true;
											} else if (tryBuyArmy()) {
												behavior = true;
											} else if (tryLevelUpArmy()) {
												behavior = true;
											}
										}
										break;
									case 7://thinkAttack
										Log.e("SuperAI", "thinkAttack\u9032\u653b");
										if (tryAttack()) {
											behavior = true;
										}
										break;
									default:
										break;
								}
								// The first action type that acts stops the walk over the sorted
								// list.
								if (behavior) {
									break;
								}
							}
							if (behavior) {
								finalResult = true;
								break decide;
							}
						}
						
						Log.e("SuperAI", "Logic 8");
						// A coin flip decides whether placing a lord under a taxed town or placing
						// a town under a lord with income 2 or more is tried first.
						if (RandomUtil.randomInt(0, 1) == 0) {
							BattleCardSprite townWithMaxTax = this.player.findTownWithMaxTax();
							if (townWithMaxTax != null && ((Town) townWithMaxTax.getCardData()).income.read().intValue() > 0 && putLordCard()) {
								finalResult = true;
								break decide;
							}
							BattleCardSprite bestLord = this.player.findLordWithMaxIncome();
							if (bestLord != null && ((Lord) bestLord.getCardData()).income.read().intValue() >= 2 && putTownCard()) {
								finalResult = true;
								break decide;
							}
						} else {
							BattleCardSprite bestLord = this.player.findLordWithMaxIncome();
							if (bestLord != null && ((Lord) bestLord.getCardData()).income.read().intValue() >= 2 && putTownCard()) {
								finalResult = true;
								break decide;
							}
							BattleCardSprite townWithMaxTax2 = this.player.findTownWithMaxTax();
							if (townWithMaxTax2 != null && ((Town) townWithMaxTax2.getCardData()).income.read().intValue() > 0 && putLordCard()) {
								finalResult = true;
								break decide;
							}
						}
						if (this.player.findStrongestLord() >= 0) {
							this.armyLevelState = 3;
						} else {
							this.armyLevelState = 1;
						}
						Log.e("SuperAI", "0" + this.armyUpgradeTurns + this.landUpgradeTurns + this.lordCardNeed + this.lordCardState + this.lordLevelState + this.townCardNeed + this.townCardState + this.landPlaceState + this.randomSpellState + this.armyBuyState + this.armyLevelState);
						// The array holds 0 and then the state and need counters in the same order
						// as the case labels: index 0 gold, 1 army card, 2 land card, and so on to
						// 11 army level. Any other result falls back.
						switch (DeviceUtils.pickRandom(new int[]{0, this.armyUpgradeTurns, this.landUpgradeTurns, this.lordCardNeed, this.lordCardState, this.lordLevelState, this.townCardNeed, this.townCardState, this.landPlaceState, this.randomSpellState, this.armyBuyState, this.armyLevelState})) {
							case 0:
								finalResult = tryBuyGold();
								break;
							case 1:
								finalResult = buyArmyCard();
								break;
							case 10:
								finalResult = tryBuyArmy();
								break;
							case 11:
								finalResult = tryLevelUpArmy();
								break;
							case 2:
								finalResult = buyLandCard();
								break;
							case 3:
								finalResult = buyLordCard();
								break;
							case 4:
								finalResult = putLordCard();
								break;
							case 5:
								finalResult = levelUpLord();
								break;
							case 6:
								finalResult = buyTownCard();
								break;
							case 7:
								finalResult = putTownCard();
								break;
							case 8:
								finalResult = levelUpTown();
								break;
							case 9:
								finalResult = trySpecialSpell();
								break;
							default:
								Log.e("SuperAI", "NoAction 1");
								finalResult = fallbackAction();
								break;
						}
					}
				}
				// A false result counts as a failed pass and the loop decides again with refreshed
				// needs.
				if (finalResult) {
					Log.e("SuperAI", "LogicEnd!");
					return;
				}
				logicCount++;
				Log.e("SuperAI", "ReLogic!");
			}
		}
	}
	
	
	/**行動卡片選擇
	 ** 描述：進行卡片選取
	 */
	@Override
	public final void prepareHand() {
		// Arranges cards for a battle. It commits the selected town or lord and the other joining
		// lords, pays the gold, estimates both sides, and places strategy cards into slot area 3,
		// or holds back when the opponent can block.
		int myPower = 0, myUnit = 0;	//兵力與兵數
		ArrayList<CardSlot> AttackdeckMain = new ArrayList<>();	//領主(可攻)
		ArrayList<CardSlot> AttackdeckSlave = new ArrayList<>();	//領主(不可攻)
		ArrayList<CardSlot> commonList = new ArrayList<>();	//出戰領主
		
		for (int i = 0; i < 3; i++) {
			BattleCardSprite lordslot = this.player.getLordSlot(i);
			if (lordslot != null) {
				if (this.player.canLordAttack(i)) {
					AttackdeckMain.add(new CardSlot(i, lordslot));
				} else {
					AttackdeckSlave.add(new CardSlot(i, lordslot));
				}
			}
		}
		QuickSorter.sortDescending(AttackdeckSlave);
		
		/**選用卡片目標
		 */
		BattleCardSprite selectedCard = this.player.getSelectedCard();
		// A selected card with getDefenseValue() 0 is read as a town. Its income plus the lord on
		// the same slot, if any, start the totals, and that lord moves from its list into
		// commonList.
		if (selectedCard != null && selectedCard.getDefenseValue() == 0) {
			myUnit = 1;
			myPower = ((Town) selectedCard.getCardData()).income.read().intValue() + 0;
			
			this.player.addToSlot(0, selectedCard.getAttackValue());
			
			for (int j = 0; j < 3; j++) {
				if (selectedCard == this.player.getTownSlot(j)) {
					BattleCardSprite lord = this.player.getLordSlot(j);
					if (lord != null) {
						Lord lord2 = this.player.getLordArmyCard(j);
						myPower = lord2.getStrength() + myPower;
						myUnit = lord2.getCount() + 1;
						this.player.addToSlot(1, lord.getAttackValue());
						
						for (CardSlot cardSlot : AttackdeckMain) {
							if (cardSlot.card.getAttackValue() == lord.getAttackValue()) {
								AttackdeckMain.remove(cardSlot);
								commonList.add(cardSlot);
								break;
							}
						}
						for (CardSlot cardSlot2 : AttackdeckSlave) {
							if (cardSlot2.card.getAttackValue() == lord.getAttackValue()) {
								AttackdeckSlave.remove(cardSlot2);
								commonList.add(cardSlot2);
								break;
							}
						}
					}
					break;
				}
			}
		} else if (selectedCard != null && selectedCard.getDefenseValue() == 1) {
			for (int i2 = 0; i2 < 3; i2++) {
				BattleCardSprite cardSlot = this.player.getLordSlot(i2);
				if (cardSlot == null) {
					continue;
				}
				if (cardSlot == selectedCard) {
					Lord lord3 = this.player.getLordArmyCard(i2);
					myPower = lord3.getStrength() + 0;
					myUnit = lord3.getCount() + 0;
					this.player.addToSlot(1, cardSlot.getAttackValue());
					
					for (CardSlot aiSlot : AttackdeckMain) {
						if (aiSlot.card.getAttackValue() == cardSlot.getAttackValue()) {
							AttackdeckMain.remove(aiSlot);
							commonList.add(aiSlot);
							break;
						}
					}
					for (CardSlot aiSlot2 : AttackdeckSlave) {
						if (aiSlot2.card.getAttackValue() == cardSlot.getAttackValue()) {
							AttackdeckSlave.remove(aiSlot2);
							commonList.add(aiSlot2);
							break;
						}
					}
					break;
				}
			}
		}
		
		/**安排其他出戰領主
		 */
		int costFunds;
		// Other lords join only with positive free reputation: all of them with a type-4 card, or
		// the attackers plus 3 gold per non-attacker otherwise.
		if (this.player.getFreeReputation() > 0) {
			if (this.player.hasHandCardType(4)) {	//有戰費卡
				for (int k = 0; k < AttackdeckMain.size(); k++) {
					CardSlot aiSlot3 = AttackdeckMain.get(k);
					if (aiSlot3.cost > 0) {
						myUnit += aiSlot3.skill;
						myPower += aiSlot3.getValue();
						commonList.add(aiSlot3);
					}
				}
				for (int j2 = 0; j2 < AttackdeckSlave.size(); j2++) {
					CardSlot aiSlot4 = AttackdeckSlave.get(j2);
					if (aiSlot4.cost > 0) {
						myUnit += aiSlot4.skill;
						myPower += aiSlot4.getValue();
						commonList.add(aiSlot4);
					}
				}
				costFunds = 0;
			} else {
				for (int j3 = 0; j3 < AttackdeckMain.size(); j3++) {
					CardSlot aiSlot5 = AttackdeckMain.get(j3);
					if (aiSlot5.cost > 0) {
						myUnit += aiSlot5.skill;
						myPower += aiSlot5.getValue();
						commonList.add(aiSlot5);
					}
				}
				
				//不可攻領主每位花費3金幣出戰
				int topLimit_activeLord = this.player.gold.read().intValue() / 3;
				costFunds = topLimit_activeLord * 3;
				if (topLimit_activeLord > 0) {
					for (int k2 = 0; k2 < AttackdeckSlave.size(); k2++) {
						CardSlot aiSlot6 = AttackdeckSlave.get(k2);
						if (aiSlot6.cost > 0) {
							myUnit += aiSlot6.skill;
							myPower += aiSlot6.getValue();
							commonList.add(aiSlot6);
							topLimit_activeLord--;
							if (topLimit_activeLord <= 0) {
								break;
							}
						}
					}
				}
			}
		} else {
			costFunds = 0;
		}
		
		//出戰領主技能值
		ArrayList<MaskedInteger> SkillsList = new ArrayList<>();
		for (int k3 = 0; k3 < commonList.size(); k3++) {
			ArrayList<ActionPoints> skills = commonList.get(k3).getSkills();
			for (int k4 = 0; k4 < skills.size(); k4++) {
				int points = skills.get(k4).points.read();
				SkillsList.add(new MaskedInteger(points));
			}
		}
		QuickSorter.sortDescending(SkillsList);
		
		// Opponent battle power is adjusted by strategy cards in play as in tryAttack. Own kind-0
		// cards also add a unit here, and myMaxSlot tracks units gained from cards.
		int oppPower = this.opponent.getBattlePower();
		Iterator<BattleCardSprite> it = this.player.getArmyCards().iterator();
		int myMaxSlot = 0;
		int oppSlotCount = 0;
		while (it.hasNext()) {
			switch (((Strategy) it.next().getCardData()).kind.read().intValue()) {
				case 0:
					myMaxSlot++;
					myUnit++;
					myPower += 2;
					break;
				case 1: {
					ArrayList<MaskedInteger> oppFields = this.opponent.getTroopValues();
					if (oppSlotCount < oppFields.size()) {
						oppPower -= oppFields.get(oppSlotCount).read().intValue();
						oppSlotCount++;
					}
					break;
				}
				case 3:
					myUnit += 4;
					myMaxSlot += 4;
					break;
				default:
					break;
			}
		}
		
		for (BattleCardSprite card : this.opponent.getArmyCards()) {
			if (((Strategy) card.getCardData()).kind.read().intValue() != 1) {
				continue;
			}
			if (SkillsList.size() <= 0) {
				break;
			}
			myPower -= SkillsList.get(0).read().intValue();
			SkillsList.remove(0);
		}
		
		// The opponent counts as blocking when it holds tactic 2 without tactic 5, or holds tactic
		// 8.
		boolean D_SpeedUP;	//敵方是否阻斷派兵
		if (this.opponent.hasTacticType(2) && !this.opponent.hasTacticType(5) || this.opponent.hasTacticType(8)) {
			D_SpeedUP = true;
		} else {
			D_SpeedUP = false;
		}
		
		/* 布局 */
		ArrayList<BattleCardSprite> pendingInsert = new ArrayList<>();
		// Enemy units less those cancelled by own kind-1 cards; negative values for either side
		// are clamped to 0.
		int oppDeploy = this.opponent.getBattleUnits() - oppSlotCount;
		
		if(myUnit <= 0)	//例外
		{
			Log.e("SuperAI", "AiUnit Error:" + myUnit);
			myUnit = 0;
		}
		if(oppDeploy <= 0)	//例外
		{
			Log.e("SuperAI", "OppUnit Error:" + oppDeploy);
			oppDeploy = 0;
		}
		
		Log.e("SuperAI", "" + myPower + "" + oppPower);
		Log.e("SuperAI", "" + myUnit + "" + oppDeploy);
		
		this.player.logHandCards();
		
		// Winning on both power and units: unless blocked without a kind-5 card, it pays and
		// commits the cards, holding back +2 and +4 unit cards that are not needed.
		if (myPower >= oppPower && oppDeploy - (myPower - oppPower) <= myUnit)
		{
			Log.e("SuperAI", "");
			
			if (D_SpeedUP && !this.player.hasHandCardType(5)) {
				Log.e("SuperAI", "\u4f6f\u653b \u751a\u9ebc\u90fd\u5225\u505a");
			}else{
				//出擊
				spendForTurn(costFunds, AttackdeckMain, commonList);
				ArrayList<MaskedInteger> oppDeployTmp = this.opponent.getTroopValues();

				for(BattleCardSprite act : this.player.getArmyCards())
				{
					Strategy action = (Strategy) act.getCardData();
					switch(action.kind.read().intValue())
					{
						case 0: {
							int tempValue = myPower - 2;
							// The +2 card is held back when the win still holds without it against
							// the unadjusted opponent battle power.
							if(tempValue > this.opponent.getBattlePower() && oppDeploy - (tempValue - oppPower) <= myMaxSlot)
							{
								myPower -= 2;
							}else{
								pendingInsert.add(act);
							}
							break;
						}
						case 1:
							for(int k = 0; k < oppDeployTmp.size(); k++)
							{
								if(oppDeployTmp.get(k).read().intValue() > 0)
								{
									oppDeployTmp.remove(k);
									pendingInsert.add(act);
									break;
								}
							}
							break;
						case 3:
							if(this.opponent.getBattleUnits() - (myPower - oppPower) <= myMaxSlot - 4)
							{
								myMaxSlot -= 4;
							}else{
								pendingInsert.add(act);
							}
							break;
						case 4:
							if (this.player.getStrategyCost() > 0) {
								pendingInsert.add(act);
							}
							break;
						case 5:
							if (D_SpeedUP) {
								pendingInsert.add(act);
							}
							break;
						case 6:
							pendingInsert.add(act);
							break;
						default:
							break;
					}
				}
			}
		}else if (myPower >= oppPower && oppDeploy - (myPower - oppPower) > myUnit || myPower < oppPower && this.opponent.armies.size() == this.opponent.countLords() && myUnit - (oppPower - myPower) >= oppDeploy) {
			Log.e("SuperAI", "");
			
			if (D_SpeedUP && !this.player.hasHandCardType(5)) {
				Log.e("SuperAI", "\u4f6f\u653b \u751a\u9ebc\u90fd\u5225\u505a");
			}else if (this.player.getFreeLand() >= this.player.countLords() * 1 && this.player.hasHandCardType(8) && (this.opponent.hasTacticType(5) || !this.opponent.hasTacticType(2) && !this.opponent.hasTacticType(8))) {
				pendingInsert.add(this.player.findRetreatCard(8));
			}else if (this.player.hasHandCardType(2) && !this.opponent.hasTacticType(2) && !this.opponent.hasTacticType(8)) {	
				//取前兩張種類2的卡
				BattleCardSprite b2 = null;
				BattleCardSprite b5 = null;
				for(BattleCardSprite card : this.player.getArmyCards())
				{
					if(((Strategy) card.getCardData()).kind.read().intValue() == 2)
					{
						if(b2 == null)
						{
							b2 = card;
						}else{
							b5 = card;
							break;
						}
					}
				}
				// The first kind-2 card is always queued, and the second only when the opponent
				// holds tactic 5.
				pendingInsert.add(b2);
				if(this.opponent.hasTacticType(5) && b5 != null)
				{
					pendingInsert.add(b5);
				}
			}else{
				//出擊
				spendForTurn(costFunds, AttackdeckMain, commonList);
				ArrayList<MaskedInteger> oppDeployTmp = this.opponent.getTroopValues();

				for(BattleCardSprite card : this.player.getArmyCards())
				{
					Strategy action = (Strategy) card.getCardData();
					switch(action.kind.read().intValue())
					{
						case 0:
							pendingInsert.add(card);
							break;
						case 1:
							for(int k = 0; k < oppDeployTmp.size(); k++)
							{
								if(oppDeployTmp.get(k).read().intValue() > 0)
								{
									oppDeployTmp.remove(k);
									pendingInsert.add(card);
									break;
								}
							}
							break;
						case 3:
							pendingInsert.add(card);
							break;
						case 4:
							if (this.player.getStrategyCost() > 0) {
								pendingInsert.add(card);
							}
							break;
						case 5:
							if (D_SpeedUP) {
								pendingInsert.add(card);
							}
							break;
						case 6:
							pendingInsert.add(card);
							break;
						default:
							break;
					}
				}
			}
		}else{
			// Clearly losing: only a kind-8 retreat or kind-2 cards are queued, and no lords are
			// paid for.
			Log.e("SuperAI", "");
			if (this.player.getFreeLand() >= this.player.countLords() * 1 && this.player.hasHandCardType(8) && (this.opponent.hasTacticType(5) || !this.opponent.hasTacticType(2) && !this.opponent.hasTacticType(8))) {
				pendingInsert.add(this.player.findRetreatCard(8));
			}else if (this.player.hasHandCardType(2) && !this.opponent.hasTacticType(2) && !this.opponent.hasTacticType(8)) {
				//取前兩張種類2的卡
				BattleCardSprite b2 = null;
				BattleCardSprite b5 = null;
				for(BattleCardSprite card : this.player.getArmyCards())
				{
					if(((Strategy) card.getCardData()).kind.read().intValue() == 2)
					{
						if(b2 == null)
						{
							b2 = card;
						}else{
							b5 = card;
							break;
						}
					}
				}
				pendingInsert.add(b2);
				if(this.opponent.hasTacticType(5) && b5 != null)
				{
					pendingInsert.add(b5);
				}
			}
		}

		// Queued cards are placed into slot area 3 before the board is shown.
		for(BattleCardSprite card : pendingInsert)
		{
			this.player.addToSlot(3, card.getAttackValue());
		}
		//結束布局

		int naturalCount = this.player.hand.size() + 1;
		// Same delay rule as launchAttack; ShowBoardAction starts once it elapses, or after 1 in
		// fast mode.
		int randomDelay = RandomUtil.randomInt(naturalCount, (this.player.countLords() + 1) * this.player.countArmyCards() + naturalCount);
		int delayTime = this.fastMode ? 1 : randomDelay;
		new ShowBoardAction(this, delayTime, false).start();
	}
}
