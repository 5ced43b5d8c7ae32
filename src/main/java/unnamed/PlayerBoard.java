/*
 * Keeps one side's state in a two-board card game and carries out that side's turn actions and
 * battle settlement. Resources are MaskedInteger counters, towns and lords sit in three indexed
 * slots, the hand is keyed by card id, and armies and tactics hold the cards committed to the
 * current battle. Most turn actions first call hasActionLeft, which spends one action, then change
 * resources and refresh either the player HUD or the opponent's info panel, depending on isPlayer.
 * runBattle compares both boards' strengths and calls settleBattle on each; clearBattle resets the
 * battle state, and endTurnAndSave applies upkeep, town income and the save.
 */
package unnamed;

import android.util.Log;
import android.util.SparseArray;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;

public final class PlayerBoard
{
    /**
     * Assigned only by setAi, so it stays null for the player's board and for a board facing a
     * remote opponent; isAiControlled, runAiTurn, selectAttackedCard and commitAttack all branch
     * on whether it is set.
     */
    public AiPlayer ai;
    public int playerId;
    /**
     * The card this board attacks. commitAttack hands its attack value to the opponent's
     * selectAttackedCard, so it is one of the opponent's slotted cards. runBattle and
     * getBattlePower read the opponent's target to see which of this board's cards is under
     * attack.
     */
    public BattleCardSprite target;
    /**
     * All four counters start at 3. land and reputation act as capacities: getFreeLand and
     * getFreeReputation subtract what the slotted towns and lords use, and endTurnAndSave
     * penalizes a negative remainder. actions is refilled to 3 by beginTurn and spent one at a
     * time by hasActionLeft.
     */
    public MaskedInteger gold;
    public MaskedInteger land;
    public MaskedInteger reputation;
    public MaskedInteger actions;
    /**
     * True only for the board built by the no-argument constructor. It decides whether GameHud and
     * ActionScene or ResourceInfoPanel and BattleScreen hear about a change, and whether
     * EffectManager sends a network message.
     */
    public boolean isPlayer;
    /**
     * After the constructor each list has exactly three entries and null marks an empty slot.
     * removeTown and removeLord set a slot to null rather than shrinking the list. handleTouch,
     * getAttackPower and findBestAttackLane pair town slot i with lord slot i.
     */
    public ArrayList<BattleCardSprite> towns;
    public ArrayList<BattleCardSprite> lords;
    /**
     * Keyed by card id through registerCard, so a second card with the same id replaces the first.
     * valueAt walks it in ascending key order, and isHandAtLimit caps it at six cards.
     */
    public SparseArray<BattleCardSprite> hand;
    /**
     * Cards committed to the current battle, keyed by card id. runBattle may add a zero-strength
     * placeholder lord under key -1; settleBattle keeps that placeholder out of deployed and
     * removes it before whole cards are lost.
     */
    public SparseArray<BattleCardSprite> armies;
    /**
     * Hand cards committed to the current battle, keyed by card id; they are always used up in
     * settleBattle, whatever the result.
     */
    public SparseArray<BattleCardSprite> tactics;
    /**
     * deployed, lostCards and troops are filled only by settleBattle and emptied by clearBattle.
     * Each card in lostCards adds its card index to the gold reward.
     */
    public ArrayList<BattleCardSprite> deployed;
    public ArrayList<BattleCardSprite> lostCards;
    public ArrayList<ActionPoints> troops;
    /**
     * Both hold nine counters indexed by card value 0 to 8. buyTactic and buyStrategy decrement
     * the entry of the bought card, the setters replace one entry, and endTurnAndSave writes all
     * eighteen counters into the save.
     */
    private ArrayList<MaskedInteger> tacticStock;
    private ArrayList<MaskedInteger> strategyStock;
    /**
     * Filled by loadPendingCards from StatPair entries and emptied by clearPendingCards; playCard
     * draws lord layouts from pendingCommanders and removes each entry it uses.
     */
    public ArrayList<StatPair> pendingCommanders;
    public ArrayList<StatPair> pendingStrategies;
    public ArrayList<StatPair> pendingTactics;
    /**
     * Id of this board's card under attack, or -1 when none is selected. It is written by
     * selectAttackedCard and reset by clearBattle and focusSlot. getStrategyCost and commitAttack
     * only treat values above 0 as a target.
     */
    public MaskedInteger selectedCard;
    /**
     * A RefreshAction built with this board and 2.0F; beginTurn restarts it for the player's board
     * only.
     */
    private TimedAction refreshAction;
    /**
     * Counts strategy purchases; buyStrategy increments it and resetStrategyStock sets it back to
     * 0.
     */
    public int strategyBuys;
    /**
     * Changed through addPoints, subtractPoints, setTown, setLord, levelUpCard and settleBattle;
     * endTurnAndSave saves it for both boards.
     */
    public MaskedInteger score;

    public PlayerBoard()
    {
        this(true, 0);
    }

    public PlayerBoard(int aiType)
    {
        this(false, aiType);
    }

    private PlayerBoard(boolean isPlayer, int aiType)
    {
        // The counters are created at 3 and then written to 3 again, so every board starts with 3
        // gold, land, reputation and actions. isPlayer stays false until the collections exist and
        // only then takes its real value.
        this.gold = new MaskedInteger(3);
        this.land = new MaskedInteger(3);
        this.reputation = new MaskedInteger(3);
        this.actions = new MaskedInteger(3);
        this.isPlayer = false;
        this.towns = new ArrayList<>();
        this.lords = new ArrayList<>();
        this.hand = new SparseArray<>();
        this.armies = new SparseArray<>();
        this.tactics = new SparseArray<>();
        this.deployed = new ArrayList<>();
        this.lostCards = new ArrayList<>();
        this.troops = new ArrayList<>();
        this.tacticStock = new ArrayList<>();
        this.strategyStock = new ArrayList<>();
        this.pendingCommanders = new ArrayList<>();
        this.pendingStrategies = new ArrayList<>();
        this.pendingTactics = new ArrayList<>();
        this.selectedCard = new MaskedInteger(-1);
        this.refreshAction = new RefreshAction(this, 2.0F);
        this.strategyBuys = 0;
        this.score = new MaskedInteger();
        this.gold.write(3);
        this.land.write(3);
        this.reputation.write(3);
        this.actions.write(3);
        this.isPlayer = isPlayer;

        // Only a non-player board gets an AI, and only when the opponent is not a remote player.
        // The smart level comes from RandomUtil.randomInt(1, 3).
        if (!this.isPlayer && !EffectManager.getInstance().remoteOpponent)
        {
            this.setAi(aiType, RandomUtil.randomInt(1, 3), true);
        }

        // These put one new town card and one new lord card into the hand, not into the slots, and
        // for the player also add them to ActionScene. The three null town and lord slots are
        // added right after.
        this.placeTownFromDeck();
        this.placeLordFromDeck();

        for (int i = 0; i < 3; ++i)
        {
            this.towns.add(null);
            this.lords.add(null);
        }

        // Default strategy stock for indexes 0 to 8 is 2, 2, 3, 2, 3, 3, 3, 3, 3.
        // resetStrategyStock rebuilds the same list, except that index 6 keeps its current count.
        for (int i = 0; i < 9; ++i)
        {
            switch (i)
            {
                case 0:
                    this.strategyStock.add(new MaskedInteger(2));
                    break;
                case 1:
                    this.strategyStock.add(new MaskedInteger(2));
                    break;
                case 2:
                    this.strategyStock.add(new MaskedInteger(3));
                    break;
                case 3:
                    this.strategyStock.add(new MaskedInteger(2));
                    break;
                case 4:
                    this.strategyStock.add(new MaskedInteger(3));
                    break;
                case 5:
                    this.strategyStock.add(new MaskedInteger(3));
                    break;
                case 6:
                    this.strategyStock.add(new MaskedInteger(3));
                    break;
                case 7:
                    this.strategyStock.add(new MaskedInteger(3));
                    break;
                case 8:
                    this.strategyStock.add(new MaskedInteger(3));
                    break;
                default:
                    break;
            }
        }

        // Default tactic stock for indexes 0 to 8 is 3, 3, 2, 2, 6, 6, 3, 2, 2. After this, only
        // buyTactic and setTacticStock change it.
        for (int i = 0; i < 9; ++i)
        {
            switch (i)
            {
                case 0:
                    this.tacticStock.add(new MaskedInteger(3));
                    break;
                case 1:
                    this.tacticStock.add(new MaskedInteger(3));
                    break;
                case 2:
                    this.tacticStock.add(new MaskedInteger(2));
                    break;
                case 3:
                    this.tacticStock.add(new MaskedInteger(2));
                    break;
                case 4:
                    this.tacticStock.add(new MaskedInteger(6));
                    break;
                case 5:
                    this.tacticStock.add(new MaskedInteger(6));
                    break;
                case 6:
                    this.tacticStock.add(new MaskedInteger(3));
                    break;
                case 7:
                    this.tacticStock.add(new MaskedInteger(2));
                    break;
                case 8:
                    this.tacticStock.add(new MaskedInteger(2));
                    break;
                default:
                    break;
            }
        }

        // Only the player's board reads PlayerData's used cards; playCard later uses them to
        // choose lord layouts on rank-up.
        if (this.isPlayer)
        {
            this.loadPendingCards(PlayerData.getInstance().usedCards);
        }
    }

