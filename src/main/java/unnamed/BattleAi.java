/*
 * Drives a computer player's turns on its own PlayerBoard against GameMgr's playerA. prepare
 * reshuffles three score counters, and takeAction picks at random among building towns, attacking,
 * or buying and playing strategy and tactic cards. The attack plan runs through playMainPhase,
 * which also manages lords and uses scoreSlot to find the opponent slot with the lowest positive
 * score. Branches that act usually wait through scheduleAction before the next step, while a
 * branch with nothing to do hands over to playTurn. prepareHand commits cards to a battle and
 * starts it, and the score counters persist across turns, changed by prepare, takeAction and
 * playMainPhase.
 */
package unnamed;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;

public final class BattleAi extends AiPlayer
{
    /**
     * The counters start at 10, 10 and 0 and are moved up and down on every turn; defenseScore
     * also grows with the gap between the two sides' lord strengths.
     */
    private int attackScore = 10;
    private int defenseScore = 10;
    private int supportScore = 0;

    public BattleAi(PlayerBoard player)
    {
        super(player);
    }

    /**
     * Rates how hard the opponent's slot is to take: the town's strength plus the lord's in that
     * slot, plus support from lords in the other two slots. Support counts only when the opponent
     * has free reputation, and is capped by its gold, by 3 and by how many other lords exist.
     * Example: town 4, lord 3, other lords 5 and 2, gold 1 with reputation free: one ally is
     * counted, giving 7 plus 5 = 12 if the sort puts 5 first. A slot with no cards and no other
     * lords scores 0.
     */
    private static int scoreSlot(int slot)
    {
        int score = 0;
        PlayerBoard opponent = GameMgr.getInstance().playerA;

        ArrayList<MaskedInteger> allies = new ArrayList<MaskedInteger>();
        BattleCardSprite townCard = opponent.getTownSlot(slot);
        if(townCard != null)
        {
            Town town = (Town)townCard.getCardData();
            score += town.getStrength();
            BattleCardSprite lordCard = opponent.getLordSlot(slot);
            if(lordCard != null)
            {
                Lord lord = (Lord)lordCard.getCardData();
                score += lord.getStrength();
            }
        }
        else
        {
            // Without a town the slot is rated by its lord alone.
            BattleCardSprite lordCard = opponent.getLordSlot(slot);
            if(lordCard != null)
            {
                Lord lord = (Lord)lordCard.getCardData();
                score += lord.getStrength();
            }
        }

        // Find additional support from other cells
        for(int s = 0; s < 3; s++)
        {
            // The slot being rated already counted its own lord above, so only the other two slots
            // supply allies.
            if(s != slot)
            {
                BattleCardSprite lordCard = opponent.getLordSlot(s);
                if(lordCard != null)
                {
                    Lord lord = (Lord)lordCard.getCardData();
                    allies.add(new MaskedInteger(lord.getStrength()));
                }
            }
        }
        // Allies are taken from the front of the list after this sort, so its order decides which
        // strengths count.
        QuickSorter.sortDescending(allies);

        int gold = opponent.gold.read();
        // With no free reputation no support is counted; gold of zero or below also gives a bound
        // of zero or less, so the loop adds nothing.
        int maxSupport = opponent.getFreeReputation() > 0 ? gold : 0;
        if(maxSupport > 3) { maxSupport = 3; }
        if(maxSupport > allies.size()) { maxSupport = allies.size(); } 
        for(int i = 0; i < maxSupport; i++)
        {
            MaskedInteger active = allies.get(i);
            score += active.read();
        }
        
        return score;
    }

    /**
     * Takes one lord-related action for this player's board, chosen among four cases: fill the
     * first empty lord slot, rank up a lord, recruit or use troops, or launch an attack. Each call
     * lowers defenseScore by one. When a case finds nothing to do, result stays false and control
     * passes to playTurn; case 3 handles its own fallback and returns before the final check.
     */
    private void playMainPhase()
    {
        boolean attacking = false;
        defenseScore--;
        int r1 = 0, r2 = 0, r3 = 0, r4 = 50;

        int lords = player.countLords();
        switch(lords)
        {
            case 0:
                r1 = 100; r2 = 0; r3 = 0; r4 = 0; break;
            case 1:
                r1 = 50; r2 = 20; r3 = 20; break;
            case 2:
                r1 = 10; r2 = 30; r3 = 60; break;
            case 3:
                r1 = 0; r2 = 50; r3 = 80; break;
            default:
                r4 = 0; break;
        }

        boolean result = false;
        // The four entries of the array line up with cases 0 to 3 below.
        switch(DeviceUtils.pickRandom(new int[] {1, 1, 1, 1}))
        {
            case 0:
            {
                // Only the first empty lord slot is acted on; if all three are filled, result
                // stays false and the move falls to playTurn.
                for(int slot = 0; slot < 3; slot++)
                {
                    BattleCardSprite onCell = player.getLordSlot(slot);
                    if(onCell == null)
                    {
                        // With no lord card in hand, one is bought if any gold is left; otherwise
                        // playStrongestUnit raises resources.
                        BattleCardSprite townCard = player.findFirstLordCard();
                        if(townCard == null)
                        {
                            if(player.gold.read() > 0)
                            {
                                player.buyLord();
                                scheduleAction(0.5f);
                            }
                            else
                            {
                                playStrongestUnit();
                                scheduleAction(0.5f);
                            }
                        }
                        else
                        {
                            // A lord card from hand is placed in the empty slot when reputation is
                            // free; otherwise lordPrestige is used instead.
                            if(player.getFreeReputation() > 0)
                            {
                                player.placeCard(1, townCard.getAttackValue(), slot);
                                scheduleAction(0.5f);
                            }
                            else
                            {
                                player.lordPrestige();
                                scheduleAction(0.5f);
                            }
                        }
                        result = true;
                        break;
                    }
                }
                
                break;
            }
            case 1:
            {
                // Acts on the first occupied slot whose lord needs something; a lord at rank 3 or
                // more with enough reputation and gold is skipped and the next slot is tried.
                for(int slot = 0; slot < 3; slot++)
                {
                    BattleCardSprite townCard = player.getLordSlot(slot);
                    if(townCard != null)
                    {
                        Lord lord = (Lord)townCard.getCardData();
                        // shortage is the units the next rank needs minus those the lord has:
                        // needing 5 with 3 gives 2, so free reputation below 2 leads to
                        // lordPrestige.
                        int shortage = Lord.unitsForRank(lord.rank.read()+1) - lord.getUnitCount();
                        int goldCost = lord.getNextRank();
                        if(player.getFreeReputation() < shortage)
                        {
                            player.lordPrestige();
                            scheduleAction(0.5f);
                            result = true;
                            break;
                        }
                        else if(player.gold.read() < goldCost)
                        {
                            playStrongestUnit();
                            scheduleAction(0.5f);
                            result = true;
                            break;
                        }
                        else if(lord.rank.read() < 3)
                        {
                            player.playCard(townCard.getAttackValue(), -1);
                            scheduleAction(0.5f);
                            result = true;
                            break;
                        }
                    }
                }
                break;
            }
            case 2:
            {
                // Acts on the first occupied lord slot that qualifies; with no gold, the first
                // lord found leads to playStrongestUnit instead.
                for(int slot = 0; slot < 3; slot++)
                {
                    BattleCardSprite townCard = player.getLordSlot(slot);
                    if(townCard != null)
                    {
                        Lord lord = (Lord)townCard.getCardData();
                        if(player.gold.read() > 0)
                        {
                            ArrayList<ActionPoints> arms = lord.getEffects();
                            // A lord with fewer effects than its capacity recruits another army; a
                            // full lord may use a troop only when a random draw is nonzero and its
                            // last effect has fewer than 4 points.
                            if(arms.size() < lord.capacity.read())
                            {
                                player.recruitArmy(townCard.getAttackValue());
                                scheduleAction(0.5f);
                                result = true;
                                break;
                            }
                            else if(RandomUtil.nextInt(0, 1) != 0 && arms.get(arms.size()-1).points.read() < 4)
                            {
                                // useTroop receives the points of the first effect in the list.
                                player.useTroop(townCard.getAttackValue(), arms.get(0).points.read());
                                scheduleAction(0.5f);
                                result = true;
                                break;
                            }
                        }
                        else
                        {
                            playStrongestUnit();
                            scheduleAction(0.5f);
                            result = true;
                            break;
                        }
                    }
                }
                break;
            }
            case 3:
            {
                // lordStrength sums the strength of this player's lords and goldCost is one per
                // lord, so attacking with three lords needs 3 gold.
                int lordStrength = 0;
                int goldCost = 0;
                int units = 0;
                for(int l = 0; l < 3; l++)
                {
                    BattleCardSprite card = player.getLordSlot(l);
                    if(card != null)
                    {
                        Lord lord = (Lord)card.getCardData();
                        lordStrength += lord.getStrength();
                        goldCost++;
                        units++;
                    }
                }
                // An attack needs at least one own lord and enough gold to pay for all of them.
                if(units != 0 && player.gold.read() >= goldCost)
                {
                    PlayerBoard opponent = GameMgr.getInstance().playerA;
                    // Score all cells
                    ArrayList<Integer> cells = new ArrayList<Integer>();
                    for(int t = 0; t < 3; t++)
                    {
                        cells.add(scoreSlot(t));
                    }
                    // Keeps the lowest positive cell score: zero-score cells are ignored and ties
                    // keep the lower slot because the comparison is strict; strongest holds the
                    // chosen index. Example: scores 0, 7 and 5 select slot 2 with 5. If every cell
                    // scores 0, leastCell stays 999 and strongest stays 0.
                    int leastCell = 999;
                    int strongest = 0;
                    for(int t = 0; t < 3; t++)
                    {
                        int score = cells.get(t);
                        if(score > 0 && score < leastCell)
                        {
                            strongest = t;
                            leastCell = score;
                        }
                    }

                    BattleCardSprite townCell = null;
                    // If we can capture the cell, do so.. prefer capturing towns first.
                    if(lordStrength >= leastCell)
                    {
                        townCell = opponent.getTownSlot(strongest);
                        if(townCell == null)
                        {
                            townCell = opponent.getLordSlot(strongest);
                        }
                        // result is true only if the chosen slot still holds a town or a lord to
                        // target, which also guarantees townCell is set for the block below.
                        result = townCell != null;
                    }
                    
                    // The AI has logically decided that it is safe to use a lord now.
                    if(result)
                    {
                        // target is set before the lords are committed, and the opponent is told
                        // which card is attacked only after every card has been added.
                        player.target = townCell;
                        
                        for(int l = 0; l < 3; l++)
                        {
                            BattleCardSprite card = player.getLordSlot(l);
                            if(card != null)
                            {
                                player.addToSlot(1, card.getAttackValue());
                            }
                        }
                        // The amount deducted equals goldCost, which was checked against gold
                        // before the attack was chosen.
                        player.addGold(-goldCost);
                        // refreshAll runs after the gold change so the panel reflects the
                        // deduction.
                        ResourceInfoPanel.getInstance().refreshAll();

                        // Play strategy cards from the hand, at most one each of kinds 4 and 5
                        boolean placedTactic = false;
                        boolean placedStrategy = false;
                        ArrayList<BattleCardSprite> cardsPlaced = new ArrayList<BattleCardSprite>();
                        // Only hand cards with defense value 3 are read as Strategy; every card of
                        // kinds 0 and 3 is taken, only the first of kind 4 and of kind 5, and
                        // other kinds stay in hand.
                        for(int h = 0; h < player.hand.size(); h++)
                        {
                            BattleCardSprite card = player.getHandCardAt(h);
                            if(card != null && card.getDefenseValue() == 3)
                            {
                                Strategy card2 = (Strategy)card.getCardData();
                                switch(card2.kind.read())
                                {
                                    case 0:
                                    case 3:
                                        cardsPlaced.add(card);
                                        break;
                                    case 4:
                                        if(!placedTactic) { cardsPlaced.add(card); }
                                        placedTactic = true;
                                        break;
                                    case 5:
                                        if(!placedStrategy) { cardsPlaced.add(card); }
                                        placedStrategy = true;
                                        break;
                                }
                            }
                        }
                        // Chosen cards go to slot group 3 only after the scan finishes, in hand
                        // order.
                        for(int h = 0; h < cardsPlaced.size(); h++)
                        {
                            player.addToSlot(3, cardsPlaced.get(h).getAttackValue());
                        }

                        opponent.selectAttackedCard(townCell.getAttackValue());
                    }
                }

                if(!result)
                {
                    // No attack could be made
                    defenseScore += 2;
                    attacking = RandomUtil.nextInt(0, 2) != 0;
                    if(!attacking) { playTurn(); } else { playMainPhase(); }
                }
                // Returning here keeps the playTurn check after the switch from running as well.
                return;
            }
        }

        if(!result)
        {
            playTurn();
        }
    }
    /**
     * Raises resources: finds this player's town with the highest tier index, where ties keep the
     * lower slot and tier 0 never counts. Below tier 2 it collects gold; otherwise that town is
     * sold. Example: tiers 1, 3, 3 sell the town in slot 1, while tiers 1, 1, 0 collect gold.
     */
    private void playStrongestUnit()
    {
        BattleCardSprite townCard = null;
        int highestTier = 0;
        for(int s = 0; s < 3; s++)
        {
            BattleCardSprite slot = player.getTownSlot(s);
            if(slot != null)
            {
                Town town = (Town)slot.getCardData();
                if(town.getTierIndex() > highestTier)
                {
                    townCard = slot;
                    highestTier = town.getTierIndex();
                }
            }
        }
        // townCard is set whenever highestTier reaches 2 or more, since the two only change
        // together.
        if(highestTier < 2)
        {
            player.collectGold();
        }
        else
        {
            player.sellCard(townCard.getAttackValue());
        }
    }
    