    // losses > 0: number of troops to lose, -1: everything is lost, 0: nothing is lost
    private void settleBattle(int losses)
    {
        // reward gathers the gold paid out at the end: one for each unspent troop with a nonzero
        // value, plus the card index of every lost card.
        int reward = 0;
        // Looked up among this board's slotted lords and towns only. It is null when selectedCard
        // is -1 or names a card that is not in a slot.
        BattleCardSprite attacked = this.getCardById(this.selectedCard.read().intValue());

        // armies.get(-1) returns runBattle's placeholder lord, or null when there is none. So
        // every real army goes into deployed and the placeholder never does.
        for (int i = 0; i < this.armies.size(); ++i)
        {
            BattleCardSprite army = this.armies.valueAt(i);
            if (army != this.armies.get(-1))
            {
                this.deployed.add(army);
            }
        }

        if (attacked != null)
        {
            this.deployed.add(attacked);
            // A defending lord (defense value 1) joins armies under its attack value, so its
            // troops are settled with the committed ones.
            if (attacked.getDefenseValue() == 1)
            {
                this.armies.put(attacked.getAttackValue(), attacked);
            }
        }

        // Committed tactics are spent whatever the outcome. The player's are removed from
        // ActionScene and the strategy, the AI's leave the hand, and this board scores each card's
        // index.
        for (int i = 0; i < this.tactics.size(); ++i)
        {
            BattleCardSprite tactic = this.tactics.valueAt(i);
            if (this.isPlayer)
            {
                ActionScene.getInstance().removeCard(tactic);
                StrategyHolder.getInstance().strategy.removeCard(tactic);
            }
            else
            {
                this.removeHandCard(tactic.getAttackValue());
            }

            this.addPoints(tactic.getCardIndex());

            if (this.isPlayer)
            {
                BattleScene.getInstance().addBonusA(tactic.getCardIndex());
            }
        }

        // Every spent troop effect is removed from every army. A removed effect becomes a troop
        // and counts against losses only when losses is positive or -1; with losses 0 it simply
        // disappears. Example: losses 2 and one lord whose spent effects have counts 1, 2 and 3
        // gives troops 1 and 2 and brings losses to 0; the third effect is removed with no troop.
        int index = 0;
        while (index < this.armies.size())
        {
            Lord lord = (Lord) this.armies.valueAt(index).getCardData();

            while (true)
            {
                boolean hasSpent = false;
                for (int j = 0; j < lord.effects.size(); ++j)
                {
                    if (lord.effects.get(j).spent)
                    {
                        hasSpent = true;
                        break;
                    }
                }

                if (!hasSpent)
                {
                    // index only moves on once the current lord has no spent effects left, so each
                    // pass of the inner loop removes a single spent effect.
                    ++index;
                    break;
                }

                int count = -1;
                for (int j = 0; j < lord.effects.size(); ++j)
                {
                    if (lord.effects.get(j).spent)
                    {
                        count = lord.effects.get(j).getCount();
                        lord.effects.remove(j);
                        break;
                    }
                }

                if (losses <= 0 && losses != -1)
                {
                    continue;
                }

                if (count >= 0)
                {
                    this.troops.add(new ActionPoints(count));
                }

                if (losses > 0)
                {
                    --losses;
                }
            }
        }

        // Losses still owed are taken from the lowest troop values first: value 0 on every army,
        // then 1, and so on up to 4. Each removal adds a troop and lowers losses until it reaches
        // zero.
        if (losses > 0)
        {
            boolean done = false;
            int value = 0;

            while (true)
            {
                for (int i = 0; i < this.armies.size(); ++i)
                {
                    Lord lord = (Lord) this.armies.valueAt(i).getCardData();
                    while (lord.removeEffect(value))
                    {
                        this.troops.add(new ActionPoints(value));
                        if (--losses <= 0)
                        {
                            done = true;
                            break;
                        }
                    }

                    if (done)
                    {
                        break;
                    }
                }

                // The value sweep ends once losses reach zero, or after value 4 has been scanned
                // on every army.
                if (done || value >= 4)
                {
                    // Not enough troops left, so whole cards are lost
                    if (losses > 0)
                    {
                        // Whole armies are lost next, at most one per remaining loss, in the order
                        // QuickSorter.sortAscending leaves them. Each lost lord scores its card
                        // index for the other board and frees its slot. Example: losses 3 with two
                        // armies loses both and leaves 1 for the town check below.
                        ArrayList remaining = new ArrayList<>();
                        // Dropping the placeholder first keeps it from ever being counted as a
                        // lost card.
                        this.armies.remove(-1);

                        for (int i = 0; i < this.armies.size(); ++i)
                        {
                            remaining.add(this.armies.valueAt(i));
                        }

                        if (remaining.size() > 0)
                        {
                            QuickSorter.sortAscending(remaining);
                            int left = losses;

                            for (int i = 0; i < losses && i < remaining.size(); ++i)
                            {
                                --left;
                                BattleCardSprite lost = (BattleCardSprite) remaining.get(i);
                                this.lostCards.add(lost);
                                this.deployed.remove(lost);

                                // The points always go to the opposing board, but BattleScene
                                // shows bonus B only when the receiver is playerA.
                                if (GameMgr.getInstance().playerA == this)
                                {
                                    GameMgr.getInstance().playerB.addPoints(lost.getCardIndex());
                                }
                                else
                                {
                                    GameMgr.getInstance().playerA.addPoints(lost.getCardIndex());
                                    BattleScene.getInstance().addBonusB(lost.getCardIndex());
                                }

                                this.removeLord(lost.getAttackValue());
                            }

                            losses = left;
                        }

                        // If losses are still left and the attacked card is a town (defense value
                        // 0), that town is lost too and again scores for the other board.
                        BattleCardSprite town = this.getCardById(this.selectedCard.read().intValue());
                        if (losses > 0 && town != null && town.getDefenseValue() == 0)
                        {
                            this.lostCards.add(town);
                            this.deployed.remove(town);

                            if (GameMgr.getInstance().playerA == this)
                            {
                                GameMgr.getInstance().playerB.addPoints(town.getCardIndex());
                            }
                            else
                            {
                                GameMgr.getInstance().playerA.addPoints(town.getCardIndex());
                                BattleScene.getInstance().addBonusC(town.getCardIndex());
                            }

                            this.removeTown(town.getAttackValue());
                        }
                    }

                    break;
                }

                ++value;
            }
        }
        else if (losses < 0)
        {
            // Negative losses (runBattle passes -1) mean total defeat. Every army's troop effects
            // are copied into troops without being removed, deployed is emptied, the attacked town
            // is lost, and every army except the placeholder is lost.
            for (int i = 0; i < this.armies.size(); ++i)
            {
                for (ActionPoints point : ((Lord) this.armies.valueAt(i).getCardData()).getEffects())
                {
                    this.troops.add(new ActionPoints(point.getCount()));
                }
            }

            BattleCardSprite town = this.getCardById(this.selectedCard.read().intValue());
            this.deployed.clear();

            if (town != null && town.getDefenseValue() == 0)
            {
                this.lostCards.add(town);

                if (GameMgr.getInstance().playerA == this)
                {
                    GameMgr.getInstance().playerB.addPoints(town.getCardIndex());
                }
                else
                {
                    GameMgr.getInstance().playerA.addPoints(town.getCardIndex());
                    BattleScene.getInstance().addBonusC(town.getCardIndex());
                }

                this.removeTown(town.getAttackValue());
            }

            this.armies.remove(-1);

            for (int i = 0; i < this.armies.size(); ++i)
            {
                BattleCardSprite lost = this.armies.valueAt(i);
                this.lostCards.add(lost);

                if (GameMgr.getInstance().playerA == this)
                {
                    GameMgr.getInstance().playerB.addPoints(lost.getCardIndex());
                }
                else
                {
                    GameMgr.getInstance().playerA.addPoints(lost.getCardIndex());
                    BattleScene.getInstance().addBonusB(lost.getCardIndex());
                }

                this.removeLord(lost.getAttackValue());
            }
        }

        // Worked example: troops with values 2, 0 and 3, none spent, plus lost cards with indexes
        // 4 and 1, pay 2 + 5 = 7 gold.
        for (ActionPoints action : this.troops)
        {
            if (action.getValue() != 0 && !action.spent)
            {
                ++reward;
            }
        }

        for (BattleCardSprite card : this.lostCards)
        {
            reward += card.getCardIndex();
        }

        this.addGold(reward);

        if (this.isPlayer)
        {
            GameHud.getInstance().refreshStatB();
        }
        else
        {
            ResourceInfoPanel.getInstance().refreshGold();
        }
    }

    /**
     * Null when no hand card has this id; the id is the one registerCard used as the key.
     */
    private BattleCardSprite getHandCard(int cardId)
    {
        return this.hand.get(cardId);
    }

    /**
     * Clears only the first lord slot whose card has this attack value, leaving null so
     * findEmptyLordSlot can reuse it. The panels are refreshed even when nothing matched.
     */
    private void removeLord(int cardId)
    {
        for (int i = 0; i < this.lords.size(); ++i)
        {
            BattleCardSprite lord = this.lords.get(i);
            if (lord != null && lord.getAttackValue() == cardId)
            {
                lord.moveOffScreen();
                this.lords.set(i, null);
                break;
            }
        }

        if (this.isPlayer)
        {
            GameHud.getInstance().refreshAll();
        }
        else
        {
            ResourceInfoPanel.getInstance().refreshAll();
        }
    }

    /**
     * Takes exactly one troop effect: the highest value, from 4 down to 0, that any committed army
     * holds. It is recorded as a troop. With no armies or no matching effect nothing changes.
     * runBattle calls this on a board for each opposing tactic whose value2 is 1.
     */
    private void addAvailableTroop()
    {
        boolean found = false;

        for (int value = 4; value >= 0; --value)
        {
            for (int j = 0; j < this.armies.size(); ++j)
            {
                Lord lord = (Lord) this.armies.valueAt(j).getCardData();

                if (lord.removeEffect(value))
                {
                    this.troops.add(new ActionPoints(value));
                    found = true;
                    break;
                }
            }

            if (found)
            {
                break;
            }
        }
    }