    /**
     * Lowers all three scores by one, then hands out six increments by random draws of 0, 1 or 2;
     * a draw outside those cases adds nothing, so the total rises by at most three per call.
     */
    @Override
    public final void prepare()
    {
        attackScore--;
        defenseScore--;
        supportScore--;

        for(int r = 0; r < 6; r++)
        {
            int val = RandomUtil.nextInt(0, 2);
            switch(val)
            {
                case 0: attackScore++; break;
                case 1: defenseScore++; break;
                case 2: supportScore++; break;
            }
        }
    }
    /**
     * Chooses this player's next move. With more than 1 gold it raises all scores, adds the
     * lord-strength gap to defenseScore and picks one of three plans: towns, attack through
     * playMainPhase, or strategy and tactic cards. With 1 gold or less it falls through to
     * playStrongestUnit and schedules the next step after 0.25.
     */
    @Override
    protected final void takeAction()
    {
        if(player.gold.read() > 1)
        {
            attackScore++;
            defenseScore++;
            supportScore++;
            PlayerBoard opponent = GameMgr.getInstance().playerA;
            int enemySum = 0;
            for(int t = 0; t < 3; t++)
            {
                BattleCardSprite card = opponent.getLordSlot(t);
                if(card != null) { enemySum += card.getCardData().getStrength(); }
            }
            int sum = 0;
            for(int t = 0; t < 3; t++)
            {
                BattleCardSprite card = player.getLordSlot(t);
                if(card != null) { sum += card.getCardData().getStrength(); }
            }
            // The difference between the enemy's lords and ours determines how much to defend
            defenseScore += Math.abs(enemySum - sum);
            // Clamped so earlier decrements never leave defenseScore below 0.
            if(defenseScore < 0) { defenseScore = 0; }

            // Pick a random strategy
            int choice = DeviceUtils.pickRandom(new int[] {1, 1, 1});
            // The three entries map to case 0 (towns), case 1 (attack) and case 2 (strategy
            // cards).
            switch(choice)
            {
                // Town plan: costs one attackScore, then either fills an empty town slot or
                // improves an existing town; if neither acts, playTurn takes over.
                case 0:
                {
                    attackScore--;

                    boolean result2 = false;
                    switch(DeviceUtils.pickRandom(new int[] {1, 1}))
                    {
                        case 0: // Find a free town cell
                        {
                            // Only the first empty town slot is handled; result2 is set true up
                            // front and cleared only when gold remains but the hand already holds
                            // 6 cards, which also raises supportScore.
                            for(int slot = 0; slot < 3; slot++)
                            {
                                BattleCardSprite onCell = player.getTownSlot(slot);
                                if(onCell == null)
                                {
                                    BattleCardSprite townCard = player.findFirstTownCard();
                                    result2 = true;
                                    if(townCard == null)
                                    {
                                        if(player.gold.read() > 0)
                                        {
                                            if(player.hand.size() < 6)
                                            {
                                                player.buyTown();
                                                scheduleAction(0.25f);
                                            }
                                            else
                                            {
                                                result2 = false;
                                                supportScore++;
                                            }
                                        }
                                        else
                                        {
                                            player.collectGold();
                                            scheduleAction(0.25f);
                                        }
                                    }
                                    else
                                    {
                                        // A town card from hand goes into the slot when free land
                                        // exists; otherwise cityTerritory is used.
                                        if(player.getFreeLand() > 0)
                                        {
                                            player.placeCard(0, townCard.getAttackValue(), slot);
                                            scheduleAction(0.25f);
                                        }
                                        else
                                        {
                                            player.cityTerritory();
                                            scheduleAction(0.25f);
                                        }
                                    }
                                    break;
                                }
                            }
                            break;
                        }
                        case 1: // Buy a fortify or Upgrade town cell
                        {
                            // Works on the first town that needs something: short land calls
                            // cityTerritory, short gold calls playStrongestUnit (both raise
                            // attackScore), and a town below level 4 is upgraded with playCard. A
                            // town at level 4 or more with enough of both is skipped.
                            for(int s = 0; s < 3; s++)
                            {
                                BattleCardSprite townCard = player.getTownSlot(s);
                                if(townCard != null)
                                {
                                    Town town = (Town)townCard.getCardData();
                                    // shortage is the tier bonus of the next level minus the
                                    // current tier index: a bonus of 3 with tier index 1 gives 2.
                                    int shortage = Town.getTierBonus(town.level.read()+1) - town.getTierIndex();
                                    int goldCost = town.getNextLevel();
                                    if(player.getFreeLand() < shortage)
                                    {
                                        attackScore++;
                                        player.cityTerritory();
                                        scheduleAction(0.25f);
                                        result2 = true;
                                        break;
                                    }
                                    else if(player.gold.read() < goldCost)
                                    {
                                        attackScore++;
                                        playStrongestUnit();
                                        scheduleAction(0.25f);
                                        result2 = true;
                                        break;
                                    }
                                    else if(town.level.read() < 4)
                                    {
                                        player.playCard(townCard.getAttackValue(), -1);
                                        scheduleAction(0.25f);
                                        result2 = true;
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                    // If no sub-case acted, playTurn ends the move; the return keeps the trailing
                    // playStrongestUnit from also running.
                    if(!result2) { playTurn(); }
                    return;
                }
                case 1: // Attack
                {
                    playMainPhase();
                    return;
                }
                case 2: // Gain strategy cards
                {
                    // result3 is set only by a purchase; the play-a-tactic branch returns as soon
                    // as it plays a card, so reaching the end with result3 false means nothing was
                    // done and playTurn runs.
                    boolean result3 = false;

                    Log.e("", "tactic");
                    // supportScore drops once for choosing this plan and again if a purchase is
                    // not possible.
                    supportScore--;
                    int choice3 = DeviceUtils.pickRandom(new int[] {1, 1, 1});
                    switch(choice3)
                    {
                        case 0: // Buy a strategy
                            // Buying needs fewer than 6 cards in hand and some gold; the break
                            // leaves only the inner switch.
                            if(player.hand.size() < 6 && player.gold.read() > 0)
                            {
                                player.buyStrategy(-1);
                                scheduleAction(0.5f);
                                result3 = true;
                                break;
                            }
                            else
                            {
                                // When buying is blocked the AI leans toward attack: with no gold
                                // it raises resources, otherwise a random draw picks playTurn or
                                // playMainPhase. Every path returns, so no case falls through into
                                // the next.
                                supportScore--;
                                attackScore++;

                                if(player.gold.read() <= 0)
                                {
                                    playStrongestUnit();
                                    scheduleAction(0.25f);
                                    return;
                                }
                                else if(RandomUtil.nextInt(0, 1) == 0)
                                {
                                    playTurn();
                                    return;
                                }
                                else
                                {
                                    playMainPhase();
                                    return;
                                }
                            }
                        case 1: // Buy a tactic
                            // Same rules as the strategy purchase, using buyTactic.
                            if(player.hand.size() < 6 && player.gold.read() > 0)
                            {
                                player.buyTactic(-1);
                                scheduleAction(0.5f);
                                result3 = true;
                                break;
                            }
                            else
                            {
                                supportScore--;
                                attackScore++;

                                if(player.gold.read() <= 0)
                                {
                                    playStrongestUnit();
                                    scheduleAction(0.25f);
                                    return;
                                }
                                else if(RandomUtil.nextInt(0, 1) == 0)
                                {
                                    playTurn();
                                    return;
                                }
                                else
                                {
                                    playMainPhase();
                                    return;
                                }
                            }
                        case 2: // Play a tactic
                        {
                            // Scans the hand for cards with defense value 4 and levels up the
                            // first whose condition holds, then waits 2.5. Kind 0 needs the
                            // opponent to hold at least 4 gold; kinds 1 and 6 need the opponent's
                            // (1) or own (6) town tier indices to total 6 or more; kinds 2 and 3
                            // need at least two filled town slots on the opponent's (2) or own (3)
                            // board; kinds 4 and 5 always qualify.
                            for(int h = 0; h < player.hand.size(); h++)
                            {
                                BattleCardSprite card = player.getHandCardAt(h);
                                if(card != null && card.getDefenseValue() == 4)
                                {
                                    Tactic card2 = (Tactic)card.getCardData();
                                    switch(card2.kind.read())
                                    {
                                        case 0:
                                            if(GameMgr.getInstance().playerA.gold.read() >= 4)
                                            {
                                                player.levelUpCard(card.getAttackValue());
                                                scheduleAction(2.5f);
                                                return;
                                            }
                                            break;
                                        case 1:
                                        {
                                            // Example: opponent towns at tiers 2, 2 and 3 total 7,
                                            // which qualifies.
                                            int maximumPoints = 0;
                                            PlayerBoard enemy = GameMgr.getInstance().playerA;
                                            for(int s = 0; s < 3; s++)
                                            {
                                                BattleCardSprite townCard2 = enemy.getTownSlot(s);
                                                if(townCard2 != null)
                                                {
                                                    Town town = (Town)townCard2.getCardData();
                                                    maximumPoints += town.getTierIndex();
                                                }
                                            }
                                            if(maximumPoints >= 6)
                                            {
                                                player.levelUpCard(card.getAttackValue());
                                                scheduleAction(2.5f);
                                                return;
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            PlayerBoard enemy = GameMgr.getInstance().playerA;
                                            // This counter tallies the opponent's filled town
                                            // slots.
                                            int lords = 0;
                                            for(int l = 0; l < 3; l++)
                                            {
                                                BattleCardSprite card4 = enemy.getTownSlot(l);
                                                if(card4 != null) { lords++; }
                                            }
                                            if(lords >= 2)
                                            {
                                                player.levelUpCard(card.getAttackValue());
                                                scheduleAction(2.5f);
                                                return;
                                            }
                                            break;
                                        }
                                        case 3:
                                        {
                                            int lords = 0;
                                            for(int l = 0; l < 3; l++)
                                            {
                                                BattleCardSprite card4 = player.getTownSlot(l);
                                                if(card4 != null) { lords++; }
                                            }
                                            if(lords >= 2)
                                            {
                                                player.levelUpCard(card.getAttackValue());
                                                scheduleAction(2.5f);
                                                return;
                                            }
                                            break;
                                        }
                                        case 4:
                                        case 5:
                                            player.levelUpCard(card.getAttackValue());
                                            scheduleAction(2.5f);
                                            return;
                                        case 6:
                                        {
                                            int points = 0;
                                            for(int l = 0; l < 3; l++)
                                            {
                                                BattleCardSprite card2b = player.getTownSlot(l);
                                                if(card2b != null)
                                                {
                                                    Town town = (Town)card2b.getCardData();
                                                    points += town.getTierIndex();
                                                }
                                            }
                                            if(points >= 6)
                                            {
                                                player.levelUpCard(card.getAttackValue());
                                                scheduleAction(2.5f);
                                                return;
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                    if(!result3) { playTurn(); }
                    return;
                }
                // A choice outside 0 to 2 ends the move without scheduling anything.
                default:
                    return;
            }
        }

        // Cast the most powerful card we can
        playStrongestUnit();
        // Reached only with 1 gold or less, since every path of the branch above returns.
        scheduleAction(0.25f);
    }
    /**
     * Commits this player's cards for a battle and starts it. The selected card is added when its
     * defense value is 0, extra lord slots are played on a budget of up to two gold, and strategy
     * cards from hand are added depending on whether the opponent has tactics out or on how the
     * strengths compare, before BattleScene starts the battle.
     */
    @Override
    public final void prepareHand()
    {
        PlayerBoard opponent = GameMgr.getInstance().playerA;
        // One CardSlot per own lord slot, indexed 0 to 2 to match the slot numbers used below.
        final ArrayList<CardSlot> lastCount = new ArrayList<CardSlot>();
        for(int s = 0; s < 3; s++)
        {
            lastCount.add(new CardSlot(s, player.getLordSlot(s)));
        }
        BattleCardSprite lordSelected = player.getSelectedCard();
        if(lordSelected != null && lordSelected.getDefenseValue() == 0)
        {
            player.addToSlot(0, lordSelected.getAttackValue());
            // When the selected card sits in one of this player's town slots, the lord in that
            // same slot is marked played so the budget loop skips it.
            for(int t = 0; t < 3; t++)
            {
                if(lordSelected == player.getTownSlot(t))
                {
                    BattleCardSprite cell = player.getLordSlot(t);
                    if(cell != null)
                    {
                        lastCount.get(t).play();
                    }
                    break;
                }
            }
        }
        SparseArray<BattleCardSprite> lastCountSupports = opponent.armies;
        SparseArray<BattleCardSprite> lastCountTactics = opponent.tactics;

        // enemyMana sums the strength of every card in the opponent's armies, each read as a Lord.
        int enemyMana = 0;
        for(int i = 0; i < lastCountSupports.size(); i++)
        {
            enemyMana += ((Lord)lastCountSupports.valueAt(i).getCardData()).getStrength();
        }

        int lordStrength = lordSelected.getCardData().getStrength();

        // Gold is capped at 2 and one is spent per slot played, so at most two slots are paid for.
        int goldLeft = player.gold.read();
        if(goldLeft > 2) { goldLeft = 2; }

        // Slots already played or with cost 0 are skipped, and each slot played adds its cost to
        // lordStrength. The budget check comes after a play, so with 0 gold one slot is still
        // played. Example: gold 5, costs 2, 0 and 3 with none played: slots 0 and 2 are played and
        // lordStrength rises by 5.
        for(int t = 0; t < 3; t++)
        {
            CardSlot slot = lastCount.get(t);
            if(slot.played) { continue; }
            if(slot.cost > 0)
            {
                slot.play();
                lordStrength += slot.cost;
                goldLeft--;
                if(goldLeft <= 0)
                {
                    break;
                }
            }
        }
        // With opponent tactics present strategy cards are always added; otherwise only when
        // lordStrength does not exceed enemyMana.
        if(lastCountTactics.size() > 0)
        {
            BattleCardSprite d1 = null;
            ArrayList<BattleCardSprite> strategies = new ArrayList<BattleCardSprite>();
            // A kind 2 card wins outright: if any is in hand, the last one found is the only card
            // added; otherwise every kind 1 and kind 3 card is added, and other kinds stay in
            // hand.
            for(int h = 0; h < player.hand.size(); h++)
            {
                BattleCardSprite card = player.getHandCardAt(h);
                if(card != null && card.getDefenseValue() == 3)
                {
                    Strategy card2 = (Strategy)card.getCardData();
                    switch(card2.kind.read())
                    {
                        case 2:
                            d1 = card;
                            break;
                        case 1:
                            strategies.add(card);
                            break;
                        case 3:
                            strategies.add(card);
                            break;
                    }
                }
            }
            if(d1 != null)
            {
                player.addToSlot(3, d1.getAttackValue());
            }
            else
            {
                for(BattleCardSprite card : strategies)
                {
                    player.addToSlot(3, card.getAttackValue());
                }
            }
        }
        else
        {
            // Play strategy cards when our strength does not exceed the enemy's
            if(lordStrength <= enemyMana)
            {
                // Same kind 2 first selection as the branch above.
                BattleCardSprite d1 = null;
                ArrayList<BattleCardSprite> strategies = new ArrayList<BattleCardSprite>();
                for(int h = 0; h < player.hand.size(); h++)
                {
                    BattleCardSprite cardobj = player.getHandCardAt(h);
                    if(cardobj != null && cardobj.getDefenseValue() == 3)
                    {
                        Strategy card2 = (Strategy)cardobj.getCardData();
                        switch(card2.kind.read())
                        {
                            case 2:
                                d1 = cardobj;
                                break;
                            case 1:
                                strategies.add(cardobj);
                                break;
                            case 3:
                                strategies.add(cardobj);
                                break;
                        }
                    }
                }
                if(d1 != null)
                {
                    player.addToSlot(3, d1.getAttackValue());
                }
                else
                {
                    for(BattleCardSprite card : strategies)
                    {
                        player.addToSlot(3, card.getAttackValue());
                    }
                }
            }
        }

        // The battle starts once all cards are added, whichever branch ran.
        BattleScene.getInstance().startBattle(player);
    }
}