    /**
     * Every buy method checks this first, so a full hand costs neither gold nor an action; only
     * the player sees the message.
     */
    private boolean handIsFull()
    {
        if (this.isHandAtLimit())
        {
            if (this.isPlayer)
            {
                MessageDialog.getInstance().showMessage("手牌滿了，無法購買");
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * runBattle calls this on both boards after settlement has changed troop effects, so the
     * tokens drawn on each slotted lord match its data again.
     */
    private void refreshLordCards()
    {
        for (int i = 0; i < this.lords.size(); ++i)
        {
            BattleCardSprite lord = this.lords.get(i);
            if (lord != null)
            {
                lord.layoutArmyTokens();
            }
        }
    }

    /**
     * The only way cards enter the hand. The card is keyed by its data's card id, its data's owner
     * is set to this board (playCard reads lord.owner), and the player's ActionScene row also gets
     * the card.
     */
    void registerCard(BattleCardSprite card)
    {
        this.hand.put(card.getCardData().getCardId(), card);
        card.getCardData().owner = this;

        if (this.isPlayer)
        {
            ActionScene.getInstance().addCard(card);
        }
    }

    public final int countLords()
    {
        int count = 0;

        for (int i = 0; i < this.lords.size(); ++i)
        {
            if (this.lords.get(i) != null)
            {
                ++count;
            }
        }

        return count;
    }

    public final BattleCardSprite getLordSlot(int slot)
    {
        return this.lords.get(slot);
    }

    /**
     * Lord cards held in the hand plus lords placed in slots.
     */
    public final int countOwnedCards()
    {
        return this.countLordCardsInHand() + this.countLords();
    }

    /**
     * Null for an empty slot; otherwise the slotted sprite's data cast to Lord.
     */
    public final Lord getLordArmyCard(int slot)
    {
        BattleCardSprite lord = this.getLordSlot(slot);
        return lord == null ? null : (Lord) lord.getCardData();
    }

    /**
     * Lowest empty lord slot index, or -1 when all three are filled.
     */
    public final int findEmptyLordSlot()
    {
        for (int i = 0; i < this.lords.size(); ++i)
        {
            if (this.lords.get(i) == null)
            {
                return i;
            }
        }

        return -1;
    }

    public final Town getTownCard(int slot)
    {
        BattleCardSprite town = this.getTownSlot(slot);
        return town == null ? null : (Town) town.getCardData();
    }

    /**
     * A defense value of 0 is how this class recognizes town cards, as the town checks in
     * settleBattle also show; null hand entries are skipped.
     */
    public final int countTownCardsInHand()
    {
        int count = 0;

        for (int i = 0; i < this.hand.size(); ++i)
        {
            BattleCardSprite card = this.hand.valueAt(i);
            if (card != null && card.getDefenseValue() == 0)
            {
                ++count;
            }
        }

        return count;
    }

    /**
     * Works like removeLord: only the first slot whose town has this attack value is set to null,
     * and the panels refresh in either case.
     */
    public final void removeTown(int cardId)
    {
        for (int i = 0; i < this.towns.size(); ++i)
        {
            BattleCardSprite town = this.towns.get(i);

            if (town != null && town.getAttackValue() == cardId)
            {
                town.moveOffScreen();
                this.towns.set(i, null);
                break;
            }
        }

        if (this.isPlayer)
        {
            GameHud.getInstance().refreshAll();
        }
        else
        {
            ResourceInfoPanel.getInstance().refreshAll();
        }
    }

    public final int countOwnedTowns()
    {
        int count = 0;

        for (int i = 0; i < this.towns.size(); ++i)
        {
            if (this.towns.get(i) != null)
            {
                ++count;
            }
        }

        return count;
    }

    /**
     * Negative amounts lower the score; endTurnAndSave passes the reputation deficit here as a
     * negative number.
     */
    public final void addPoints(int points)
    {
        this.score.add(points);
    }

    /**
     * Sums the score value of every slotted town and lord; getFieldScore returns the same number.
     */
    public final int getTotalUpkeep()
    {
        int total = 0;

        for (BattleCardSprite town : this.towns)
        {
            if (town != null)
            {
                total += ((Town) town.getCardData()).getScoreValue();
            }
        }

        for (BattleCardSprite lord : this.lords)
        {
            if (lord != null)
            {
                total += ((Lord) lord.getCardData()).getScoreValue();
            }
        }

        return total;
    }

    public final void subtractPoints(int points)
    {
        this.score.add(-points);
    }

    /**
     * Counts town cards only: those in the hand plus those in slots.
     */
    public final int countAllCards()
    {
        return this.countTownCardsInHand() + this.countOwnedTowns();
    }

    /**
     * type is an index from 0 to 8 into the nine counters; List.get throws for anything outside
     * that range.
     */
    public final int getTacticStock(int type)
    {
        return this.tacticStock.get(type).read();
    }

    public final int findEmptyTownSlot()
    {
        for (int i = 0; i < this.towns.size(); ++i)
        {
            if (this.towns.get(i) == null)
            {
                return i;
            }
        }

        return -1;
    }

    public final int getStrategyStock(int type)
    {
        return this.strategyStock.get(type).read();
    }

    /**
     * Adds up the stored tax of the three town slots; an empty slot adds nothing.
     */
    public final int totalTownTax()
    {
        int total = 0;

        for (int i = 0; i < 3; ++i)
        {
            BattleCardSprite town = this.getTownSlot(i);
            if (town != null)
            {
                total += ((Town) town.getCardData()).getStored();
            }
        }

        return total;
    }

    /**
     * Towns holding at least half their capacity count double, and the total stored tax is then
     * subtracted, with a floor of zero. Example: stored 3 with capacity 5 and stored 1 with
     * capacity 4: taxed is 4, only the first town qualifies (6 >= 5), so doubled is 6 and the
     * result is 2.
     */
    public final int getSpareTax()
    {
        int taxed = this.totalTownTax();
        int doubled = 0;

        for (int i = 0; i < 3; ++i)
        {
            BattleCardSprite town = this.getTownSlot(i);
            if (town != null)
            {
                Town cardData = (Town) town.getCardData();
                if (cardData.getStored() * 2 >= cardData.getCapacity())
                {
                    doubled += cardData.getStored() * 2;
                }
            }
        }

        int spare = doubled - taxed;
        return spare < 0 ? 0 : spare;
    }

    /**
     * Sum of getStrength over slotted lords; empty slots add nothing.
     */
    public final int totalArmyFood()
    {
        int food = 0;

        for (BattleCardSprite lord : this.lords)
        {
            if (lord != null)
            {
                food += ((Lord) lord.getCardData()).getStrength();
            }
        }

        return food;
    }

    /**
     * Returns the slot of the lord with the lowest strength among those that contain value 1 and
     * whose minimum effect is not 4, or -1 when none qualify. Example: qualifying lords with
     * strengths 5 and 3 give the slot of the 3. Strengths of 999 or more are never chosen.
     */
    public final int findStrongestLord()
    {
        int found = -1;
        int lowestFood = 999;

        for (int i = 0; i < this.lords.size(); ++i)
        {
            BattleCardSprite lord = this.lords.get(i);
            if (lord != null)
            {
                Lord lordCard = (Lord) lord.getCardData();
                if (lordCard.containsValue(1) && lordCard.getStrength() < lowestFood && lordCard.getMinEffect() != 4)
                {
                    lowestFood = lordCard.getStrength();
                    found = i;
                }
            }
        }

        return found;
    }

    /**
     * The first loop finds the first slot whose town is below level 2 and whose lord contains
     * value 5, or -1. The second loop wins whenever any slot has a town below level 4 and a lord
     * containing value 2. Example: slot 0 matching the first test and slot 2 matching the second
     * returns 2.
     */
    public final int findBestAttackLane()
    {
        int index = 0;

        while (true)
        {
            if (index >= 3)
            {
                index = -1;
                break;
            }

            BattleCardSprite lord = this.getLordSlot(index);
            BattleCardSprite town = this.getTownSlot(index);

            if (lord != null && town != null)
            {
                Lord lordCard = (Lord) lord.getCardData();
                if (((Town) town.getCardData()).getLevel() < 2 && lordCard.containsValue(5))
                {
                    break;
                }
            }

            ++index;
        }

        for (int i = 0; i < 3; ++i)
        {
            BattleCardSprite lord = this.getLordSlot(i);
            BattleCardSprite town = this.getTownSlot(i);

            if (lord != null && town != null)
            {
                Lord lordCard = (Lord) lord.getCardData();
                if (((Town) town.getCardData()).getLevel() < 4 && lordCard.containsValue(2))
                {
                    return i;
                }
            }
        }

        return index;
    }

    /**
     * Total number of troop effects on all slotted lords.
     */
    public final int countSoldiers()
    {
        int count = 0;

        for (int i = 0; i < this.lords.size(); ++i)
        {
            BattleCardSprite lord = this.lords.get(i);
            if (lord != null)
            {
                count += ((Lord) lord.getCardData()).effects.size();
            }
        }

        return count;
    }

    /**
     * One MaskedInteger per troop effect on the slotted lords, holding its count, sorted from
     * highest to lowest.
     */
    public final ArrayList<MaskedInteger> getTroopValues()
    {
        ArrayList<MaskedInteger> result = new ArrayList<>();

        for (int i = 0; i < this.lords.size(); ++i)
        {
            BattleCardSprite lord = this.lords.get(i);
            if (lord != null)
            {
                for (ActionPoints point : ((Lord) lord.getCardData()).getEffects())
                {
                    result.add(new MaskedInteger(point.getCount()));
                }
            }
        }

        QuickSorter.sortDescending(result);
        return result;
    }

    /**
     * Strength of every committed army plus 2 for each committed tactic whose type id is 0.
     */
    public final int countHandPower()
    {
        int power = 0;

        for (int i = 0; i < this.armies.size(); ++i)
        {
            power += ((Lord) this.armies.valueAt(i).getCardData()).getStrength();
        }

        for (int i = 0; i < this.tactics.size(); ++i)
        {
            if (((Strategy) this.tactics.valueAt(i).getCardData()).getTypeId() == 0)
            {
                power += 2;
            }
        }

        return power;
    }

    /**
     * Adds the number of committed armies to a power figure. Power is their troop effect count,
     * plus 1, 4 or 2 for each defense-3 tactic of type 0, 3 or 7, plus 1 card and 1 power when the
     * opponent's target is a town. Each opposing type-1 tactic then takes 1 power, never going
     * below 0. Example: armies with 3 and 2 effects, one type-3 tactic and a town target give
     * cards 3 and power 10; one opposing type-1 tactic leaves 3 + 9 = 12.
     */
    public final int getBattlePower()
    {
        int cards = 0;
        int power = 0;

        for (int i = 0; i < this.armies.size(); ++i)
        {
            ++cards;
            power += ((Lord) this.armies.valueAt(i).getCardData()).effects.size();
        }

        for (int i = 0; i < this.tactics.size(); ++i)
        {
            BattleCardSprite tactic = this.tactics.valueAt(i);
            if (tactic.getDefenseValue() == 3)
            {
                switch (((Strategy) tactic.getCardData()).getTypeId())
                {
                    case 0:
                        ++power;
                        break;
                    case 3:
                        power += 4;
                        break;
                    case 7:
                        power += 2;
                        break;
                    default:
                        break;
                }
            }
        }

        PlayerBoard enemy;
        if (GameMgr.getInstance().playerA == this)
        {
            enemy = GameMgr.getInstance().playerB;
        }
        else
        {
            enemy = GameMgr.getInstance().playerA;
        }

        if (enemy.target != null && enemy.target.getDefenseValue() == 0)
        {
            ++cards;
            ((Town) enemy.target.getCardData()).checkFirstLevel();
            ++power;
        }

        for (int i = 0; i < enemy.tactics.size(); ++i)
        {
            BattleCardSprite tactic = enemy.tactics.valueAt(i);
            if (tactic.getDefenseValue() == 3 && ((Strategy) tactic.getCardData()).getTypeId() == 1 && --power < 0)
            {
                power = 0;
            }
        }

        return cards + power;
    }

    /**
     * Like getTroopValues but over the committed armies, so it includes the placeholder lord
     * whenever runBattle has added one.
     */
    public final ArrayList<MaskedInteger> getBattleTroops()
    {
        ArrayList<MaskedInteger> result = new ArrayList<>();

        for (int i = 0; i < this.armies.size(); ++i)
        {
            for (ActionPoints point : ((Lord) this.armies.valueAt(i).getCardData()).getEffects())
            {
                result.add(new MaskedInteger(point.getCount()));
            }
        }

        QuickSorter.sortDescending(result);
        return result;
    }

    /**
     * Largest single troop count on any slotted lord; 0 when there are no lords or no effects.
     */
    public final int maxTroopValue()
    {
        int max = 0;

        for (int i = 0; i < this.lords.size(); ++i)
        {
            BattleCardSprite lord = this.lords.get(i);
            if (lord != null)
            {
                int lordMax = 0;

                for (ActionPoints point : ((Lord) lord.getCardData()).effects)
                {
                    int count = point.getCount();
                    if (count > lordMax)
                    {
                        lordMax = count;
                    }
                }

                if (lordMax > max)
                {
                    max = lordMax;
                }
            }
        }

        return max;
    }

    /**
     * Needs strength above 0 and a strictly larger value to replace the best, so the first lord
     * wins ties, and the result is null when every lord has strength 0 or less.
     */
    public final BattleCardSprite findLordWithMaxIncome()
    {
        BattleCardSprite best = null;
        int bestValue = 0;

        for (int i = 0; i < this.lords.size(); ++i)
        {
            BattleCardSprite lord = this.lords.get(i);
            if (lord != null)
            {
                int value = ((Lord) lord.getCardData()).getStrength();
                if (value > bestValue)
                {
                    bestValue = value;
                    best = lord;
                }
            }
        }

        return best;
    }

    /**
     * Same rule as findLordWithMaxIncome, applied to the slotted towns' Town.getStrength.
     */
    public final BattleCardSprite findTownWithMaxTax()
    {
        BattleCardSprite best = null;
        int bestValue = 0;

        for (int i = 0; i < this.towns.size(); ++i)
        {
            BattleCardSprite town = this.towns.get(i);
            if (town != null)
            {
                int value = ((Town) town.getCardData()).getStrength();
                if (value > bestValue)
                {
                    bestValue = value;
                    best = town;
                }
            }
        }

        return best;
    }

    /**
     * Reports the gold counter.
     */
    public final int getStrategyPoints()
    {
        return this.gold.read();
    }

    /**
     * Land minus the defense values of the slotted towns. It can be negative, and endTurnAndSave
     * then clears every town's stored tax. Example: land 3 with towns using 2 and 2 gives -1.
     */
    public final int getFreeLand()
    {
        int used = 0;

        for (int i = 0; i < this.towns.size(); ++i)
        {
            BattleCardSprite town = this.towns.get(i);
            if (town != null)
            {
                used += ((Town) town.getCardData()).defense.read().intValue();
            }
        }

        return this.land.read().intValue() - used;
    }

    /**
     * Reputation minus the unitBonus of the slotted lords. Example: reputation 3 with lords using
     * 2 and 2 gives -1, and endTurnAndSave then takes 1 point from the score.
     */
    public final int getFreeReputation()
    {
        int used = 0;

        for (int i = 0; i < this.lords.size(); ++i)
        {
            BattleCardSprite lord = this.lords.get(i);
            if (lord != null)
            {
                used += ((Lord) lord.getCardData()).unitBonus.read().intValue();
            }
        }

        return this.reputation.read().intValue() - used;
    }

    /**
     * The counter is clamped so a call at zero leaves it at zero. For the player, the strategy's
     * onActionsEmpty runs on every call that leaves the count at zero.
     */
    public final void consumeAction()
    {
        this.actions.add(-1);
        if (this.actions.read().intValue() <= 0)
        {
            this.actions.write(0);
        }

        if (this.isPlayer)
        {
            GameHud.getInstance().refreshEnergy();
            if (this.actions.read().intValue() <= 0)
            {
                StrategyHolder.getInstance().strategy.onActionsEmpty();
            }
        }
        else
        {
            ResourceInfoPanel.getInstance().refreshUnitCount();
        }
    }

    public final int getActionPoints()
    {
        return this.actions.read();
    }

    /**
     * Resolves a battle between this board and the other one. Tactic effects are applied to a lead
     * lord on each side, total strengths are compared, and settleBattle runs on both boards, this
     * one first, with loss counts chosen by the result.
     */
    public final void runBattle()
    {
        PlayerBoard enemy;
        if (GameMgr.getInstance().playerA == this)
        {
            enemy = GameMgr.getInstance().playerB;
        }
        else
        {
            enemy = GameMgr.getInstance().playerA;
        }

        BattleCardSprite enemyTarget = enemy.target;
        SparseArray<BattleCardSprite> enemyArmies = enemy.armies;
        SparseArray<BattleCardSprite> enemyTactics = enemy.tactics;

        // While BattleScene is cooling down or stalemated, both boards settle with 0 losses at the
        // bottom; spent effects are still cleared and tactics still spent.
        if (BattleScene.getInstance().getCooldown() <= 0 && !BattleScene.getInstance().isStalemate())
        {
            Lord enemyLead;
            // A side with no armies gets a zero-strength placeholder lord under key -1, so the
            // tactic effects below always have a lead lord. settleBattle recognizes that key.
            if (enemyArmies.size() == 0)
            {
                enemyLead = new Lord(new LordSpec(0, 0));
                enemyArmies.put(-1, new BattleCardSprite(enemyLead));
            }
            else
            {
                enemyLead = (Lord) enemyArmies.valueAt(0).getCardData();
            }

            // The opponent's tactics are applied before this board's placeholder exists, so an
            // opposing value2-1 tactic can only take a troop from this board's real armies. Value2
            // 0 adds one timed effect of 2, 3 adds four of 0, and 7 adds two of 0.
            for (int i = 0; i < enemyTactics.size(); ++i)
            {
                switch (((Strategy) enemyTactics.valueAt(i).getCardData()).getValue2())
                {
                    case 0:
                        enemyLead.addTimedEffect(2);
                        break;
                    case 1:
                        this.addAvailableTroop();
                        break;
                    case 3:
                        for (int j = 0; j < 4; ++j)
                        {
                            enemyLead.addTimedEffect(0);
                        }
                        break;
                    case 7:
                        enemyLead.addTimedEffect(0);
                        enemyLead.addTimedEffect(0);
                        break;
                    default:
                        break;
                }
            }

            Lord myLead;
            if (this.armies.size() == 0)
            {
                myLead = new Lord(new LordSpec(0, 0));
                this.armies.put(-1, new BattleCardSprite(myLead));
            }
            else
            {
                myLead = (Lord) this.armies.valueAt(0).getCardData();
            }

            for (int i = 0; i < this.tactics.size(); ++i)
            {
                switch (((Strategy) this.tactics.valueAt(i).getCardData()).getValue2())
                {
                    case 0:
                        myLead.addTimedEffect(2);
                        break;
                    case 1:
                        enemy.addAvailableTroop();
                        break;
                    case 3:
                        for (int j = 0; j < 4; ++j)
                        {
                            myLead.addTimedEffect(0);
                        }
                        break;
                    case 7:
                        myLead.addTimedEffect(0);
                        myLead.addTimedEffect(0);
                        break;
                    default:
                        break;
                }
            }

            // The opponent's target is a card on this board, so its strength counts on this side
            // along with this board's armies.
            int myPower = enemyTarget != null ? enemyTarget.getCardData().getStrength() : 0;
            for (int i = 0; i < this.armies.size(); ++i)
            {
                myPower += ((Lord) this.armies.valueAt(i).getCardData()).getStrength();
            }

            int enemyPower = 0;
            for (int i = 0; i < enemyArmies.size(); ++i)
            {
                enemyPower += ((Lord) enemyArmies.valueAt(i).getCardData()).getStrength();
            }

            Log.e("GamePlayer", "myPower = " + myPower + ", oppPower = " + enemyPower);

            // In a win the opponent loses everything (-1), and this board settles the summed
            // counts of its own target and the opposing armies, minus the winning margin, floored
            // at 0. Example: power 7 against 4, no target, opposing army counts 2 and 1: 3 - 3 =
            // 0.
            if (myPower > enemyPower)
            {
                int loss = this.target != null ? this.target.getCardData().getCount() + 0 : 0;
                for (int i = 0; i < enemyArmies.size(); ++i)
                {
                    loss += enemyArmies.valueAt(i).getCardData().getCount();
                }

                int remaining = loss - (myPower - enemyPower);
                this.settleBattle(remaining >= 0 ? remaining : 0);
                enemy.settleBattle(-1);
                Log.e("", "防守方獲勝! 我方損失" + loss);
            }
            else if (myPower < enemyPower)
            {
                // In a loss this board loses everything, and the opponent settles the counts of
                // its target plus this board's armies, minus the margin, floored at 0.
                int loss;
                if (enemyTarget != null)
                {
                    int count = enemyTarget.getCardData().getCount();
                    loss = count + 0;
                    Log.e("", "target army = " + count);
                }
                else
                {
                    loss = 0;
                }

                for (int i = 0; i < this.armies.size(); ++i)
                {
                    int count = this.armies.valueAt(i).getCardData().getCount();
                    loss += count;
                    Log.e("", "lord army = " + count);
                }

                int remaining = loss - (enemyPower - myPower);
                int enemyLoss = remaining >= 0 ? remaining : 0;
                this.settleBattle(-1);
                enemy.settleBattle(enemyLoss);
                Log.e("", "防守方戰敗! 對方損失" + loss);
            }
            else
            {
                // On a tie there is no margin to subtract: each side settles the full count total
                // computed the same way as in the two cases above.
                int myLoss = this.target != null ? this.target.getCardData().getCount() + 0 : 0;
                for (int i = 0; i < enemyArmies.size(); ++i)
                {
                    myLoss += enemyArmies.valueAt(i).getCardData().getCount();
                }

                int enemyLoss;
                if (enemyTarget != null)
                {
                    int count = enemyTarget.getCardData().getCount();
                    enemyLoss = count + 0;
                    Log.e("", "target army = " + count);
                }
                else
                {
                    enemyLoss = 0;
                }

                for (int i = 0; i < this.armies.size(); ++i)
                {
                    int count = this.armies.valueAt(i).getCardData().getCount();
                    Log.e("", "lord army = " + count);
                    enemyLoss += count;
                }

                this.settleBattle(myLoss);
                enemy.settleBattle(enemyLoss);
                Log.e("", "平手");
            }

            this.refreshLordCards();
            enemy.refreshLordCards();
            return;
        }

        this.settleBattle(0);
        enemy.settleBattle(0);
    }

    /**
     * For the player's board this switches the screen to the defense phase. An AI board answers at
     * once: with a real card id it commits after a 1.0 delay, otherwise it starts the battle for
     * playerA. A remote board only stores the id.
     */
    public final void selectAttackedCard(int cardId)
    {
        this.selectedCard.write(cardId);
        Log.e("", "AttackedCard = " + cardId + ", isPlayer = " + this.isPlayer);

        if (this.isPlayer)
        {
            YoActivity.instance.playMusic("Battle");
            Log.e("", "AttackedCard = " + cardId);
            TurnScreen.getInstance().hide();
            GameHud.getInstance().setPhase(2);
            UnderAttackScene.getInstance().show();
        }
        else if (this.ai != null)
        {
            if (cardId >= 0)
            {
                new CommitAction(this, 1.0F, false).start();
            }
            else
            {
                BattleScene.getInstance().startBattle(GameMgr.getInstance().playerA);
            }
        }
    }

    /**
     * Replaces the counter object for one of the nine strategy types.
     */
    public final void setStrategyStock(int type, int count)
    {
        this.strategyStock.set(type, new MaskedInteger(count));
    }

    /**
     * hasActionLeft spends the action before anything moves. The player's placement is sent over
     * the network and moved from ActionScene onto BattleScene2; an opponent's placement is only
     * shown. The card stays in the hand here.
     */
    public final void placeCard(int slotId, int cardId, int slot)
    {
        if (this.hasActionLeft())
        {
            YoActivity.instance.playSound("MoveCard");
            BattleCardSprite card = this.getHandCard(cardId);
            Log.e("", "place card : " + cardId);
            if (this.isPlayer)
            {
                EffectManager.getInstance().sendPlaceCard(slotId, cardId, slot);
                BattleScene2.getInstance().deployCard(card, slot);
                ActionScene.getInstance().removeCard(card);
            }
            else
            {
                BattleScene2.getInstance().deployEnemyCard(card, slot);
                BattleScreen.getInstance().onOpponentCard(slotId);
            }
        }
    }

    /**
     * Ignored once the game is over. smartLevel and fastMode are only used for type 4. An unknown
     * type keeps the current ai but still starts AIStartAction.
     */
    public final void setAi(int type, int smartLevel, boolean fastMode)
    {
        if (!GameMgr.getInstance().gameOver)
        {
            Log.e("GamePlayer", "setAISmart:" + smartLevel);
            switch (type)
            {
                case 0:
                    this.ai = new PassiveAi(this);
                    break;
                case 1:
                    this.ai = new BattleAi(this);
                    break;
                case 2:
                    this.ai = new AggressiveAi(this);
                    break;
                case 3:
                    this.ai = new CautiousAi(this);
                    break;
                case 4:
                    this.ai = new SuperAi(this, smartLevel);
                    ((SuperAi) this.ai).fastMode = fastMode;
                    break;
                default:
                    break;
            }

            new AIStartAction(this, 1.0F, false).start();
        }
    }

    /**
     * Overwrites the slot without checking what was there, takes the card out of the hand by its
     * card id, and scores the card's index.
     */
    public final void setTown(int slot, BattleCardSprite card)
    {
        this.towns.set(slot, card);
        this.removeHandCard(card.getCardData().getCardId());
        this.score.add(card.getCardIndex());
        if (this.isPlayer)
        {
            ScoreLayer.getInstance().showScore(card.getCardIndex());
            GameHud.getInstance().refreshAll();
        }
        else
        {
            ResourceInfoPanel.getInstance().refreshAll();
        }
    }

    /**
     * Sorts by the pair's attack value: 1 goes to pendingCommanders, 3 to pendingTactics and 4 to
     * pendingStrategies; any other value is dropped. Entries are appended, so clearPendingCards is
     * needed to avoid duplicates.
     */
    public final void loadPendingCards(ArrayList<StatPair> cards)
    {
        for (StatPair card : cards)
        {
            switch (card.attack.read())
            {
                case 1:
                    this.pendingCommanders.add(card);
                    continue;
                case 3:
                    this.pendingTactics.add(card);
                    continue;
                case 4:
                    this.pendingStrategies.add(card);
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Lords are tested before towns. A hit on a lord's token area opens army info, a hit on the
     * lord card opens army management, and a town opens its city menu with the lord in the same
     * slot index (null if empty). isBlue marks this board as playerA.
     */
    public final boolean handleTouch(TouchableSprite sprite)
    {
        if (sprite == null)
        {
            return false;
        }

        boolean isBlue = GameMgr.getInstance().playerA == this;

        for (BattleCardSprite lord : this.lords)
        {
            if (lord != null)
            {
                if (lord.dispatchTouch(sprite))
                {
                    ArmyInfoScene.getInstance().show(isBlue, lord, ((Lord) lord.getCardData()).getEffects());
                    return true;
                }

                if (lord.containsTouch(sprite))
                {
                    ArmyManageScreen.getInstance().show(isBlue, false, lord);
                    StrategyHolder.getInstance().strategy.refreshPanel();
                    return true;
                }
            }
        }

        for (int i = 0; i < this.towns.size(); ++i)
        {
            BattleCardSprite town = this.towns.get(i);
            if (town != null && town.containsTouch(sprite))
            {
                BattleCardSprite lord = this.lords.get(i);
                Lord lordCard = lord != null ? (Lord) lord.getCardData() : null;

                CityMenuScene.getInstance().showCity(isBlue, false, town, lordCard);
                StrategyHolder.getInstance().strategy.refreshPanel();
                return true;
            }
        }

        return false;
    }

    /**
     * Card type 1 passes only when armies already holds a card under its attack value, and type 3
     * only when tactics does; every other type fails.
     */
    public final boolean canPlaceCard(BattleCardSprite card)
    {
        boolean canPlace = true;

        switch (card.getCardData().getCardType())
        {
            case 1:
                if (this.armies.get(card.getAttackValue()) == null)
                {
                    canPlace = false;
                }
                break;
            case 3:
                if (this.tactics.get(card.getAttackValue()) == null)
                {
                    canPlace = false;
                }
                break;
            default:
                canPlace = false;
                break;
        }

        return canPlace;
    }

    public final int getScore()
    {
        return this.score.read();
    }

    public final boolean isAiControlled()
    {
        return this.ai != null;
    }

    /**
     * Does nothing for a board without an AI; otherwise the AI turn starts through NextTurnAction
     * after a 2.0 delay.
     */
    public final void runAiTurn()
    {
        if (this.ai != null)
        {
            new NextTurnAction(this, 2.0F, false).start();
        }
    }

    /**
     * Builds one log line naming each hand card by its defense value and, for strategy and tactic
     * cards, by their value.
     */
    public final void logHandCards()
    {
        String text = "手牌 = ";

        for (int i = 0; i < this.hand.size(); ++i)
        {
            BattleCardSprite card = this.hand.valueAt(i);
            if (card != null)
            {
                switch (card.getDefenseValue())
                {
                    case 0:
                        text = text + "城鎮, ";
                        break;
                    case 1:
                        text = text + "領主, ";
                        break;
                    case 3:
                        switch (((Strategy) card.getCardData()).getValue2())
                        {
                            case 0:
                                text = text + "援軍, ";
                                // The continue statements in the inner switches restart the for
                                // loop. Without them, case 3 would fall through into case 4 and
                                // cast a Strategy card to Tactic.
                                continue;
                            case 1:
                                text = text + "陷阱, ";
                                continue;
                            case 2:
                                text = text + "談和, ";
                                continue;
                            case 3:
                                text = text + "人海, ";
                                continue;
                            case 4:
                                text = text + "號召, ";
                                continue;
                            case 5:
                                text = text + "破裂, ";
                                continue;
                            case 6:
                                text = text + "保險, ";
                                continue;
                            case 7:
                                text = text + "草人, ";
                                continue;
                            case 8:
                                text = text + "撤退, ";
                                continue;
                            default:
                                continue;
                        }
                    case 4:
                        switch (((Tactic) card.getCardData()).getValue())
                        {
                            case 0:
                                text = text + "小偷, ";
                                continue;
                            case 1:
                                text = text + "搶稅, ";
                                continue;
                            case 2:
                                text = text + "人口, ";
                                continue;
                            case 3:
                                text = text + "豐年, ";
                                continue;
                            case 4:
                                text = text + "毀謗, ";
                                continue;
                            case 5:
                                text = text + "重劃, ";
                                continue;
                            case 6:
                                text = text + "雙稅, ";
                                continue;
                            case 7:
                                text = text + "資產, ";
                                continue;
                            case 8:
                                text = text + "軍糧, ";
                                continue;
                            default:
                                continue;
                        }
                    default:
                        break;
                }
            }
        }

        Log.e("GamePlayer", text);
    }

    /**
     * Index 6 is read before the list is cleared so its count survives the reset; every other
     * index returns to its default from the constructor.
     */
    public final void resetStrategyStock()
    {
        this.strategyBuys = 0;
        int kept = this.getStrategyStock(6);
        this.strategyStock.clear();

        for (int i = 0; i < 9; ++i)
        {
            switch (i)
            {
                case 0:
                    this.strategyStock.add(new MaskedInteger(2));
                    break;
                case 1:
                    this.strategyStock.add(new MaskedInteger(2));
                    break;
                case 2:
                    this.strategyStock.add(new MaskedInteger(3));
                    break;
                case 3:
                    this.strategyStock.add(new MaskedInteger(2));
                    break;
                case 4:
                    this.strategyStock.add(new MaskedInteger(3));
                    break;
                case 5:
                    this.strategyStock.add(new MaskedInteger(3));
                    break;
                case 6:
                    this.strategyStock.add(new MaskedInteger(kept));
                    break;
                case 7:
                    this.strategyStock.add(new MaskedInteger(3));
                    break;
                case 8:
                    this.strategyStock.add(new MaskedInteger(3));
                    break;
                default:
                    break;
            }
        }

        CardSelectScene.getInstance().refreshCardCounts();
    }

    public final void setTacticStock(int type, int count)
    {
        this.tacticStock.set(type, new MaskedInteger(count));
    }

    public final void setLord(int slot, BattleCardSprite card)
    {
        this.lords.set(slot, card);
        this.removeHandCard(card.getCardData().getCardId());
        this.score.add(card.getCardIndex());

        if (this.isPlayer)
        {
            ScoreLayer.getInstance().showScore(card.getCardIndex());
            GameHud.getInstance().refreshAll();
        }
        else
        {
            ResourceInfoPanel.getInstance().refreshAll();
        }
    }

    /**
     * Takes all of the town's stored tax through collectStored, adds it to gold and shows it as a
     * coin loss on the card; the card must hold Town data.
     */
    public final void payCost(BattleCardSprite card)
    {
        YoActivity.getInstance().playSound("Buy");
        MaskedInteger collected = new MaskedInteger(((Town) card.getCardData()).collectStored());
        this.addGold(collected.read().intValue());
        card.showCoinChange(-collected.read().intValue());
    }

    /**
     * True when any committed tactic has this value2.
     */
    public final boolean hasTacticType(int type)
    {
        boolean found = false;

        for (int i = 0; i < this.tactics.size(); ++i)
        {
            if (((Strategy) this.tactics.valueAt(i).getCardData()).getValue2() == type)
            {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Costs nothing while a committed tactic with value2 4 is present. Otherwise each army costs
     * 3, each lord that canRaid takes 3 off, and with a selected target the army whose card id
     * equals it takes 3 more. Example: two armies, one able to raid, no target: 6 - 3 = 3.
     */
    public final int getStrategyCost()
    {
        int cost = 0;

        if (!this.hasFireTactic())
        {
            boolean hasTarget = this.selectedCard.read().intValue() > 0;
            cost = this.armies.size() * 3;

            for (int i = 0; i < this.armies.size(); ++i)
            {
                BattleCardSprite army = this.armies.valueAt(i);
                Lord lord = (Lord) army.getCardData();

                int lane = -1;
                for (int j = 0; j < 3; ++j)
                {
                    if (this.lords.get(j) == army)
                    {
                        lane = j;
                        break;
                    }
                }

                if (lord.canRaid())
                {
                    cost -= 3;
                }

                if (hasTarget)
                {
                    if (this.selectedCard.read().intValue() == lord.getCardId())
                    {
                        cost -= 3;
                    }
                    else if (lane >= 0)
                    {
                        BattleCardSprite town = this.towns.get(lane);

                        if (town != null && town.getAttackValue() == this.selectedCard.read().intValue())
                        {
                            // When an army's paired town in the same slot is the selected card,
                            // the reduction returns at once and the remaining armies are not
                            // counted.
                            return cost - 3;
                        }
                    }
                }
            }

            return cost;
        }

        return cost;
    }

    /**
     * Looks only at defense-3 hand cards, collected by getArmyCards, and compares their Strategy
     * value2.
     */
    public final boolean hasHandCardType(int type)
    {
        for (BattleCardSprite card : this.getArmyCards())
        {
            if (((Strategy) card.getCardData()).getValue2() == type)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Type 1 looks the card up in this board's slots with getCardById. The card that is already
     * selectedCard is skipped, because settleBattle adds the attacked lord on its own. Type 3
     * takes the card from the hand.
     */
    public final void addToSlot(int type, int cardId)
    {
        switch (type)
        {
            case 1:
                if (this.selectedCard.read().intValue() != cardId)
                {
                    BattleCardSprite card = this.getCardById(cardId);
                    this.armies.put(cardId, card);
                }
                break;
            case 3:
            {
                BattleCardSprite card = this.getHandCard(cardId);
                this.tactics.put(cardId, card);
                break;
            }
            default:
                break;
        }
    }

    public final void removeFromSlot(int type, int cardId)
    {
        switch (type)
        {
            case 1:
                this.armies.remove(cardId);
                break;
            case 3:
                this.tactics.remove(cardId);
                break;
            default:
                break;
        }
    }

    /**
     * Gold is checked and paid before anything else, so a false return leaves the board unchanged.
     * An AI board needs target set, since it forwards the target's attack value to playerA.
     */
    public final boolean commitAttack()
    {
        boolean hasTarget = this.selectedCard.read().intValue() > 0;
        int cost = this.getStrategyCost();

        if (!this.hasFireTactic())
        {
            if (this.gold.read().intValue() < cost)
            {
                return false;
            }

            this.addGold(-cost);
        }

        // Only an attack with no target spends an action, and it calls consumeAction directly, so
        // no failure dialog appears and the count stops at zero.
        if (!hasTarget)
        {
            this.consumeAction();
        }

        if (this.isPlayer)
        {
            YoActivity.instance.playMusic("Battle");
            PlayerBoard enemy = GameMgr.getInstance().playerB;

            if (this.target != null)
            {
                enemy.selectAttackedCard(this.target.getAttackValue());
            }
            else
            {
                enemy.selectAttackedCard(-1);
            }

            // A remote opponent learns the committed cards from a message. Army ids are joined by
            // '@' with the trailing '@' cut off, for example armies 5 and 12 give "5@12", and "-1"
            // stands for none. Tactic ids use the same format, and an empty string stands for
            // none.
            if (!enemy.isAiControlled())
            {
                String armyIds;
                if (this.armies.size() > 0)
                {
                    String ids = "";

                    for (int i = 0; i < this.armies.size(); ++i)
                    {
                        BattleCardSprite army = this.armies.valueAt(i);
                        ids = ids + army.getAttackValue() + "@";
                    }

                    armyIds = ids.substring(0, ids.length() - 1);
                }
                else
                {
                    armyIds = "-1";
                }

                String tacticIds = "";

                for (int i = 0; i < this.tactics.size(); ++i)
                {
                    BattleCardSprite tactic = this.tactics.valueAt(i);
                    tacticIds = tacticIds + tactic.getAttackValue() + "@";
                }

                if (tacticIds.length() > 0)
                {
                    tacticIds = tacticIds.substring(0, tacticIds.length() - 1);
                }

                if (this.target != null)
                {
                    EffectManager.getInstance().sendMessage(NetMessages.attackKey(this.target.getAttackValue(), armyIds, tacticIds));
                }
                else
                {
                    // With no target, the remote side is made to commit too and the battle starts
                    // at once with this board as attacker.
                    EffectManager.getInstance().sendMessage(NetMessages.battleReadyKey(armyIds, tacticIds));
                    enemy.commitAttack();
                    BattleScene.getInstance().startBattle(this);
                }
            }
        }
        else if (this.ai != null)
        {
            GameMgr.getInstance().playerA.selectAttackedCard(this.target.getAttackValue());
        }

        return true;
    }

    /**
     * Collects defense-4 hand cards, stopping at the first null entry, then checks whether any has
     * this Tactic value.
     */
    public final boolean hasStrategyOfType(int type)
    {
        boolean found = false;
        ArrayList<BattleCardSprite> cards = new ArrayList<>();

        for (int i = 0; i < this.hand.size(); ++i)
        {
            BattleCardSprite card = this.hand.valueAt(i);
            if (card == null)
            {
                break;
            }

            if (card.getDefenseValue() == 4)
            {
                cards.add(card);
            }
        }

        for (BattleCardSprite card : cards)
        {
            if (((Tactic) card.getCardData()).getValue() == type)
            {
                found = true;
                break;
            }
        }

        return found;
    }

    public final BattleCardSprite getSelectedCard()
    {
        return this.getCardById(this.selectedCard.read().intValue());
    }

    /**
     * Checks run in a fixed order: full hand, gold, then action. hasActionLeft comes last because
     * it spends an action when it succeeds, so a failed purchase never costs one. The card costs 1
     * gold.
     */
    public final void buyStrategy(int cardType)
    {
        if (this.handIsFull())
        {
            Log.e("", "Strategy ERROR [FULL]");
        }
        else if (this.gold.read().intValue() <= 0)
        {
            if (this.isPlayer)
            {
                MessageDialog.getInstance().showMessage("購買戰術卡需要1金幣");
            }

            Log.e("", "Strategy ERROR [NO GOLD]");
        }
        else if (!this.hasActionLeft())
        {
            Log.e("", "Strategy ERROR [NO ACTION]");
        }
        else
        {
            YoActivity.getInstance().playSound("Buy");
            this.addGold(-1);
            // createTownCard builds a card of kind 3, which is cast to Strategy here; a negative
            // cardType draws a random one from the deck.
            BattleCardSprite card = this.createTownCard(cardType);

            if (this.isPlayer)
            {
                EffectManager.getInstance().sendBuyItem(3, ((Strategy) card.getCardData()).getValue2());
            }
            else
            {
                BattleScreen.getInstance().onOpponentAction(4);
            }

            ResourceInfoPanel.getInstance().refreshUnitCount();
            int type = ((Strategy) card.getCardData()).getValue2();
            // The stock entry of the card actually created is decremented, which matters when
            // cardType was negative and the deck chose it.
            this.strategyStock.get(type).add(-1);
            ++this.strategyBuys;
        }
    }

    /**
     * Levels up a slotted town or lord found by card id. The cost is charged after the switch,
     * whether or not a level change happened. The card then redraws its face and scores its card
     * index.
     */
    public final boolean playCard(int cardId, int layout)
    {
        if (!this.hasActionLeft())
        {
            return false;
        }

        BattleCardSprite cardSprite = this.getCardById(cardId);
        int cost = 0;

        switch (cardSprite.getCardData().getCardType())
        {
            case 0:
            {
                Town town = (Town) cardSprite.getCardData();
                // The cost is read before the level changes, so it is the price of the current
                // level-up. A town already at level 4 stays there.
                cost = town.getNextLevel();
                if (town.level.read().intValue() + 1 <= 4)
                {
                    YoActivity.getInstance().playSound("LvUp");
                    town.level.add(1);
                    town.applyLevel();
                }

                cardSprite.layoutArmyTokens();
                if (!this.isPlayer)
                {
                    BattleScreen.getInstance().onOpponentAction(8);
                }
                break;
            }
            case 1:
            {
                Lord lord = (Lord) cardSprite.getCardData();
                cost = lord.getNextRank();

                // A layout of 0 or more is applied as given. A negative layout picks one for the
                // next rank, which is only possible while the rank is below 3.
                if (layout >= 0)
                {
                    YoActivity.getInstance().playSound("LvUp");
                    LayoutTable.getInstance();
                    LayoutTable.applyLayout(lord, layout);
                }
                else if (lord.rank.read().intValue() + 1 <= 3)
                {
                    YoActivity.getInstance().playSound("LvUp");
                    PlayerBoard owner = lord.owner;
                    ArrayList<Integer> candidates = new ArrayList<>();
                    int typeId = lord.getTypeId();
                    int rank = lord.getRank() + 1;

                    for (int i = 0; i < owner.pendingCommanders.size(); ++i)
                    {
                        StatPair pending = owner.pendingCommanders.get(i);
                        // A pending card's rank comes from its defense when its attack is 1: below
                        // 3 gives 1, 3 to 8 gives 2, and 9 or more gives 3; any other attack gives
                        // 1. Example: defense 5 gives rank 2.
                        int pendingRank = pending.attack.read().intValue() == 1 && pending.defense.read().intValue() >= 3
                                ? (pending.defense.read().intValue() < 9 ? 2 : 3) : 1;
                        if (rank == pendingRank)
                        {
                            LayoutTable.getInstance();
                            if (LayoutTable.isValidCombo(typeId, pending.getDefense()))
                            {
                                candidates.add(i);
                            }
                        }
                    }

                    StatPair candidate;
                    if (candidates.size() > 0)
                    {
                        // One matching entry is chosen at random and removed so it is used once.
                        // With no match, LayoutTable picks a random layout for the next rank.
                        int picked = candidates.get(RandomUtil.randomInt(0, candidates.size() - 1));
                        candidate = owner.pendingCommanders.get(picked);
                        owner.pendingCommanders.remove(picked);
                    }
                    else
                    {
                        candidate = null;
                    }

                    if (candidate != null)
                    {
                        LayoutTable.getInstance();
                        LayoutTable.applyLayout(lord, candidate.getDefense());
                    }
                    else
                    {
                        LayoutTable.getInstance().randomizeLayout(lord, lord.rank.read().intValue() + 1);
                    }
                }

                if (!this.isPlayer)
                {
                    BattleScreen.getInstance().onOpponentAction(9);
                }
                break;
            }
            default:
                break;
        }

        this.addGold(-cost);
        cardSprite.reloadFace();
        this.addPoints(cardSprite.getCardIndex());

        if (this.isPlayer)
        {
            EffectManager.getInstance().sendMessage(NetMessages.levelCardKey(cardId, cardSprite.getCardData().getTypeId()));
            ScoreLayer.getInstance().showScore(cardSprite.getCardData().getScoreValue());
        }
        else
        {
            ResourceInfoPanel.getInstance().refreshTotalPower();
        }

        return true;
    }

    /**
     * Same check order and 1 gold price as buyStrategy; the created card is cast to Tactic and its
     * own value decides which stock entry drops.
     */
    public final void buyTactic(int cardType)
    {
        if (this.handIsFull())
        {
            Log.e("", "Tactic ERROR [Hand Card FULL]");
        }
        else if (this.gold.read().intValue() <= 0)
        {
            if (this.isPlayer)
            {
                MessageDialog.getInstance().showMessage("購買策略卡需要1金幣");
            }

            Log.e("", "Tactic ERROR [NO GOLD]");
        }
        else if (!this.hasActionLeft())
        {
            Log.e("", "Tactic ERROR [NO ACTION]");
        }
        else
        {
            YoActivity.getInstance().playSound("Buy");
            this.addGold(-1);
            BattleCardSprite card = this.createTacticCard(cardType);

            if (this.isPlayer)
            {
                EffectManager.getInstance().sendBuyItem(4, ((Tactic) card.getCardData()).getValue());
            }
            else
            {
                BattleScreen.getInstance().onOpponentAction(3);
            }

            ResourceInfoPanel.getInstance().refreshUnitCount();
            int type = ((Tactic) card.getCardData()).getValue();
            this.tacticStock.get(type).add(-1);
        }
    }

    /**
     * The action is spent even when no troop has this count. The first matching troop is consumed;
     * gold drops by 1 unless the lord has slot value 1, and a count of 3 also scores 1 point.
     */
    public final void useTroop(int cardId, int count)
    {
        if (this.hasActionLeft())
        {
            BattleCardSprite army = this.getCardById(cardId);
            Lord lord = (Lord) army.getCardData();
            ArrayList<ActionPoints> effects = lord.getEffects();

            for (int i = 0; i < effects.size(); ++i)
            {
                ActionPoints troop = effects.get(i);
                if (troop == null || troop.getCount() != count)
                {
                    continue;
                }

                if (!lord.hasSlotValue(1))
                {
                    this.addGold(-1);
                }

                troop.consume();

                if (count == 3)
                {
                    this.addPoints(1);
                }

                army.layoutArmyTokens();
                break;
            }

            ResourceInfoPanel.getInstance().refreshTotalPower();
            BattleScreen.getInstance().onOpponentAction(10);
        }
    }

    public final boolean hasFireTactic()
    {
        boolean found = false;

        for (int i = 0; i < this.tactics.size(); ++i)
        {
            if (((Strategy) this.tactics.valueAt(i).getCardData()).getValue2() == 4)
            {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Ends a battle: everything settleBattle filled is emptied, including the placeholder in
     * armies, and both target and selectedCard are reset.
     */
    public final void clearBattle()
    {
        this.deployed.clear();
        this.lostCards.clear();
        this.troops.clear();
        this.armies.clear();
        this.tactics.clear();
        this.target = null;
        this.selectedCard.write(-1);
        Log.e("", "BattleCleanUp");
    }

    /**
     * Consumes the first troop with this count on the lord in this slot, with no action or gold
     * cost; the slot must hold a lord.
     */
    public final void removeTroop(int slot, int count)
    {
        BattleCardSprite army = this.getLordSlot(slot);
        ArrayList<ActionPoints> effects = ((Lord) army.getCardData()).getEffects();

        for (int i = 0; i < effects.size(); ++i)
        {
            ActionPoints troop = effects.get(i);
            if (troop != null && troop.getCount() == count)
            {
                troop.consume();
                army.layoutArmyTokens();
                break;
            }
        }
    }

    /**
     * The action is spent before the type is checked. Type 0 costs 10 gold for 3 points, type 1
     * costs 25 gold for 6 points, and any other type changes nothing and shows 0.
     */
    public final boolean buyTownOrLord(int type)
    {
        int points = 3;

        if (!this.hasActionLeft())
        {
            return false;
        }

        YoActivity.getInstance().playSound("Buy");
        switch (type)
        {
            case 0:
                this.addGold(-10);
                this.addPoints(3);
                break;
            case 1:
                this.addGold(-25);
                this.addPoints(6);
                points = 6;
                break;
            default:
                points = 0;
                break;
        }

        if (this.isPlayer)
        {
            EffectManager.getInstance().sendMessage(NetMessages.buyScoreKey(type));
            ScoreLayer.getInstance().showScore(points);
        }
        else
        {
            BattleScreen.getInstance().onOpponentAction(12);
            ResourceInfoPanel.getInstance().refreshTotalPower();
        }

        return true;
    }

    /**
     * Refills actions to 3. The player's turn then waits on refreshAction and the strategy, while
     * a non-player board goes straight to endTurnAndSave, which also hides the WhiteScene shown
     * here.
     */
    public final void beginTurn()
    {
        WhiteScene.getInstance().show();
        this.actions.write(3);
        if (this.isPlayer)
        {
            this.refreshAction.restart();
            StrategyHolder.getInstance().strategy.onTurnReset();
        }
        else
        {
            this.endTurnAndSave();
        }
    }

    /**
     * Costs an action and 1 gold and gives the lord one new ActionPoints effect; the remote side
     * hears about it through sendPlaceCard with slot id 2.
     */
    public final boolean recruitArmy(int cardId)
    {
        if (!this.hasActionLeft())
        {
            return false;
        }

        YoActivity.getInstance().playSound("Army");
        this.addGold(-1);
        BattleCardSprite army = this.getCardById(cardId);
        ((Lord) army.getCardData()).addEffect(new ActionPoints());
        army.layoutArmyTokens();
        if (this.isPlayer)
        {
            EffectManager.getInstance().sendPlaceCard(2, cardId, -1);
        }
        else
        {
            BattleScreen.getInstance().onOpponentAction(2);
        }

        return true;
    }

    /**
     * Runs the end-of-turn bookkeeping in a fixed order: the player's timer and save first, then
     * the reputation penalty, then land upkeep and town income, and finally AI preparation.
     */
    void endTurnAndSave()
    {
        WhiteScene.getInstance().hide();
        if (this.isPlayer)
        {
            if (MusicManager.getInstance().enabled)
            {
                // With music enabled the player's timer gets 60 seconds plus one per turn; for
                // example, turn 5 gives 65.
                BattleScreen.getInstance().setTimeLeft(GameMgr.getInstance().turn * 1 + 60);
                BattleScreen.getInstance().setTimerRunning(true);
                BattleScreen.getInstance().setWarning(true);
                BattleScreen.getInstance().setPanelVisible(true);
            }

            // The save is written before the penalties and income below, so it records the values
            // from before this turn's upkeep.
            if (GameMgr.getInstance().endingTurn)
            {
                GameMgr manager = GameMgr.getInstance();
                manager.map.put("IsSaveBattle", true);
                manager.map.put("Turn", manager.remainingTurns());
                // The cast expects playerB's ai to be a SuperAi whenever a save is written.
                manager.map.put("AISmartLevel", ((SuperAi) manager.playerB.ai).difficulty);
                manager.map.put("PlayerScore", manager.playerA.score.read().intValue());
                manager.map.put("PlayerGold", manager.playerA.gold.read().intValue());
                manager.map.put("PlayerRep", manager.playerA.reputation.read().intValue());
                manager.map.put("PlayerLand", manager.playerA.land.read().intValue());
                manager.map.put("AIScore", manager.playerB.score.read().intValue());
                manager.map.put("AIGold", manager.playerB.gold.read().intValue());
                manager.map.put("AIRep", manager.playerB.reputation.read().intValue());
                manager.map.put("AILand", manager.playerB.land.read().intValue());

                for (int i = 0; i < 9; ++i)
                {
                    manager.map.put("PlayerStrategyStock" + i, manager.playerA.getStrategyStock(i));
                    manager.map.put("PlayerTacticStock" + i, manager.playerA.getTacticStock(i));
                    manager.map.put("AIStrategyStock" + i, manager.playerB.getStrategyStock(i));
                    manager.map.put("AITacticStock" + i, manager.playerB.getTacticStock(i));
                }

                // Each hand card is stored as defense value, '!', type id and '@'; for example a
                // defense-1 card of type 2 becomes "1!2@".
                String playerHand = "";
                for (int i = 0; i < manager.playerA.hand.size(); ++i)
                {
                    BattleCardSprite card = manager.playerA.getHandCardAt(i);
                    playerHand = playerHand + card.getDefenseValue() + "!" + card.getCardData().getTypeId() + "@";
                }

                manager.map.put("PlayerHand", playerHand);

                String aiHand = "";
                for (int i = 0; i < manager.playerB.hand.size(); ++i)
                {
                    BattleCardSprite card = manager.playerB.getHandCardAt(i);
                    aiHand = aiHand + card.getDefenseValue() + "!" + card.getCardData().getTypeId() + "@";
                }

                manager.map.put("AIHand", aiHand);

                for (int i = 0; i < 3; ++i)
                {
                    BattleCardSprite playerLord = manager.playerA.getLordSlot(i);
                    if (playerLord != null)
                    {
                        manager.map.put("PlayerLord" + i, playerLord.getCardData().getTypeId());
                        Lord lord = (Lord) playerLord.getCardData();
                        // Troop counts are joined with no separator, so counts 1, 2, 2 are saved
                        // as "122"; an empty slot saves lord -1 and an empty army string.
                        String army = "";
                        for (ActionPoints troop : lord.getEffects())
                        {
                            if (troop != null)
                            {
                                army = army + troop.getCount();
                            }
                        }

                        manager.map.put("PlayerArmy" + i, army);
                    }
                    else
                    {
                        manager.map.put("PlayerLord" + i, -1);
                        manager.map.put("PlayerArmy" + i, "");
                    }

                    BattleCardSprite playerTown = manager.playerA.getTownSlot(i);
                    if (playerTown == null)
                    {
                        manager.map.put("PlayerTown" + i, -1);
                        manager.map.put("PlayerTownTax" + i, 0);
                    }
                    else
                    {
                        Town town = (Town) playerTown.getCardData();
                        manager.map.put("PlayerTown" + i, town.getLevel());
                        manager.map.put("PlayerTownTax" + i, town.getStored());
                    }

                    BattleCardSprite aiLord = manager.playerB.getLordSlot(i);
                    if (aiLord != null)
                    {
                        manager.map.put("AILord" + i, aiLord.getCardData().getTypeId());
                        Lord lord = (Lord) aiLord.getCardData();
                        String army = "";
                        for (ActionPoints troop : lord.getEffects())
                        {
                            if (troop != null)
                            {
                                army = army + troop.getCount();
                            }
                        }

                        manager.map.put("AIArmy" + i, army);
                    }
                    else
                    {
                        manager.map.put("AILord" + i, -1);
                        manager.map.put("AIArmy" + i, "");
                    }

                    BattleCardSprite aiTown = manager.playerB.getTownSlot(i);
                    if (aiTown == null)
                    {
                        manager.map.put("AITown" + i, -1);
                        manager.map.put("AITownTax" + i, 0);
                    }
                    else
                    {
                        Town town = (Town) aiTown.getCardData();
                        manager.map.put("AITown" + i, town.getLevel());
                        manager.map.put("AITownTax" + i, town.getStored());
                    }
                }

                manager.map.commit();
            }
        }

        // A reputation deficit is taken off the score. Example: reputation 3 with lords using 5
        // gives -2, and the player is told 2.
        if (this.getFreeReputation() < 0)
        {
            this.addPoints(this.getFreeReputation());
            if (this.isPlayer)
            {
                int lost = this.getFreeReputation() * -1;
                MessageDialog.getInstance().showMessage("威望不足，統治力減少" + lost);
                GameHud.getInstance().refreshScore();
            }
            else
            {
                ResourceInfoPanel.getInstance().refreshTotalPower();
            }
        }

        int income;

        // Negative free land wipes every town's stored tax and yields no income; TownUpdateAction
        // is started only in the other branch.
        if (this.getFreeLand() < 0)
        {
            if (this.isPlayer)
            {
                MessageDialog.getInstance().showMessage("土地不足，城鎮失去所有稅收");
            }

            for (BattleCardSprite townSprite : this.towns)
            {
                if (townSprite != null)
                {
                    Town town = (Town) townSprite.getCardData();
                    int stored = town.getStored();
                    town.stored.write(0);
                    townSprite.showCoinChange(-stored);
                }
            }

            income = 0;
        }
        else
        {
            // Every town produces first, so the income check below sees the new stored amounts.
            for (BattleCardSprite townSprite : this.towns)
            {
                if (townSprite != null)
                {
                    townSprite.showCoinChange(((Town) townSprite.getCardData()).produce());
                }
            }

            income = 0;

            for (BattleCardSprite townSprite : this.towns)
            {
                if (townSprite != null)
                {
                    Town town = (Town) townSprite.getCardData();
                    BattleCardSprite lord = this.lords.get(town.getGarrisonSlot());
                    boolean collects = lord != null ? ((Lord) lord.getCardData()).hasSlotValue(2) : false;

                    // A full town adds all of its stored tax to income without lowering its stored
                    // amount here.
                    if (town.isFull())
                    {
                        income += town.getStored();
                        continue;
                    }

                    // A town that is not full pays out only when the lord in its garrison slot has
                    // slot value 2, and then at most 2 per turn. Example: stored 5 gives 2 and
                    // leaves 3, and stored 1 gives 1 and leaves 0.
                    if (collects)
                    {
                        int stored = town.getStored();
                        if (stored >= 2)
                        {
                            town.addStored(-2);
                            income += 2;
                            continue;
                        }

                        town.addStored(-stored);
                        income += stored;
                    }
                }
            }

            if (income > 0)
            {
                this.addGold(income);
            }

            new TownUpdateAction(this, 0.8F, false).start();
        }

        if (this.isPlayer)
        {
            if (income > 0)
            {
                new BuyItemAction(this, 0.8F, false, income).start();
            }
            GameHud.getInstance().refreshEnergy();
        }
        else
        {
            ResourceInfoPanel.getInstance().refreshUnitCount();
        }

        // The AI prepares its next decisions only after income has been added.
        if (this.ai != null)
        {
            this.ai.prepare();
        }
    }

    /**
     * Adds one new troop effect to the lord in this slot at no gold or action cost; the slot must
     * hold a lord.
     */
    public final void clearArmy(int slot)
    {
        BattleCardSprite army = this.getLordSlot(slot);
        ((Lord) army.getCardData()).addEffect(new ActionPoints());
        army.layoutArmyTokens();
    }

    /**
     * Closes the turn: battle state is cleared, the player's end of turn is sent and its timer
     * stopped, and any unused actions are turned into income.
     */
    public final void resetBoard()
    {
        this.target = null;
        this.clearBattle();

        if (this.isPlayer)
        {
            EffectManager.getInstance().sendMessage(NetMessages.endTurnKey());
            if (MusicManager.getInstance().enabled)
            {
                BattleScreen.getInstance().setTimerRunning(false);
            }

            BattleScreen.getInstance().setWarning(false);
        }

        // Every action left over is spent on drawing income
        int left = this.actions.read();

        // left is read once because each collectGold spends an action through hasActionLeft.
        // Looping on the live counter would run fewer times, for example twice instead of three
        // times.
        for (int i = 0; i < left; ++i)
        {
            this.collectGold();
        }

        this.actions.write(0);

        if (this.isPlayer)
        {
            GameHud.getInstance().refreshEnergy();
        }
        else
        {
            ResourceInfoPanel.getInstance().refreshUnitCount();
        }

        if (GameMgr.getInstance().playerA == this)
        {
            ActionScene.getInstance().removeExtraCard();
        }
    }

    /**
     * Selling costs an action and pays out the town's stored tax through payCost, so the id must
     * belong to a slotted town.
     */
    public final boolean sellCard(int cardId)
    {
        if (!this.hasActionLeft())
        {
            return false;
        }

        this.payCost(this.getCardById(cardId));

        if (this.isPlayer)
        {
            EffectManager.getInstance().sendUseCard(cardId);
        }
        else
        {
            BattleScreen.getInstance().onOpponentAction(11);
        }

        return true;
    }

    /**
     * Not only a check: on success it spends one action through consumeAction. Callers must call
     * it once per action, and after any check that should not cost an action.
     */
    public final boolean hasActionLeft()
    {
        if (this.actions.read().intValue() <= 0)
        {
            if (this.isPlayer)
            {
                ConfirmDialog.getInstance().showFailDialog();
            }
            return false;
        }
        else
        {
            this.consumeAction();
            return true;
        }
    }

    /**
     * A hand card is played for its effect and leaves the hand. The score rises by the card index,
     * while the player is shown a fixed 1; the player's ActionScene also ends its turn there.
     */
    public final boolean levelUpCard(int cardId)
    {
        if (!this.hasActionLeft())
        {
            return false;
        }

        BattleCardSprite card = this.getHandCard(cardId);

        TransitionScene.getInstance().showCard(card, this.isPlayer);
        card.applyTacticEffect();

        YoActivity.getInstance().playSound("LvUp");
        this.hand.remove(cardId);
        this.score.add(card.getCardIndex());

        if (this.isPlayer)
        {
            ActionScene.getInstance().removeCard(card);
            ActionScene.getInstance().onEndTurn();
            EffectManager.getInstance().sendMessage(NetMessages.useCardKey(cardId));
            ScoreLayer.getInstance().showScore(1);
        }
        else
        {
            BattleScreen.getInstance().onEvent(card);
            ResourceInfoPanel.getInstance().refreshAll();
        }

        return true;
    }

    /**
     * Searches lords first and then towns, matching the sprite's attack value; hand cards are
     * never found, and the result is null when nothing matches.
     */
    public final BattleCardSprite getCardById(int cardId)
    {
        BattleCardSprite found = null;

        for (int i = 0; i < this.lords.size(); ++i)
        {
            BattleCardSprite lord = this.lords.get(i);
            if (lord != null && lord.getAttackValue() == cardId)
            {
                found = lord;
                break;
            }
        }

        if (found == null)
        {
            for (int i = 0; i < this.towns.size(); ++i)
            {
                BattleCardSprite town = this.towns.get(i);
                if (town != null && town.getAttackValue() == cardId)
                {
                    return town;
                }
            }
        }

        return found;
    }

    /**
     * Same checks and 1 gold price as the other buys; the new town card goes into the hand, and
     * the remote side gets action code 0.
     */
    public final void buyTown()
    {
        if (this.handIsFull())
        {
            Log.e("", "Town ERROR [FULL]");
        }
        else if (this.gold.read().intValue() <= 0)
        {
            if (this.isPlayer)
            {
                MessageDialog.getInstance().showMessage("購買城鎮卡需要1金幣");
            }
            Log.e("", "Town ERROR [NO GOLD]");
        }
        else if (!this.hasActionLeft())
        {
            Log.e("", "Town ERROR [NO ACTION]");
        }
        else
        {
            YoActivity.getInstance().playSound("Buy");
            this.addGold(-1);
            this.placeTownFromDeck();
            if (this.isPlayer)
            {
                EffectManager.getInstance().sendAction(0);
            }
            else
            {
                BattleScreen.getInstance().onOpponentAction(0);
            }
        }
    }

    /**
     * Creates a card of kind 3 and registers it in the hand. A type of 0 or more is built directly
     * and removed from the deck with removeCard; a negative type is drawn from the deck.
     */
    public final BattleCardSprite createTownCard(int cardType)
    {
        BattleCardSprite card;
        if (cardType >= 0)
        {
            DeckManager.getInstance();
            card = DeckManager.createUnitFromData(3, new CardData2(cardType));
            DeckManager.getInstance().removeCard(cardType);
        }
        else
        {
            DeckManager.getInstance();
            card = DeckManager.createUnitFromData(3, new CardData2(DeckManager.getInstance().drawCard()));
        }

        this.registerCard(card);
        return card;
    }

    /**
     * Same as buyTown but draws a lord card and sends action code 1.
     */
    public final void buyLord()
    {
        if (this.handIsFull())
        {
            Log.e("", "Lord ERROR [FULL]");
        }
        else if (this.gold.read().intValue() <= 0)
        {
            if (this.isPlayer)
            {
                MessageDialog.getInstance().showMessage("購買領主卡需要1金幣");
            }
            Log.e("", "Lord ERROR [NO GOLD]");
        }
        else if (!this.hasActionLeft())
        {
            Log.e("", "Lord ERROR [NO ACTION]");
        }
        else
        {
            YoActivity.getInstance().playSound("Buy");
            this.addGold(-1);
            this.placeLordFromDeck();
            if (this.isPlayer)
            {
                EffectManager.getInstance().sendAction(1);
            }
            else
            {
                BattleScreen.getInstance().onOpponentAction(1);
            }
        }
    }

    /**
     * Creates a kind-4 card. A chosen type removes the first matching entry from the deck's backup
     * pile, and a negative type draws from that pile instead.
     */
    public final BattleCardSprite createTacticCard(int cardType)
    {
        BattleCardSprite card;
        if (cardType >= 0)
        {
            DeckManager.getInstance();
            card = DeckManager.createUnitFromData(4, new CardData2(cardType));
            DeckManager deck = DeckManager.getInstance();
            for (int i = 0; i < deck.backupPile.size(); ++i)
            {
                if (deck.backupPile.get(i).read().intValue() == cardType)
                {
                    deck.backupPile.remove(i);
                    break;
                }
            }
        }
        else
        {
            DeckManager.getInstance();
            card = DeckManager.createUnitFromData(4, new CardData2(DeckManager.getInstance().drawBackupCard()));
        }

        this.registerCard(card);
        return card;
    }

    public final boolean isHandAtLimit()
    {
        return this.hand.size() >= 6;
    }

    /**
     * Predicts what collectGold pays: 2 plus, for each slotted lord, 3 if it has slot value 3, or
     * else 4 if it has slot value 10. Example: one lord of each gives 3 + 4 + 2 = 9.
     */
    public final int getCollectableGold()
    {
        int total = 0;

        for (int i = 0; i < 3; ++i)
        {
            BattleCardSprite lord = this.getLordSlot(i);
            if (lord != null)
            {
                Lord lordCard = (Lord) lord.getCardData();
                if (lordCard.hasSlotValue(3))
                {
                    total += 3;
                }
                else if (lordCard.hasSlotValue(10))
                {
                    total += 4;
                }
            }
        }

        return total + 2;
    }

    /**
     * Index order follows the hand's ascending card ids; an index past the end returns null.
     */
    public final BattleCardSprite getHandCardAt(int index)
    {
        return index >= this.hand.size() ? null : this.hand.valueAt(index);
    }

    /**
     * Pays the same amount getCollectableGold reports, after spending an action. The player sends
     * action code 6 and returns; an AI board reports opponent action 5.
     */
    public final void collectGold()
    {
        if (this.hasActionLeft())
        {
            int tax = 0;

            for (int i = 0; i < 3; ++i)
            {
                BattleCardSprite lord = this.getLordSlot(i);
                if (lord != null)
                {
                    Lord lordCard = (Lord) lord.getCardData();
                    if (lordCard.hasSlotValue(3))
                    {
                        tax += 3;
                    }
                    else if (lordCard.hasSlotValue(10))
                    {
                        tax += 4;
                    }
                }
            }

            YoActivity.getInstance().playSound("Buy");
            this.addGold(tax + 2);
            if (this.isPlayer)
            {
                EffectManager.getInstance().sendAction(6);
                return;
            }

            BattleScreen.getInstance().onOpponentAction(5);
        }
    }

    public final void removeHandCard(int cardId)
    {
        this.hand.remove(cardId);
    }

    /**
     * First defense-4 hand card whose Tactic value equals type, or null.
     */
    public final BattleCardSprite findStrategyCard(int type)
    {
        for (int i = 0; i < this.hand.size(); ++i)
        {
            BattleCardSprite card = this.hand.valueAt(i);
            if (card != null && card.getDefenseValue() == 4 && ((Tactic) card.getCardData()).getValue() == type)
            {
                return card;
            }
        }

        return null;
    }

    /**
     * Costs an action and raises reputation by 1, giving room for one more unit of lord unitBonus
     * in getFreeReputation.
     */
    public final void lordPrestige()
    {
        if (this.hasActionLeft())
        {
            YoActivity.getInstance().playSound("Buy");
            this.addReputation(1);
            if (this.isPlayer)
            {
                EffectManager.getInstance().sendAction(7);
            }
            else
            {
                BattleScreen.getInstance().onOpponentAction(6);
            }
        }
    }

    /**
     * Returns the first defense-3 hand card whose Strategy value2 is 8, whatever type is passed,
     * or null.
     */
    public final BattleCardSprite findRetreatCard(int type)
    {
        for (int i = 0; i < this.hand.size(); ++i)
        {
            BattleCardSprite card = this.hand.valueAt(i);
            if (card != null && card.getDefenseValue() == 3 && ((Strategy) card.getCardData()).getValue2() == 8)
            {
                return card;
            }
        }

        return null;
    }

    /**
     * Costs an action and raises land by 1, giving room for one more unit of town defense in
     * getFreeLand.
     */
    public final void cityTerritory()
    {
        if (this.hasActionLeft())
        {
            YoActivity.getInstance().playSound("Buy");
            this.addLand(1);
            if (this.isPlayer)
            {
                EffectManager.getInstance().sendAction(8);
            }
            else
            {
                BattleScreen.getInstance().onOpponentAction(7);
            }
        }
    }

    public final int getTownTax(int slot)
    {
        BattleCardSprite town = this.getTownSlot(slot);
        return town == null ? 0 : ((Town) town.getCardData()).getStored();
    }

    /**
     * The non-player board empties its hand with one clear. For the player, each card at index 0
     * is passed to ActionScene.removeCard until the hand is empty.
     */
    public final void clearHandCards()
    {
        while (this.hand.size() > 0)
        {
            if (this.isPlayer)
            {
                ActionScene.getInstance().removeCard(this.hand.valueAt(0));
                continue;
            }

            this.hand.clear();
        }
    }

    /**
     * Registers a fresh kind-0 card built from TownSpec(1, 0) into the hand.
     */
    public final void placeTownFromDeck()
    {
        DeckManager.getInstance();
        this.registerCard(DeckManager.createUnitFromData(0, new TownSpec(1, 0)));
    }

    public final boolean canLordAttack(int slot)
    {
        BattleCardSprite lord = this.lords.get(slot);
        return lord == null ? false : ((Lord) lord.getCardData()).canRaid();
    }

    /**
     * Estimates the attack strength of a lane. It is 1 for a town in the slot plus the slotted
     * lord's count, then extra lords added either all at once or as gold allows. Held value2-0
     * cards add 1 and value2-3 cards add 4.
     */
    public final int getAttackPower(int slot)
    {
        int power;
        if (this.towns.get(slot) != null)
        {
            power = 1;
        }
        else
        {
            power = 0;
        }

        BattleCardSprite lord = this.lords.get(slot);
        if (lord != null)
        {
            power += ((Lord) lord.getCardData()).getCount();
        }

        ArrayList others = new ArrayList<>();

        for (int i = 0; i < 3; ++i)
        {
            BattleCardSprite other = this.lords.get(i);
            if (other != null && other != lord)
            {
                others.add(new CardSlot(i, other));
            }
        }

        QuickSorter.sortDescending(others);
        // With a value2-4 card in hand, every slotted lord's count is added. Otherwise the other
        // lords are taken in sorted order while gold covers 3, then 6, then 9. Example: gold 7
        // allows two extra lords, and gold 5 allows only one.
        if (this.hasHandCardType(4))
        {
            for (BattleCardSprite each : this.lords)
            {
                if (each != null)
                {
                    power += ((Lord) each.getCardData()).getCount();
                }
            }
        }
        else
        {
            int needed = 3;

            for (int i = 0; i < others.size(); ++i)
            {
                CardSlot other = (CardSlot) others.get(i);
                if (other.cost > 0)
                {
                    if (this.gold.read().intValue() < needed)
                    {
                        break;
                    }

                    power += ((Lord) other.card.getCardData()).getCount();
                    needed += 3;
                }
            }
        }

        if (this.hasHandCardType(0))
        {
            ++power;
        }

        return this.hasHandCardType(3) ? power + 4 : power;
    }

    /**
     * The lord spec's second value is the deck's points plus 1, modulo 3; for example, points 4
     * give 2.
     */
    public final void placeLordFromDeck()
    {
        DeckManager.getInstance();
        this.registerCard(DeckManager.createUnitFromData(1, new LordSpec(1, (DeckManager.getInstance().points.read().intValue() + 1) % 3)));
    }

    /**
     * Defense-3 cards in the hand, stopping at the first null entry.
     */
    public final ArrayList<BattleCardSprite> getArmyCards()
    {
        ArrayList<BattleCardSprite> result = new ArrayList<>();

        for (int i = 0; i < this.hand.size(); ++i)
        {
            BattleCardSprite card = this.hand.valueAt(i);
            if (card == null)
            {
                break;
            }

            if (card.getDefenseValue() == 3)
            {
                result.add(card);
            }
        }

        return result;
    }

    /**
     * Overwrites gold and refreshes the same gold display that addGold does.
     */
    public final void setGold(int amount)
    {
        this.gold.write(amount);
        if (this.isPlayer)
        {
            GameHud.getInstance().refreshStatB();
        }
        else
        {
            ResourceInfoPanel.getInstance().refreshGold();
        }
    }

    public final int countArmyCards()
    {
        return this.getArmyCards().size();
    }

    public final void addGold(int amount)
    {
        this.gold.add(amount);
        if (this.isPlayer)
        {
            GameHud.getInstance().refreshStatB();
        }
        else
        {
            ResourceInfoPanel.getInstance().refreshGold();
        }
    }

    /**
     * First lord card (defense value 1) in hand order, or null; the hand entries are assumed to be
     * non-null.
     */
    public final BattleCardSprite findFirstLordCard()
    {
        for (int i = 0; i < this.hand.size(); ++i)
        {
            if (this.hand.valueAt(i).getDefenseValue() == 1)
            {
                return this.hand.valueAt(i);
            }
        }

        return null;
    }

    /**
     * Both the land total and the free-land display are refreshed, because free land depends on
     * it.
     */
    public final void addLand(int amount)
    {
        this.land.add(amount);
        if (this.isPlayer)
        {
            GameHud.getInstance().refreshStatW();
            GameHud.getInstance().refreshStatC();
        }
        else
        {
            ResourceInfoPanel.getInstance().refreshLand();
            ResourceInfoPanel.getInstance().refreshFreeLand();
        }
    }

    public final BattleCardSprite findFirstTownCard()
    {
        for (int i = 0; i < this.hand.size(); ++i)
        {
            if (this.hand.valueAt(i).getDefenseValue() == 0)
            {
                return this.hand.valueAt(i);
            }
        }

        return null;
    }

    /**
     * Both the reputation total and the free-reputation display are refreshed, because free
     * reputation depends on it.
     */
    public final void addReputation(int amount)
    {
        this.reputation.add(amount);
        if (this.isPlayer)
        {
            GameHud.getInstance().refreshStatX();
            GameHud.getInstance().refreshStatD();
        }
        else
        {
            ResourceInfoPanel.getInstance().refreshReputation();
            ResourceInfoPanel.getInstance().refreshFreeReputation();
        }
    }

    public final int countLordCardsInHand()
    {
        int count = 0;

        for (int i = 0; i < this.hand.size(); ++i)
        {
            BattleCardSprite card = this.hand.valueAt(i);
            if (card != null && card.getDefenseValue() == 1)
            {
                ++count;
            }
        }

        return count;
    }

    public final BattleCardSprite getTownSlot(int slot)
    {
        return this.towns.get(slot);
    }

    /** Cards in hand: a raiding lord needs the other side to hold some (Lord.canRaid). */
    public final int getCardCount()
    {
        return this.hand.size();
    }

    /** A new turn starts with no attack chosen. */
    public final void focusSlot(int slot)
    {
        this.target = null;
        this.selectedCard.write(-1);
    }

    /** The points the towns and lords on the field are worth. */
    public final int getFieldScore()
    {
        return this.getTotalUpkeep();
    }

    /** All troops of the slotted lords. */
    public final int getBattleUnits()
    {
        int units = 0;
        for (BattleCardSprite lord : this.lords)
        {
            if (lord != null)
            {
                units += ((Lord) lord.getCardData()).getCount();
            }
        }
        return units;
    }

    /** The slot of the lowest town that can still level up, or -1. */
    public final int findPriorityTown()
    {
        int found = -1;
        for (int i = 0; i < 3; ++i)
        {
            BattleCardSprite town = this.towns.get(i);
            // Example: towns at levels 3, 1 and 4 give slot 1; the level-4 town is skipped, and
            // ties keep the earlier slot.
            if (town != null && ((Town) town.getCardData()).getLevel() < 4
                    && (found < 0 || ((Town) town.getCardData()).getLevel() < ((Town) this.towns.get(found).getCardData()).getLevel()))
            {
                found = i;
            }
        }
        return found;
    }

    /** A lord sent to the war this turn. */
    public final boolean isDispatched(BattleCardSprite card)
    {
        // Looked up by the card's attack value, which needs the key addToSlot used to match it.
        return this.armies.get(card.getAttackValue()) != null;
    }

    /** A stratagem card committed to the war this turn. */
    public final boolean isOwnedBy(BattleCardSprite card)
    {
        return this.tactics.get(card.getAttackValue()) != null;
    }

    /** Empties the pending card lists before loadPendingCards fills them again. */
    public final void clearPendingCards()
    {
        this.pendingCommanders.clear();
        this.pendingStrategies.clear();
        this.pendingTactics.clear();
    }

    /** Shows this board's figures again after a change made outside its own methods. */
    public final void commit()
    {
        if (this.isPlayer)
        {
            GameHud.getInstance().refreshAll();
        }
        else
        {
            ResourceInfoPanel.getInstance().refreshAll();
        }
    }
}
