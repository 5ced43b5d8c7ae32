/*
 * Runs one battle presentation as a single shared HUD scene. startBattle closes the door sprites,
 * builds a fresh CardRow and schedules the intro timers; showArmyCards slides both sides' army
 * cards in and sums their power into two scores; setupRound turns the counted soldier types into
 * shuffled queues of SoldierUnit objects and builds pools of effect sprites and arrows. The static
 * helpers take the scene as a parameter, move units from deckQueue and pendingEnemy into
 * activeFront and the four lane lists, and retarget them. beginBout must set attackerSide and
 * defenderSide before setupRound or showResult read them, and laneSet is non-null only between
 * startBattle and hide. showResult picks win, draw or lose from getAdvantage, pays gold and
 * animates the result rows, and hide stops units, releases tokens and zeroes scores and bonuses so
 * the same instance can host the next battle.
 */
package unnamed;

import android.util.Log;
import android.util.SparseArray;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;

/**
 * The one instance comes from getInstance, since the constructor is package-private; state
 * persists between battles except what hide, stopCards, beginBout and setupRound reset.
 */
public final class BattleScene extends BaseHud {

    /**
     * Stored by startBattle; setupRound calls runBattle on it.
     */
    PlayerBoard battleInfo;
    /**
     * Created anew by each startBattle and set to null by hide; holds both token rows plus the
     * effect sprites and arrows that setupRound attaches to it.
     */
    public CardRow laneSet;

    /**
     * Filled lazily by getInstance and never cleared, so hide does not discard it.
     */
    private static BattleScene instance;

    /**
     * Rebuilt by every startBattle around GameMgr's playerA and playerB boards.
     */
    CardQueueResolver playerSide, opponentSide;
    /**
     * Assigned only in beginBout; setupRound and showResult dereference them, so calling either
     * before beginBout fails with a null reference.
     */
    CardQueueResolver attackerSide, defenderSide;

    /**
     * Null until the first showResult, which sets it from getAdvantage; hide leaves it as it was.
     */
    BattleResult battleResult;

    /**
     * Army tokens that showArmyCards slides in; setupRound moves them off screen and hide releases
     * them.
     */
    ArrayList<ArmyToken> playerCards = new ArrayList<>(),
            opponentCards = new ArrayList<>();


    /**
     * Result-screen cards and soldier sprites created by showResult; hide detaches, parks and
     * hides them.
     */
    ArrayList<ActionEvent> sceneSprites = new ArrayList<>();

    /**
     * deckQueue holds allied units waiting to deploy and pendingEnemy the enemy ones; deployed
     * enemy units join lane0 to lane3 by their lane index, while deployed allied units join
     * activeFront.
     */
    ArrayList<SoldierUnit> deckQueue = new ArrayList<>(),
            pendingEnemy = new ArrayList<>(),
            lane0 = new ArrayList<>(), lane1 = new ArrayList<>(),
            lane2 = new ArrayList<>(), lane3 = new ArrayList<>();

    /**
     * Allied units already deployed; applyUnitTargets and deployNextAlly aim them at frontY.
     */
    public ArrayList<SoldierUnit> activeFront = new ArrayList<>();

    /**
     * Effect sprites built in setupRound (20 attack, 10 sword, 10 dash); spawnEffect reuses the
     * first hidden one of the requested kind.
     */
    private ArrayList<TouchableSprite> atkEffects = new ArrayList<>(), swordEffects = new ArrayList<>();
    private ArrayList<SpriteStrip> dashEffects = new ArrayList<>();
    /**
     * The 300 arrows setupRound attaches to laneSet.
     */
    ArrayList<Arrow> particles = new ArrayList<>();

    /**
     * Weighted draw bag used by setupRound; fillPool adds to it and the draw loops empty it, once
     * for allies and once for enemies.
     */
    private ArrayList<MaskedInteger> unitPool = new ArrayList<>();

    /**
     * Keeps the allied weighting after setupRound's draws so refillAllyQueue can keep picking
     * types with the same odds.
     */
    ArrayList<Integer> idPool = new ArrayList<>();
    /**
     * Enemy counterpart of idPool, read by addEnemyCards.
     */
    private ArrayList<Integer> enemyIdPool = new ArrayList<>();

    /**
     * Per soldier type (0 to 4) count of tokens passed to addPendingA in setupRound; each count
     * drives one fillPool call for the allied pool.
     */
    private int spawnCounts0 = 0, spawnCounts1 = 0,
            spawnCounts2 = 0, spawnCounts3 = 0, spawnCounts4 = 0;

    /**
     * Entries per weight unit in fillPool, set by setupRound from getAdvantage before the pools
     * are filled.
     */
    private int poolSizeA = 10, poolSizeB = 10;

    /**
     * Per soldier type count from addPendingB, feeding the enemy pool.
     */
    private int enemySpawn0 = 0, enemySpawn1 = 0,
            enemySpawn2 = 0, enemySpawn3 = 0, enemySpawn4 = 0;

    /**
     * beginBout sets phase to 2 and zeroes cooldown and both damage counters; a positive cooldown
     * forces getAdvantage to 0. backY and frontY are the target y values for lane units and
     * activeFront units, restored to 200 by stopCards.
     */
    int phase = 0,
            cooldown = 0, playerDamage = 0,
            opponentDamage = 0, backY = 200, frontY = 200;

    /**
     * Either stalemate flag forces getAdvantage to 0; a draw flag zeroes that side's reputation in
     * showResult. beginBout clears all four.
     */
    boolean active2 = true, stalemateA = false,
            stalemateB = false, drawFlagA = false,
            drawFlagB = false;

    /**
     * Zeroed by beginBout.
     */
    int cardsSpentA = 0, cardsSpentB = 0;

    /**
     * damageTotal holds the lord count summed in setupRound; scoreMine and scoreEnemy collect card
     * power in showArmyCards, are compared in animateLords and are written back to 0 by hide.
     */
    MaskedInteger damageTotal = new MaskedInteger(), scoreMine = new MaskedInteger(), scoreEnemy = new MaskedInteger();

    /**
     * True once setupRound has built the units, false again after clearBattlefield.
     */
    boolean spawned = false;

    /**
     * Makes animateLords run its animation once until stopCards clears it.
     */
    private boolean resultShown = false;

    /**
     * Container of the result rows built by showResult, detached by hide.
     */
    private Actor resultRows;

    /**
     * showCardArrivals starts volleys only while this is above 0; setupRound sets 6 and
     * animateLords sets 0.
     */
    int cardsLeft = 6;

    /**
     * Accumulated through addBonusA/B/C; a total above 0 adds a result row in showResult. hide
     * zeroes them.
     */
    int bonusA, bonusB, bonusC;

    /**
     * Reset to 0 by setupRound.
     */
    int spawnCounter = 0;


    /**
     * Layers are hidden by parking them at large negative coordinates rather than by visibility,
     * for example resultLayer until showResult moves it to the origin.
     */
    Actor battleLayer, fieldLayer, resultLayer, winLayer, drawLayer, loseLayer;
    private Actor doorLayer;


    TouchableSprite doorTop, doorBottom, battleStartText;
    TypewriterText battleStartLabel;

    TouchableSprite frameSprite, sunSprite, farSprite, cloudSprite,
            lordRight, lordLeft, armyLeft, armyRight;

    ControlledSprite okButton;

    /**
     * Timed actions bound to this scene; hide finishes all four and stopCards resets them.
     */
    public TimedAction meterA = new DelayedStateAction(this, 0.1f);

    TimedAction meterB = new BattleTimerAction(this, 1f);

    public TimedAction meterC = new SpawnLeftUnitsAction(this, 0.55f);

    public TimedAction meterD = new SpawnRightUnitsAction(this,  0.55f);

    /**
     * Runs after the random closing delay of each flashEntity sequence.
     */
    ActionHandler arrivalListener = new ArrivalHandler(this);

    /**
     * Placed first in every effect action group built by spawnEffect.
     */
    private ActionHandler effectListener = new NoopCardAction(this);

    ActionHandler cardListener = new ArrowGroundAction(this);

    /**
     * Passed as the finish callback of every horizontal slide in showResult.
     */
    AttachListener moveCallback = new MoveFinishedListener(this);

    /**
     * Builds the fixed sprite tree once; per-battle content lives in laneSet and the result
     * containers, which are recreated elsewhere.
     */
    BattleScene() {
        super(HudIds.battleResultHud);

        new ClearCardAction(this);
        // Set to true here and never changed in this class.
        keepAlive = true;

        ControlledSprite bg = new IntroBackground(this, root, 0, 0, "IntroBg");
        attachChild(bg);

        // A 480 by 800 quad tinted black at 0.9 alpha darkens everything behind the layers
        // attached after it.
        TouchableSprite whiteQuad = new TouchableSprite(0, 0,480, 800, "White");
        whiteQuad.setColor(0, 0, 0);
        whiteQuad.setAlpha(0.9f);
        attachChild(whiteQuad);

        battleLayer = new Actor();
        attachChild(battleLayer);

        fieldLayer = new Actor();
        attachChild(fieldLayer);

        doorLayer = new Actor();
        attachChild(doorLayer);

        resultLayer = new Actor();
        attachChild(resultLayer);

        // The top half is flipped and placed at y 400 so the two door halves meet at the middle of
        // the 800-high screen once startBattle slides them in.
        doorTop = new TouchableSprite(0, 400, "BattleDoor");
        doorTop.setFlippedVertical(true);
        doorLayer.attachChild(doorTop);

        doorBottom = new TouchableSprite(0, 0, "BattleDoor");
        doorLayer.attachChild(doorBottom);
        // Stays hidden until startBattle makes it visible.
        doorLayer.setVisible(false);

        battleStartText = new TouchableSprite(0, 0, "BattleStartText");
        // Attached to the bottom door so the text moves with it while the door slides.
        doorBottom.attachChild(battleStartText);

        battleStartLabel = new TypewriterText(0, 0, "Bold30", 10);
        doorLayer.attachChild(battleStartLabel);

        frameSprite = new TouchableSprite(0, -17, "BB_Frame");
        sunSprite = new TouchableSprite(0, 0, "BB_Sun");
        farSprite = new TouchableSprite(2, 115, "BB_Far");
        cloudSprite = new TouchableSprite(21, 26, "BB_Cloud");
        armyLeft = new TouchableSprite(193, 33, "BB_Army");
        armyRight = new TouchableSprite(0, 33, "BB_Army");
        armyRight.setFlippedHorizontal(true);
        lordRight = new TouchableSprite(219, 165, "BB_LordR");
        lordLeft = new TouchableSprite(18, 165, "BB_LordL");

        fieldLayer.attachChild(sunSprite);
        fieldLayer.attachChild(farSprite);
        fieldLayer.attachChild(armyLeft);
        fieldLayer.attachChild(armyRight);
        fieldLayer.attachChild(cloudSprite);
        fieldLayer.attachChild(frameSprite);
        fieldLayer.attachChild(lordRight);
        fieldLayer.attachChild(lordLeft);

        // Parked far off screen.
        fieldLayer.setPosition(-100000, -100000);

        TouchableSprite resultBg = new TouchableSprite(0, 0, "ResultBg");
        resultLayer.attachChild(resultBg);

        okButton = new OkButton(this, root, 0, 730, "OkBtn");
        resultLayer.attachChild(okButton);
        okButton.setVisible(false);

        winLayer = new Actor();
        drawLayer = new Actor();
        loseLayer = new Actor();

        resultLayer.attachChild(winLayer);
        resultLayer.attachChild(drawLayer);
        resultLayer.attachChild(loseLayer);

        TouchableSprite winText1 = new TouchableSprite(0, 0, "WinText1");
        winLayer.attachChild(winText1);
        // Each result text strip is stretched to the full 480-pixel width.
        winText1.region.setWidth(480);

        TouchableSprite winText2 = new TouchableSprite(0, 421, "WinText2");
        winLayer.attachChild(winText2);
        winText2.region.setWidth(480);

        TouchableSprite winText3 = new TouchableSprite(0, 705, "WinText3");
        winLayer.attachChild(winText3);
        winText3.region.setWidth(480);

        TouchableSprite drawText1 = new TouchableSprite(0, 0, "DrawText1");
        drawLayer.attachChild(drawText1);
        drawText1.region.setWidth(480);

        TouchableSprite drawText2 = new TouchableSprite(0, 708, "DrawText2");
        drawLayer.attachChild(drawText2);
        drawText2.region.setWidth(480);

        TouchableSprite loseText1 = new TouchableSprite(0, 0, "LoseText1");
        loseLayer.attachChild(loseText1);
        loseText1.region.setWidth(480);

        TouchableSprite loseText2 = new TouchableSprite(0, 708, "LoseText2");
        loseLayer.attachChild(loseText2);
        loseText2.region.setWidth(480);

        // Kept off screen until showResult moves it to the origin.
        resultLayer.setPosition(-10000, -10000);

        bg.setTouchEnabled(false);
        bg.setTouchEnabled(true);
    }

    /**
     * Stops every deployed unit (activeFront and the four lanes) but leaves the lists and the two
     * waiting queues intact; hide clears the lists afterwards.
     */
    final void resetLanes() {
        for (SoldierUnit q : activeFront) {
            q.stop();
        }

        for (SoldierUnit q : lane0) {
            q.stop();
        }
        for (SoldierUnit q : lane1) {
            q.stop();
        }
        for (SoldierUnit q : lane2) {
            q.stop();
        }
        for (SoldierUnit q : lane3) {
            q.stop();
        }

    }

    /**
     * Creates the scene on first use and returns the same instance afterwards.
     */
    public static BattleScene getInstance() {
        if (instance == null) {
            instance = new BattleScene();
        }

        return instance;
    }

    // Adds (type + 1) * pool size entries of the given unit type
    private void fillPool(int type, boolean ally) {
        // Example: type 2 for allies with poolSizeA 12 adds 36 entries of type 2 to both unitPool
        // and idPool, so higher types weigh more in the random draws.
        int range = ally ? poolSizeA : poolSizeB;
        ArrayList<Integer> localPool = ally ? idPool : enemyIdPool;

        for (int i = 0, n = (type + 1) * range; i < n; i++) {
            unitPool.add(new MaskedInteger(type));
            localPool.add(type);
        }
    }

    /**
     * Reaims deployed units only: activeFront at frontY and all four lanes at backY; units still
     * in deckQueue or pendingEnemy keep their targets.
     */
    static void applyUnitTargets(BattleScene scene) {
        for (SoldierUnit unit : scene.activeFront) {
            unit.setTargetY(scene.frontY);
        }
        for (SoldierUnit unit : scene.lane0) {
            unit.setTargetY(scene.backY);
        }
        for (SoldierUnit unit : scene.lane1) {
            unit.setTargetY(scene.backY);
        }
        for (SoldierUnit unit : scene.lane2) {
            unit.setTargetY(scene.backY);
        }
        for (SoldierUnit unit : scene.lane3) {
            unit.setTargetY(scene.backY);
        }
    }

    // Creates a token for every soldier of the side's armies and of its attacked lord card
    static void addSideTokens(BattleScene scene, CardQueueResolver side) {
        // Soldier values are read from each army's Lord effects, so every entry in armies must
        // hold a Lord.
        SparseArray<BattleCardSprite> armies = side.player.armies;
        ArrayList<MaskedInteger> tokenTypes = new ArrayList<>();
        for (int i = 0; i < armies.size(); i++) {
            for (ActionPoints soldier : ((Lord) armies.valueAt(i).cardData).getEffects()) {
                tokenTypes.add(new MaskedInteger(soldier.getValue()));
            }
        }
        // The card id comes from selectedCard; when no card matches, only the army soldiers become
        // tokens.
        BattleCardSprite selected = side.player.getCardById(side.player.selectedCard.read().intValue());
        if (selected != null) {
            // Type 1 is a lord whose soldiers join the tokens; type 0 is a town whose level values
            // are applied again, adding no tokens.
            int cardType = selected.getDefenseValue();
            if (cardType == 1) {
                for (ActionPoints soldier : ((Lord) selected.cardData).getEffects()) {
                    tokenTypes.add(new MaskedInteger(soldier.getValue()));
                }
            } else if (cardType == 0) {
                ((Town) selected.cardData).applyLevel();
            }
        }
        // Player-side tokens go to firstRow and others to secondRow, each row re-sorted after
        // every insert so it stays in descending order.
        if (side.isPlayerSide) {
            for (int i = 0; i < tokenTypes.size(); i++) {
                CardRow row = scene.laneSet;
                ArmyToken token = row.createToken(tokenTypes.get(i).read().intValue());
                row.firstRow.add(token);
                QuickSorter.sortDescending(row.firstRow);
            }
        } else {
            for (int i = 0; i < tokenTypes.size(); i++) {
                CardRow row = scene.laneSet;
                ArmyToken token = row.createToken(tokenTypes.get(i).read().intValue());
                row.secondRow.add(token);
                QuickSorter.sortDescending(row.secondRow);
            }
        }
        // Both rows are laid out again even though only one changed.
        scene.laneSet.layoutRow(0);
        scene.laneSet.layoutRow(1);
    }

    /**
     * Row 0 belongs to the player side and row 1 to the opponent.
     */
    static void arrangeSideRow(BattleScene scene, CardQueueResolver side, int start, int end) {
        if (side.isPlayerSide) {
            scene.laneSet.arrangeRow(0, start, end);
        } else {
            scene.laneSet.arrangeRow(1, start, end);
        }
    }

    /**
     * Clears the per-bout counters and flags, records the attacker and defender roles, and calls
     * defender.resolve() last, after that state is in place.
     */
    static void beginBout(BattleScene scene, CardQueueResolver attacker, CardQueueResolver defender) {
        scene.active2 = true;
        scene.phase = 2;
        scene.stalemateA = false;
        scene.stalemateB = false;
        scene.playerDamage = 0;
        scene.opponentDamage = 0;
        scene.drawFlagA = false;
        scene.drawFlagB = false;
        scene.cardsSpentA = 0;
        scene.cardsSpentB = 0;
        scene.cooldown = 0;
        scene.attackerSide = attacker;
        scene.defenderSide = defender;
        defender.resolve();
    }

    /**
     * Keeps scale at 1 and dips alpha to a random 0.9-0.95 over 0.1-0.2 s, restores it over
     * 0.5-0.7 s with FlashEase, then waits 0.1-0.3 s before arrivalListener runs.
     */
    static void flashEntity(BattleScene scene, SceneNode entity) {
        float alpha = RandomUtil.nextFloat(0.9F, 0.95F);
        entity.addAction(new ActionGroup(new ScaleAction2(RandomUtil.nextFloat(0.1F, 0.2F), 1.0F, 1.0F, 1.0F, alpha),
                new ScaleAction2(RandomUtil.nextFloat(0.5F, 0.7F), 1.0F, 1.0F, alpha, 1.0F, FlashEase.getInstance()),
                new DelayAction(RandomUtil.nextFloat(0.1F, 0.3F), scene.arrivalListener)));
    }

    /**
     * Clearing earlier actions restarts the 1.5 s fade from full opacity if the label is shown
     * again before it finished.
     */
    static void showBattleLabel(BattleScene scene, String text) {
        scene.battleStartLabel.setText(text);
        scene.battleStartLabel.bounds.setSize(480.0F, 800.0F);
        scene.battleStartLabel.clearActions();
        scene.battleStartLabel.addAction(new FadeAction(1.5F, 1.0F, 0.0F));
    }

    // Sends the last (up to four) queued enemy units into their lanes
    static void deployLastEnemies(BattleScene scene) {
        // Logs the queue size before deploying.
        Log.e("BattleHud", "\u6575\u65b9\u6700\u5f8c\u51fa\u52d5 size=" + scene.pendingEnemy.size());
        int size = scene.pendingEnemy.size();
        if (size > 4) {
            size = 4;
        }
        for (int i = 0; i < size; i++) {
            // Walks from the tail: with 6 queued units it takes indices 5, 4, 3 and 2. The units
            // stay in pendingEnemy and are only retargeted and placed in lanes, not made visible
            // or launched here.
            SoldierUnit unit = scene.pendingEnemy.get(scene.pendingEnemy.size() - 1 - i);
            unit.setTargetY(scene.backY);
            // A lane outside 0 to 3 leaves the unit out of every lane list.
            switch (unit.lane) {
                case 0:
                    scene.lane0.add(unit);
                    unit.laneList = scene.lane0;
                    break;
                case 1:
                    scene.lane1.add(unit);
                    unit.laneList = scene.lane1;
                    break;
                case 2:
                    scene.lane2.add(unit);
                    unit.laneList = scene.lane2;
                    break;
                case 3:
                    scene.lane3.add(unit);
                    unit.laneList = scene.lane3;
                    break;
                default:
                    break;
            }
        }
    }

    // Sends the last (up to four) queued allied units to the front
    static void deployLastAllies(BattleScene scene) {
        // Logs the queue size before deploying.
        Log.e("BattleHud", "\u6211\u65b9\u6700\u5f8c\u51fa\u52d5 size = " + scene.deckQueue.size());
        int size = scene.deckQueue.size();
        if (size > 4) {
            size = 4;
        }
        for (int i = 0; i < size; i++) {
            // Same tail walk as deployLastEnemies: at most four units from the end of deckQueue
            // join activeFront and also stay in the queue.
            SoldierUnit unit = scene.deckQueue.get(scene.deckQueue.size() - 1 - i);
            unit.setTargetY(scene.frontY);
            scene.activeFront.add(unit);
        }
    }

    static void deployNextAlly(BattleScene scene) {
        // Takes the head of deckQueue, so the queue must not be empty; setupRound adds a fallback
        // unit to guarantee one at the start of a round.
        SoldierUnit unit = scene.deckQueue.get(0);
        unit.setVisible(true);
        unit.launch();
        unit.setTargetY(scene.frontY);
        // Removed from the queue only after it is shown, launched and aimed, then it joins
        // activeFront.
        scene.deckQueue.remove(0);
        scene.activeFront.add(unit);
    }

    /**
     * Appends one unit per lane with a type drawn from idPool, so idPool must be non-empty; types
     * weigh as fillPool set them up.
     */
    static void refillAllyQueue(BattleScene scene) {
        for (int i = 0; i < 4; i++) {
            int type = scene.idPool.get(RandomUtil.nextInt(0, scene.idPool.size() - 1)).intValue();
            // Lane bands are 100 pixels apart: lane 2 gets 200 plus a random 370-430.
            float yPos = i * 100 + RandomUtil.nextInt(370, 430);
            ArrayList<SoldierUnit> lane;
            switch (i) {
                case 0:
                    lane = scene.lane0;
                    break;
                case 1:
                    lane = scene.lane1;
                    break;
                case 2:
                    lane = scene.lane2;
                    break;
                default:
                    lane = scene.lane3;
                    break;
            }
            // Allied units start at x 480; this SoldierUnit overload takes the type before the
            // lane list, the reverse of the enemy overload.
            scene.deckQueue.add(new SoldierUnit(480.0F, yPos, i, type, lane));
        }
    }

    /**
     * Counts a token of soldier type p for the allied pool; types outside 0 to 4 are ignored.
     */
    private void addPendingA(int p) {
        switch (p) {
            case 0: spawnCounts0++; break;
            case 1: spawnCounts1++; break;
            case 2: spawnCounts2++; break;
            case 3: spawnCounts3++; break;
            case 4: spawnCounts4++; break;
        }
    }

    static void deployNextEnemy(BattleScene scene) {
        // Takes the head of pendingEnemy, so the queue must not be empty.
        SoldierUnit unit = scene.pendingEnemy.get(0);
        unit.setVisible(true);
        unit.launch();
        unit.setTargetY(scene.backY);
        scene.pendingEnemy.remove(0);
        // The unit's lane index picks its lane list and laneList points back to it; an index
        // outside 0 to 3 leaves it in no list.
        switch (unit.lane) {
            case 0:
                scene.lane0.add(unit);
                unit.laneList = scene.lane0;
                break;
            case 1:
                scene.lane1.add(unit);
                unit.laneList = scene.lane1;
                break;
            case 2:
                scene.lane2.add(unit);
                unit.laneList = scene.lane2;
                break;
            case 3:
                scene.lane3.add(unit);
                unit.laneList = scene.lane3;
                break;
            default:
                break;
        }
    }

    /**
     * Stops the fight, shows the outcome layer, pays gold, slides in the result cards and tokens,
     * stacks the result rows, then clears both boards and starts the follow-up timers.
     */
    static void showResult(BattleScene scene) {
        scene.okButton.setVisible(false);
        scene.resetLanes();
        // The panel is made visible only when MusicManager reports enabled.
        if (MusicManager.getInstance().enabled) {
            BattleScreen.getInstance().setPanelVisible(true);
        }
        TutorialScene2.getInstance().show();
        // The card row is hidden and parked off screen before the result layer moves to the
        // origin.
        scene.laneSet.setVisible(false);
        scene.laneSet.setPosition(-10000.0F, -10000.0F);
        scene.meterA.finish();
        scene.resultLayer.setPosition(0.0F, 0.0F);
        PlayerBoard player = GameMgr.getInstance().playerA;
        // These are live references to player A's lists, so the sorting further down reorders
        // player.troops itself.
        ArrayList<BattleCardSprite> gainedCards = player.lostCards;
        ArrayList<ActionPoints> gainedSoldiers = player.troops;
        ArrayList<ActionPoints> deployedSoldiers = new ArrayList<>();
        // On a loss, the attacker gains playerDamage*10 gold (war insurance) if it is home, otherwise
        // the defender does. For example, a playerDamage of 3 gives 30 gold; commit runs only when
        // damage is above 0.
        switch (scene.getAdvantage()) {
            case -1:
                scene.playSound("Lose");
                scene.winLayer.setVisible(false);
                scene.drawLayer.setVisible(false);
                scene.loseLayer.setVisible(true);
                scene.battleResult = BattleResult.Lose;
                Log.e("Battle", "PlayerDC:" + scene.playerDamage);
                if (scene.attackerSide.isPlayerSide) {
                    scene.attackerSide.player.addGold(scene.playerDamage * 10);
                    if (scene.playerDamage > 0) {
                        scene.attackerSide.player.commit();
                    }
                    break;
                }
                scene.defenderSide.player.addGold(scene.playerDamage * 10);
                if (scene.playerDamage > 0) {
                    scene.defenderSide.player.commit();
                }
                break;
            case 0:
                scene.playSound("Draw");
                scene.winLayer.setVisible(false);
                scene.drawLayer.setVisible(true);
                scene.loseLayer.setVisible(false);
                scene.battleResult = BattleResult.Draw;
                // A set draw flag brings that side's reputation to zero by adding its negative.
                if (scene.drawFlagA) {
                    scene.attackerSide.player.addReputation(-scene.attackerSide.player.reputation.read() * 1);
                }
                if (scene.drawFlagB) {
                    scene.defenderSide.player.addReputation(-scene.defenderSide.player.reputation.read() * 1);
                }
                break;
            // On a win, opponentDamage*10 gold goes to the defender when the attacker is home,
            // otherwise to the attacker.
            case 1:
                scene.playSound("Win");
                scene.winLayer.setVisible(true);
                scene.drawLayer.setVisible(false);
                scene.loseLayer.setVisible(false);
                scene.battleResult = BattleResult.Win;
                if (scene.attackerSide.isPlayerSide) {
                    scene.defenderSide.player.addGold(scene.opponentDamage * 10);
                    if (scene.opponentDamage > 0) {
                        scene.defenderSide.player.commit();
                    }
                    break;
                }
                scene.attackerSide.player.addGold(scene.opponentDamage * 10);
                if (scene.opponentDamage > 0) {
                    scene.attackerSide.player.commit();
                }
                break;
            default:
                break;
        }
        // The battle music drops to 0.4 volume for the result screen.
        YoActivity.instance.getMusic("Battle").setVolume(0.4F);
        new ResultTimer(scene, 5.0F, false).start();
        // Cards are spread over equal slots of 480/size pixels, centred in each: with 3 cards 100
        // wide the slot is 160, so card 1 lands at 30 + 160 = 190. An empty list skips the loop,
        // so the division is never reached with 0.
        int size = gainedCards.size();
        for (int i = 0; i < size; i++) {
            BattleCardSprite card = new BattleCardSprite(gainedCards.get(i));
            float width = card.getDisplayWidth();
            float left = i * 480 / size;
            float x = (480 / size - width) / 2.0F + left;
            scene.sceneSprites.add(card);
            scene.resultLayer.attachChild(card);
            // Every card starts at the right edge and slides left after a stagger of 0.1 + 0.2*i
            // seconds, with TravelTime turning the distance into a duration.
            card.setPosition(480.0F, 210.0F);
            card.addAction(new ActionGroup(new DelayAction(0.1F + 0.2F * i),
                    new HorizontalMoveAction(TravelTime.compute(800.0F, 0.5F, 480.0F - x), 480.0F, x, scene.moveCallback)));
        }
        int soldierCount = gainedSoldiers.size();
        QuickSorter.sortDescending(gainedSoldiers);
        for (int i = 0; i < soldierCount; i++) {
            TouchableSprite token = new TouchableSprite(0.0F, 0.0F, "ArmyToken" + gainedSoldiers.get(i).getValue());
            // Tokens sit side by side centred on x 240: 4 tokens 40 wide land at 160, 200, 240 and
            // 280, spanning 160 to 320.
            float x = 240.0F - token.getWidth() * (soldierCount * 0.5F - i);
            scene.sceneSprites.add(token);
            scene.resultLayer.attachChild(token);
            token.setPosition(480.0F, 395.0F);
            token.addAction(new ActionGroup(new DelayAction(0.1F + 0.2F * i),
                    new HorizontalMoveAction(TravelTime.compute(800.0F, 0.5F, 480.0F - x), 480.0F, x, scene.moveCallback)));
        }
        ArrayList<BattleCardSprite> deployed = player.deployed;
        int deployedCount = deployed.size();
        for (int i = 0; i < deployedCount; i++) {
            BattleCardSprite card = new BattleCardSprite(deployed.get(i));
            float width = card.getDisplayWidth();
            float left = i * 480 / deployedCount;
            float x = (480 / deployedCount - width) / 2.0F + left;
            scene.sceneSprites.add(card);
            scene.resultLayer.attachChild(card);
            card.setPosition(480.0F, 493.0F);
            card.addAction(new ActionGroup(new DelayAction(0.1F + 0.2F * i),
                    new HorizontalMoveAction(TravelTime.compute(800.0F, 0.5F, 480.0F - x), 480.0F, x, scene.moveCallback)));
            // Only lord cards (defense value 1) add their soldiers to the bottom token row.
            if (card.getDefenseValue() == 1) {
                for (ActionPoints soldier : ((Lord) card.cardData).getEffects()) {
                    deployedSoldiers.add(new ActionPoints(soldier.getValue()));
                }
            }
        }
        int deployedSoldierCount = deployedSoldiers.size();
        QuickSorter.sortDescending(deployedSoldiers);
        for (int i = 0; i < deployedSoldierCount; i++) {
            TouchableSprite token = new TouchableSprite(0.0F, 0.0F, "ArmyToken" + deployedSoldiers.get(i).getValue());
            float x = 240.0F - token.getWidth() * (deployedSoldierCount * 0.5F - i);
            scene.sceneSprites.add(token);
            scene.resultLayer.attachChild(token);
            token.setPosition(480.0F, 680.0F);
            token.addAction(new ActionGroup(new DelayAction(0.1F + 0.2F * i),
                    new HorizontalMoveAction(TravelTime.compute(800.0F, 0.5F, 480.0F - x), 480.0F, x, scene.moveCallback)));
        }
        int survivors = 0;
        // The gold the board was paid for the war: one per lost soldier with a nonzero value that
        // is not spent, plus the index of every lost card.
        for (ActionPoints soldier : gainedSoldiers) {
            // Soldiers with value 0 or marked spent are not counted.
            if (soldier.getValue() != 0 && !soldier.spent) {
                survivors++;
            }
        }
        for (BattleCardSprite card : gainedCards) {
            survivors += card.getCardIndex();
        }
        // Each shown result row takes one 60px slot; the row indices depend on which rows precede them
        int rowCount = 0;
        // A non-empty gained list adds one row to the height used for centring but does not shift
        // the row indices below.
        if (gainedSoldiers.size() > 0 || gainedCards.size() > 0) {
            rowCount = 1;
        }
        int bonusBRow;
        int bonusCRow;
        int stalemateRow;
        int damageRow;
        int survivorRow;
        int outcomeRow;
        // Rows stack in the order bonusA, bonusB, bonusC, retreat, war insurance, survivors,
        // outcome; each shown condition pushes down only the rows after it. Example: bonusA,
        // bonusC and damage with cards gained give rowCount 4, bonusC at row 1, damage at 2,
        // survivors and outcome at 3.
        if (scene.bonusA > 0) {
            damageRow = 1;
            stalemateRow = 1;
            survivorRow = 1;
            bonusBRow = 1;
            rowCount++;
            outcomeRow = 1;
            bonusCRow = 1;
        } else {
            bonusBRow = 0;
            outcomeRow = 0;
            bonusCRow = 0;
            survivorRow = 0;
            damageRow = 0;
            stalemateRow = 0;
        }
        if (scene.bonusB > 0) {
            rowCount++;
            damageRow++;
            bonusCRow++;
            stalemateRow++;
            survivorRow++;
            outcomeRow++;
        }
        if (scene.bonusC > 0) {
            rowCount++;
            damageRow++;
            stalemateRow++;
            survivorRow++;
            outcomeRow++;
        }
        // Either stalemate flag reserves the retreat slot, though its row is built only for
        // stalemateA.
        if (scene.stalemateA || scene.stalemateB) {
            rowCount++;
            damageRow++;
            survivorRow++;
            outcomeRow++;
        }
        if (scene.playerDamage > 0) {
            rowCount++;
            survivorRow++;
            outcomeRow++;
        }
        if (survivors > 0) {
            rowCount++;
            outcomeRow++;
        }
        // The row block is centred vertically: rowCount 4 puts it at (800 - 240) / 2 = 280.
        Actor rows = new Actor(0.0F, (800 - rowCount * 60) / 2);
        scene.attachChild(rows);
        scene.resultRows = rows;
        if (scene.bonusA > 0) {
            // The first row slides in at once; the others wait 0.1 + index*0.3 seconds (0.7 s at
            // index 2). Every row stays for 0.5 + rowCount seconds, then slides out to the left.
            new BonusARow(scene, 480.0F, 0.0F, 480.0F, 50.0F, "White", rows)
                    .addAction(new ActionGroup(new HorizontalMoveAction(0.8F, 480.0F, 0.0F, scene.moveCallback, AudioUtils.getInstance()),
                    new DelayAction(0.5F + rowCount),
                    new HorizontalMoveAction(0.4F, 0.0F, -480.0F, scene.moveCallback, ExitEase.getInstance())));
        }
        if (scene.bonusB > 0) {
            new BonusBRow(scene, 480.0F, bonusBRow * 60, 480.0F, 50.0F, "White", rows)
                    .addAction(new ActionGroup(new DelayAction(0.1F + bonusBRow * 0.3F),
                    new HorizontalMoveAction(0.8F, 480.0F, 0.0F, scene.moveCallback, AudioUtils.getInstance()),
                    new DelayAction(0.5F + rowCount),
                    new HorizontalMoveAction(0.4F, 0.0F, -480.0F, scene.moveCallback, ExitEase.getInstance())));
        }
        if (scene.bonusC > 0) {
            new BonusCRow(scene, 480.0F, bonusCRow * 60, 480.0F, 50.0F, "White", rows)
                    .addAction(new ActionGroup(new DelayAction(0.1F + bonusCRow * 0.3F),
                    new HorizontalMoveAction(0.8F, 480.0F, 0.0F, scene.moveCallback, AudioUtils.getInstance()),
                    new DelayAction(0.5F + rowCount),
                    new HorizontalMoveAction(0.4F, 0.0F, -480.0F, scene.moveCallback, ExitEase.getInstance())));
        }
        if (survivors > 0) {
            new SurvivorRow(scene, 480.0F, survivorRow * 60, 480.0F, 50.0F, "White", survivors, rows)
                    .addAction(new ActionGroup(new DelayAction(0.1F + survivorRow * 0.3F),
                    new HorizontalMoveAction(0.8F, 480.0F, 0.0F, scene.moveCallback, AudioUtils.getInstance()),
                    new DelayAction(0.5F + rowCount),
                    new HorizontalMoveAction(0.4F, 0.0F, -480.0F, scene.moveCallback, ExitEase.getInstance())));
        }
        // The war insurance row appears only on a loss, since loseLayer is made visible only in
        // the -1 case above.
        if (scene.playerDamage > 0 && scene.loseLayer.isVisible()) {
            new WarInsuranceItem(scene, 480.0F, damageRow * 60, 480.0F, 50.0F, "White", rows)
                    .addAction(new ActionGroup(new DelayAction(0.1F + damageRow * 0.3F),
                    new HorizontalMoveAction(0.8F, 480.0F, 0.0F, scene.moveCallback, AudioUtils.getInstance()),
                    new DelayAction(0.5F + rowCount),
                    new HorizontalMoveAction(0.4F, 0.0F, -480.0F, scene.moveCallback, ExitEase.getInstance())));
        }
        if (scene.stalemateA) {
            new RetreatItem(scene, 480.0F, stalemateRow * 60, 480.0F, 50.0F, "White", rows)
                    .addAction(new ActionGroup(new DelayAction(0.1F + stalemateRow * 0.3F),
                    new HorizontalMoveAction(0.8F, 480.0F, 0.0F, scene.moveCallback, AudioUtils.getInstance()),
                    new DelayAction(0.5F + rowCount),
                    new HorizontalMoveAction(0.4F, 0.0F, -480.0F, scene.moveCallback, ExitEase.getInstance())));
        }
        // getAdvantage is evaluated again here, before clearBattle runs below, so it matches the
        // outcome chosen above; a draw gives no outcome row.
        if (scene.attackerSide.isPlayerSide && scene.getAdvantage() != 0) {
            new EnemyBoostItem(scene, 480.0F, outcomeRow * 60, 480.0F, 50.0F, "White", rows)
                    .addAction(new ActionGroup(new DelayAction(0.1F + outcomeRow * 0.3F),
                    new HorizontalMoveAction(0.8F, 480.0F, 0.0F, scene.moveCallback, AudioUtils.getInstance()),
                    new DelayAction(0.5F + rowCount),
                    new HorizontalMoveAction(0.4F, 0.0F, -480.0F, scene.moveCallback, ExitEase.getInstance())));
        }
        // Both boards are cleared only after their lost cards, troops and deployed cards have been
        // copied into sprites.
        GameMgr.getInstance().playerA.clearBattle();
        GameMgr.getInstance().playerB.clearBattle();
        GameHud.getInstance().refreshAll();
        // DelayedCardAction starts after 2 seconds, alongside the 5-second ResultTimer started
        // earlier.
        new DelayedCardAction(scene, 2.0F, false).start();
    }

    // Slides in the army cards of both sides and sums their power into the scores
    static void showArmyCards(BattleScene scene) {
        // The top row pairs player A's target card with player B's armies, and their power sums into
        // scoreMine. The bottom row pairs B's target with A's armies and sums into scoreEnemy.
        PlayerBoard opponent = GameMgr.getInstance().playerB;
        // A null target simply leaves that row with army cards only.
        PlayerBoard player = GameMgr.getInstance().playerA;
        SparseArray<BattleCardSprite> opponentArmies = opponent.armies;
        ArrayList<BattleCardSprite> cards = new ArrayList<>();
        BattleCardSprite hero = player.target;
        if (hero != null) {
            cards.add(hero);
        }
        for (int i = 0; i < opponentArmies.size(); i++) {
            cards.add(opponentArmies.valueAt(i));
        }
        int size = cards.size();
        for (int i = 0; i < size; i++) {
            // The first card's sound plays at once and the others through timers every 0.2 s, in
            // step with the slide stagger.
            if (i == 0) {
                scene.playSound("MoveCard2");
            } else {
                new CardSoundTimer(scene, 0.2F * i).start();
            }
            ArmyToken token = new ArmyToken(cards.get(i).cardData);
            float width = token.card.getWidth();
            float left = i * 480 / size;
            float x = (480 / size - width) / 2.0F + left;
            scene.playerCards.add(token);
            scene.laneSet.attachChild(token);
            // Top-row tokens start just beyond the left edge at y 10 and slide right into their
            // slots.
            token.setPosition(-token.card.getWidth() - 10.0F, 10.0F);
            token.addAction(new ActionGroup(new DelayAction(0.1F + 0.2F * i),
                    new HorizontalMoveAction(TravelTime.compute(800.0F, 0.5F, x - (-token.card.getWidth() - 10.0F)),
                            -token.card.getWidth() - 10.0F, x)));
            scene.scoreMine.add(cards.get(i).cardData.getPower());
        }
        SparseArray<BattleCardSprite> playerArmies = player.armies;
        ArrayList<BattleCardSprite> otherCards = new ArrayList<>();
        BattleCardSprite opponentHero = opponent.target;
        if (opponentHero != null) {
            otherCards.add(opponentHero);
        }
        for (int i = 0; i < playerArmies.size(); i++) {
            otherCards.add(playerArmies.valueAt(i));
        }
        // Same slot layout as the top row; an empty list skips the loop and its division.
        int otherSize = otherCards.size();
        for (int i = 0; i < otherSize; i++) {
            ArmyToken token = new ArmyToken(otherCards.get(i).cardData);
            float width = token.card.getWidth();
            float left = i * 480 / otherSize;
            float x = (480 / otherSize - width) / 2.0F + left;
            scene.opponentCards.add(token);
            scene.laneSet.attachChild(token);
            // Bottom-row tokens start at the right edge at y 630 and slide left.
            token.setPosition(480.0F, 630.0F);
            token.addAction(new ActionGroup(new DelayAction(0.1F + 0.2F * i),
                    new HorizontalMoveAction(TravelTime.compute(800.0F, 0.5F, 480.0F - x), 480.0F, x)));
            scene.scoreEnemy.add(otherCards.get(i).cardData.getPower());
        }
    }

    static void clearBattlefield(BattleScene scene) {
        // The sun's fade end triggers SunFadeListener; the cloud and lords leave the screen while
        // far and frame fade out.
        scene.sunSprite.addAction(new FadeAction(0.5F, 1.0F, 0.0F, new SunFadeListener(scene)));
        scene.cloudSprite.addAction(new HorizontalMoveAction(0.5F, scene.cloudSprite.getX(),
                -scene.cloudSprite.getWidth() - 10.0F, AudioUtils.getInstance()));
        scene.farSprite.addAction(new ScaleAction2(0.5F, 1.0F, 1.0F, 1.0F, 0.0F, AudioUtils.getInstance()));
        scene.frameSprite.addAction(new ScaleAction2(0.5F, 1.0F, 1.0F, 1.0F, 0.0F, AudioUtils.getInstance()));
        scene.spawned = false;
        // Running army actions are cleared first so the fade starts from the current alpha without
        // another action fighting it.
        scene.armyRight.clearActions();
        scene.armyLeft.clearActions();
        scene.armyRight.addAction(new ScaleAction2(0.5F, 1.0F, 1.0F, scene.armyRight.getAlpha(), 0.0F, AudioUtils.getInstance()));
        scene.armyLeft.addAction(new ScaleAction2(0.5F, 1.0F, 1.0F, scene.armyLeft.getAlpha(), 0.0F, AudioUtils.getInstance()));
        scene.lordLeft.addAction(new HorizontalMoveAction(0.5F, scene.lordLeft.getX(),
                -scene.lordLeft.getWidth() - 50.0F, AudioUtils.getInstance()));
        // 530 puts the right lord fully past the 480-wide screen.
        scene.lordRight.addAction(new HorizontalMoveAction(0.5F, scene.lordRight.getX(), 530.0F, AudioUtils.getInstance()));
    }

    /**
     * Unlike addPendingA, any type outside 0 to 3 is counted as type 4.
     */
    private void addPendingB(int p) {
        switch (p) {
            case 0: enemySpawn0++; break;
            case 1: enemySpawn1++; break;
            case 2: enemySpawn2++; break;
            case 3: enemySpawn3++; break;
            case 4: enemySpawn4++; break;
            default: enemySpawn4++;
        }
    }

    // Shows the first hidden effect sprite of the given kind at the given position
    public final void spawnEffect(float fx, float fy, int index) {
        switch (index) {

            case 0:

            // Searches for the first hidden sprite; when all are visible, or before setupRound
            // fills the lists, nothing appears.
            for (TouchableSprite m : atkEffects) {
                if (!m.isVisible()) {
                    // Attack effects land within 10 pixels left or right of the point and up to 15
                    // below it, at a random rotation.
                    m.setPosition(fx + RandomUtil.nextInt(-10, 10),
                            fy + RandomUtil.nextInt(0, 15));
                    m.setRotation(RandomUtil.nextInt(0, 360));
                    m.clearActions();
                    // Fades in from 0.5 over 0.1 s, holds 0.3 s and fades out, while a separate
                    // 0.5 s action scales it up from 0.
                    m.addAction(new ActionGroup(effectListener, new FadeAction(
                            0.1f, 0.5f, 1.0f), new DelayAction(0.3f),
                            new FadeAction(0.1f, 1.0f, 0.0f)));
                    m.addAction(new ScaleAction2(0.5f, 0.0f, 1.0f));
                    m.setVisible(true);
                    break;
                }
            }

            break;

            case 1:

            for (TouchableSprite m : swordEffects) {
                if (!m.isVisible()) {
                    // Swords appear at a fixed offset, 10 right and 100 above the point, and fade
                    // in and out at their current scale.
                    m.setPosition(fx + 10, fy - 100);
                    m.setRotation(RandomUtil.nextInt(0, 360));
                    m.clearActions();
                    m.addAction(new ActionGroup(effectListener, new ScaleAction2(
                            0.1f, m.getScale(), m.getScale(), 0.0f, 1.0f),
                            new ScaleAction2(0.2f, m.getScale(), m.getScale(),
                                    1.0f, 0.0f, ClosingEase.getInstance())));
                    m.setVisible(true);
                    break;
                }
            }

            break;

            case 2:

            for (SpriteStrip m : dashEffects) {
                if (!m.isVisible()) {
                    // The dash animation picks a random facing and restarts from its first frame.
                    if (RandomUtil.nextInt(0, 1) == 0) {
                        m.setFlipped(true);
                    } else {
                        m.setFlipped(false);
                    }
                    m.setPosition(fx + 23, fy + 40);
                    m.clearActions();
                    m.addAction(new ActionGroup(effectListener, new DelayAction(0.5f)));
                    m.setVisible(true);
                    m.restart(false);
                    break;
                }
            }

            break;

        }
    }

    /**
     * Prepares a new battle: hides the tutorial and panel, builds both sides' resolvers, slides
     * the door halves shut and schedules the intro timers.
     */
    public final void startBattle(PlayerBoard b) {

        TutorialScene2.getInstance().hide();

        BattleScreen.getInstance().setPanelVisible(false);

        battleInfo = b;

        playerSide = new CardQueueResolver(this, GameMgr.getInstance().playerA);
        opponentSide = new CardQueueResolver(this, GameMgr.getInstance().playerB);

        // The doors start just off screen and ShakeModifier brings them to y 0 and 400 over 0.5 s;
        // the top door's DoorClosedListener fires when it closes.
        doorBottom.setPosition(0, -400);
        doorTop.setPosition(0, 800);
        battleLayer.setPosition(-10000, -10000);
        resultLayer.setPosition(-10000, -10000);

        // Centred on the point (240, 400) in the bottom door's coordinates.
        battleStartText.setPosition(240 - (battleStartText.getWidth() / 2.0f),
                400 - (battleStartText.getHeight() / 2.0f));

        doorBottom.addAction(new ShakeModifier(0.5f, -400.0f, 0.0f, ClosingEase.getInstance()));
        doorTop.addAction(new ShakeModifier(0.5f, 800.0f, 400.0f, new DoorClosedListener(this), ClosingEase.getInstance()));

        doorLayer.setVisible(true);

        // A fresh CardRow per battle; hide detaches the previous one.
        laneSet = new CardRow();
        attachChild(laneSet);

        // Intro steps are scheduled by time: label at 1.0 s, door at 1.5 s, cards at 2.0 s, field
        // at 3.5 s.
        new IntroDoorTimer(this, 1.5f, false).start();
        new IntroLabelTimer(this, 1.0f, false).start();
        new IntroCardsTimer(this, 2.0f, false).start();
        new IntroFieldTimer(this, 3.5f, false).start();

        super.show();

    }

    public final void showCardArrivals(boolean roll, ArrayList<SoldierUnit> deck) {
        // Each call starts one volley after a random 0.05-0.55 s delay; cardsLeft is not
        // decremented here.
        if (cardsLeft > 0) {
            new ArrowVolleyAction(this, RandomUtil.nextFloat(0.05f, 0.55f), deck, roll).start();
        }
    }

    public final Actor getResultLayer() {
        return resultLayer;
    }

    /**
     * Adds to the running total; only hide resets it, and a total at or below 0 shows no row.
     */
    public final void addBonusA(int multiplier) {
        bonusA += multiplier;
    }

    @Override
    public final void hide() {
        // Units are stopped before their lists are cleared, and the fight's timed steps with them.
        resetLanes();
        meterA.finish();
        meterB.finish();
        meterC.finish();
        meterD.finish();

        activeFront.clear();
        lane0.clear();
        lane1.clear();
        lane2.clear();
        lane3.clear();

        deckQueue.clear();
        pendingEnemy.clear();

        // laneSet is null before the first startBattle and after an earlier hide, so hide can run
        // more than once.
        if (laneSet != null) {
            CardRow row = laneSet;
            for (ArmyToken q : row.firstRow) {
                q.release();
            }
            for (ArmyToken q : row.secondRow) {
                q.release();
            }
            row.firstRow.clear();
            row.secondRow.clear();
            row.setPosition(-100000, -100000);
            row.detachSelf();
            row.setVisible(false);
            laneSet = null;
        }

        if (playerCards != null) {
            for (ArmyToken q : playerCards) {
                q.release();
            }
            playerCards.clear();
        }

        if (opponentCards != null) {
            for (ArmyToken q : opponentCards) {
                q.release();
            }
            opponentCards.clear();
        }

        // Result sprites are detached, parked and hidden before the list is emptied.
        if (sceneSprites != null) {
            for (ActionEvent qd : sceneSprites) {
                qd.detachSelf();
                qd.setPosition(-10000, -10000);
                qd.setVisible(false);
            }
            sceneSprites.clear();
        }

        if (resultRows != null) {
            resultRows.detachSelf();
            resultRows = null;
        }


        // battleResult, the damage counters and the flags are not reset here; beginBout and
        // showResult set them again.
        scoreMine.write(0);
        scoreEnemy.write(0);

        bonusB = 0;
        bonusC = 0;
        bonusA = 0;

        super.hide();
    }

    /**
     * Same accumulation rule as addBonusA.
     */
    public final void addBonusB(int multiplier) {
        bonusB += multiplier;
    }

    /**
     * Same accumulation rule as addBonusA.
     */
    public final void addBonusC(int multiplier) {
        bonusC += multiplier;
    }

    /**
     * Builds the round: credits the attacker's lord counts, clears the previous units, sends the
     * tokens off screen while counting their soldier types, fills and draws the weighted pools
     * into both unit queues, then creates the effect sprites and arrows. It reads attackerSide and
     * laneSet, so beginBout and startBattle must come first.
     */
    public final void setupRound() {


        int filledValue = 0;

        for (int i = 0, n = attackerSide.player.armies.size(); i < n; i++) {
            // Every army of the attacker is cast to Lord; example: two lords with counts 3 and 4
            // add 7 points and set damageTotal to 7.
            filledValue += ((Lord)
                    attackerSide.player.armies.valueAt(i).cardData).getCount();
        }

        attackerSide.player.addPoints(filledValue);
        damageTotal.write(filledValue);

        battleInfo.runBattle();

        CardRow s = laneSet;

        QuickSorter.sortDescending(s.firstRow);
        QuickSorter.sortDescending(s.secondRow);

        // Counters and queues are reset before the tokens are counted, since the counting below
        // adds to them.
        cardsLeft = 6;

        spawnCounter = 0;

        spawnCounts0 = 0;
        spawnCounts1 = 0;
        spawnCounts2 = 0;
        spawnCounts3 = 0;
        spawnCounts4 = 0;

        enemySpawn0 = 0;
        enemySpawn1 = 0;
        enemySpawn2 = 0;
        enemySpawn3 = 0;
        enemySpawn4 = 0;

        deckQueue.clear();
        activeFront.clear();
        pendingEnemy.clear();
        lane0.clear();
        lane1.clear();
        lane2.clear();
        lane3.clear();
        unitPool.clear();

        atkEffects.clear();
        swordEffects.clear();
        dashEffects.clear();
        particles.clear();

        idPool.clear();
        enemyIdPool.clear();

        // Tokens that leave to the right (opponentCards, firstRow) feed the allied pool whose
        // units enter from x 480; those that leave to the left (playerCards, secondRow) feed the
        // enemy pool whose units enter from x -80.
        for (int i = 0, n = opponentCards.size(); i < n; i++) {
            ArmyToken x = opponentCards.get(i);
            x.addAction(new ActionGroup(
                    new DelayAction(0.6f),
                    new MoveXYAction(0.4f, x.getX(),
                            450 - x.card.getWidth(),
                            x.getY(), 285),
                    new DelayAction(0.2f),
                    new HorizontalMoveAction(0.4f,
                            450 - x.card.getWidth(), 480, AudioUtils.getInstance())));
            addPendingA(x.soldierType);
        }

        for (int i = 0, n = playerCards.size(); i < n; i++) {
            ArmyToken x = playerCards.get(i);
            x.addAction(new ActionGroup(
                    new DelayAction(0.6f),
                    new MoveXYAction(0.4f, x.getX(),
                            30,
                            x.getY(), 285),
                    new DelayAction(0.2f),
                    new HorizontalMoveAction(0.4f, 30,
                            -x.card.getWidth(), AudioUtils.getInstance())));
            addPendingB(x.soldierType);
        }

        ArrayList<ArmyToken> p1 = s.firstRow;

        for (int i = 0, n = p1.size(); i < n; i++) {
            ArmyToken q = p1.get(i);
            // Row tokens lose their layout animations before getting the exit sequence.
            q.clearActions();
            q.addAction(new ActionGroup(
                    new DelayAction(0.6f),
                    new MoveXYAction(0.4f, q.getX(), 380, q.getY(), 450),
                    new DelayAction(0.2f),
                    new HorizontalMoveAction(0.4f, 380, 480, AudioUtils.getInstance())));
            addPendingA(q.soldierType);
        }

        ArrayList<ArmyToken> p2 = s.secondRow;

        for (int i = 0, n = p2.size(); i < n; i++) {
            ArmyToken q = p2.get(i);
            q.clearActions();
            q.addAction(new ActionGroup(
                    new DelayAction(0.6f),
                    new MoveXYAction(0.4f, q.getX(), 70, q.getY(), 450),
                    new DelayAction(0.2f),
                    new HorizontalMoveAction(0.4f, 70, -32, AudioUtils.getInstance())));
            addPendingB(q.soldierType);
        }

        // The side ahead gets more entries per token: -1 gives 10 and 12, a draw 20 each, 1 gives
        // 12 and 10.
        switch (getAdvantage()) {
            case -1:
                poolSizeA = 10; poolSizeB = 12;
            break;
            case 0:
                poolSizeA = 20; poolSizeB = 20;
                break;
            case 1:
                poolSizeA = 12; poolSizeB = 10;
                break;
        }

        // Example: two type-0 tokens and one type-3 token with poolSizeA 10 give 2*10 + 40 = 60
        // entries, hence 60 allied units.
        for (int i = 0; i < spawnCounts0; i++) { fillPool(0, true); }
        for (int i = 0; i < spawnCounts1; i++) { fillPool(1, true); }
        for (int i = 0; i < spawnCounts2; i++) { fillPool(2, true); }
        for (int i = 0; i < spawnCounts3; i++) { fillPool(3, true); }
        for (int i = 0; i < spawnCounts4; i++) { fillPool(4, true); }

        ArrayList<SoldierUnit> target;

        int p = 0;

        // Draw units from the pool at random and spread them over the four lanes
        for (int i = 0, n = unitPool.size(); i < n; i++) {
            // Drawing a random index and removing it uses each entry once, so the queue is a
            // shuffle of the pool.
            int val = RandomUtil.nextInt(0, unitPool.size() - 1);
            int poolVal = unitPool.get(val).read();
            unitPool.remove(val);

            // p cycles 0 to 3, dealing units round-robin over the lanes.
            float yPos = (p * 100) + RandomUtil.nextInt(370, 430);

            switch (p) {
                default:
                case 0: target = lane0; break;
                case 1: target = lane1; break;
                case 2: target = lane2; break;
                case 3: target = lane3; break;
            }

            deckQueue.add(new SoldierUnit(480, yPos, p, poolVal, target));

            p++;
            if (p >= 4) {
                p = 0;
            }
        }

        // Keep at least one unit in the queue
        if (deckQueue.size() == 0) {
            // The fallback is a type-0 unit in lane 0 at y 370.
            deckQueue.add(new SoldierUnit(480, 370, 0, 0, lane0));
        }

        // The tail unit is prepared; deployLastAllies also starts from the tail.
        deckQueue.get(deckQueue.size() - 1).prepare();

        unitPool.clear();

        for (int i = 0; i < enemySpawn0; i++) { fillPool(0, false); }
        for (int i = 0; i < enemySpawn1; i++) { fillPool(1, false); }
        for (int i = 0; i < enemySpawn2; i++) { fillPool(2, false); }
        for (int i = 0; i < enemySpawn3; i++) { fillPool(3, false); }
        for (int i = 0; i < enemySpawn4; i++) { fillPool(4, false); }

        p = 0;

        // Same shuffled draw for the enemy pool, with units starting at x -80.
        for (int i = 0, n = unitPool.size(); i < n; i++) {
            int val = RandomUtil.nextInt(0, unitPool.size() - 1);
            int poolVal = unitPool.get(val).read();
            unitPool.remove(val);
            float yPos = (p * 100) + RandomUtil.nextInt(370, 430);

            switch (p) {
                case 0: pendingEnemy.add(new SoldierUnit(-80, yPos, 0, lane0, poolVal));
                    break;
                case 1: pendingEnemy.add(new SoldierUnit(-80, yPos, 1, lane1, poolVal));
                    break;
                case 2: pendingEnemy.add(new SoldierUnit(-80, yPos, 2, lane2, poolVal));
                    break;
                case 3: pendingEnemy.add(new SoldierUnit(-80, yPos, 3, lane3, poolVal));
                    break;
            }

            p++;
            if (p >= 4) {
                p = 0;
            }
        }

        // Prepares the last four enemies, or all of them when fewer: with 2 queued, indices 1 and
        // 0.
        for (int i = 1; i <= 4 && i <= pendingEnemy.size(); i++) {
            pendingEnemy.get(pendingEnemy.size() - i).prepare();
        }

        // Each attack sprite picks one of the AtkEffect textures at random; z-index 999 keeps the
        // effects above other laneSet children once sorted.
        for (int i = 0; i < 20; i++) {
            TouchableSprite m = new TouchableSprite(0, 0, "AtkEffect" + RandomUtil.nextInt(0, 2));
            m.setVisible(false);
            m.setZIndex(999);
            atkEffects.add(m);
            laneSet.attachChild(m);
        }

        for (int i = 0; i < 10; i++) {
            TouchableSprite m = new TouchableSprite(0, 0, "Sword");
            m.setScale(0.6f);
            m.setVisible(false);
            m.setZIndex(999);
            swordEffects.add(m);
            laneSet.attachChild(m);

            SpriteStrip m2 = new SpriteStrip(0.1f, "DashAtkEffect", 5);
            m2.setBlendFunction(5 * 154, 1);
            m2.setScale(0.35f);
            m2.setVisible(false);
            m2.setZIndex(999);
            dashEffects.add(m2);
            laneSet.attachChild(m2);
        }

        // Arrows are created every round and attached to the current laneSet.
        for (int i = 0, n = 300; i < n; i++) {
            Arrow a = new Arrow();
            a.setZIndex(999);
            particles.add(a);
            laneSet.attachChild(a);
        }

        // Sorting applies the z-indexes set above.
        laneSet.sortChildren();

        spawned = true;

        // The round itself starts 2 seconds later through RoundStartTimer.
        new RoundStartTimer(this, 2.0f, false).start();

    }


    /**
     * Re-arms animateLords, resets the unit targets, hides every token and resets the four meters.
     * laneSet is read directly, so this needs an active battle.
     */
    public final void stopCards() {
        resultShown = false;
        backY = 200;
        frontY = 200;

        for (ArmyToken q : playerCards) {
            q.setVisible(false);
        }
        for (ArmyToken q : opponentCards) {
            q.setVisible(false);
        }
        for (ArmyToken q : laneSet.firstRow) {
            q.setVisible(false);
        }
        for (ArmyToken q : laneSet.secondRow) {
            q.setVisible(false);
        }
        meterA.reset();
        meterB.reset();
        meterC.reset();
        meterD.reset();
    }

    // 1 when player A has more deployed cards, -1 when player B has, else 0
    public final int getAdvantage() {

        // The counts compare only while cooldown is not positive and neither stalemate flag is
        // set; otherwise the result is 0. Example: 3 deployed against 2 gives 1, but the same
        // counts with cooldown 1 give 0.
        int returnVal = 0;

        int px = GameMgr.getInstance().playerA.deployed.size();
        int ex = GameMgr.getInstance().playerB.deployed.size();

        if (cooldown <= 0 && !stalemateA && !stalemateB) {

            if (px != ex) {
                if (px > ex) {
                    returnVal = 1;
                } else if (ex > px) {
                    returnVal = -1;
                }

            }

        }

        return returnVal;
    }

    /**
     * Plays the outcome animation once per stopCards cycle and stops further volleys and the first
     * two meters.
     */
    public final void animateLords() {

        if (!resultShown) {
            resultShown = true;
            cardsLeft = 0;

            meterA.finish();
            meterB.finish();

            EntityAction home, away,
                    homeArmy, awayArmy;

            // A draw throws both lords 400 outward with y reduced by 200-400 plus a MoveAction
            // from 0 to 360; advantage 1 moves the right lord 200 left and throws the left one,
            // and -1 mirrors that.
            switch (getAdvantage()) {
                default:
                case 0: away = new ParallelAction(new MoveXYAction(0.4f, lordRight.getX(), lordRight.getX() + 400,
                            lordRight.getY(), lordRight.getY() - RandomUtil.nextInt(200, 400)), new MoveAction(0.4f, 0, 360));
                    home = new ParallelAction(new MoveXYAction(0.4f, lordLeft.getX(), lordLeft.getX() - 400,
                            lordLeft.getY(), lordLeft.getY() - RandomUtil.nextInt(200, 400)), new MoveAction(0.4f, 0, 360));
                    break;
                case 1: away = new HorizontalMoveAction(0.4f, lordRight.getX(),
                            lordRight.getX() + -200);
                    home = new ParallelAction(new MoveXYAction(0.4f, lordLeft.getX(), lordLeft.getX() + -400,
                            lordLeft.getY(), lordLeft.getY() - RandomUtil.nextInt(200, 400)), new MoveAction(0.4f, 0, 360));
                    break;
                case -1:
                    home = new HorizontalMoveAction(0.4f, lordLeft.getX(), lordLeft.getX() + 200);
                    away = new ParallelAction(new MoveXYAction(0.4f, lordRight.getX(), lordRight.getX() + 400,
                            lordRight.getY(), lordRight.getY() - RandomUtil.nextInt(200, 400)), new MoveAction(0.4f, 0, 360));
                    break;
            }

            // The score sign is the reverse of getAdvantage's: scoreMine 12 against scoreEnemy 9
            // gives -1, so both army sprites slide 230 right.
            int b = scoreMine.read() > scoreEnemy.read() ? -1 :
                    scoreMine.read() < scoreEnemy.read() ? 1 : 0;

            if (b == 1) {
                homeArmy = new HorizontalMoveAction(0.4f, armyLeft.getX(), armyLeft.getX() + -230);
                awayArmy = new HorizontalMoveAction(0.4f, armyRight.getX(), armyRight.getX() + -230);
            } else if (b == -1) {
                homeArmy = new HorizontalMoveAction(0.4f, armyLeft.getX(), armyLeft.getX() + 230);
                awayArmy = new HorizontalMoveAction(0.4f, armyRight.getX(), armyRight.getX() + 230);
            } else {
                // Equal scores fade both armies out instead, with ArmyFadeListener on the right
                // army's fade.
                homeArmy = new ScaleAction2(0.25f, 1.0f, 1.0f, 1.0f, 0.0f);
                awayArmy = new ScaleAction2(0.25f, 1.0f, 1.0f, 1.0f, 0.0f,
                        new ArmyFadeListener(this));
            }

            // Each sprite's running actions are cleared so the outcome animation does not overlap
            // an earlier one.
            armyLeft.clearActions();
            armyLeft.addAction(new ActionGroup(new DelayAction(0.2f), homeArmy));

            armyRight.clearActions();
            armyRight.addAction(new ActionGroup(new DelayAction(0.2f), awayArmy));

            lordRight.clearActions();
            lordRight.addAction(new ActionGroup(new DelayAction(0.2f), away));

            lordLeft.clearActions();
            // LordsDoneListener fires 0.7 s after the left lord finishes, about 1.3 s after the
            // start.
            lordLeft.addAction(new ActionGroup(new DelayAction(0.2f), home,
                    new DelayAction(0.7f, new LordsDoneListener(this))));
        }

    }

    /**
     * Null until the first showResult.
     */
    public final BattleResult getResult() {
        return battleResult;
    }

    public final void closeBattle() {
        // Only hides the scene; a new battle needs startBattle.
        hide();
    }

    public final int getCooldown() {
        return cooldown;
    }

    /**
     * Either flag being set also makes getAdvantage return 0.
     */
    public final boolean isStalemate() {
        return stalemateA || stalemateB;
    }

    public final void fillMeterA() {
        meterA.finish();
    }

    public final void fillMeterC() {
        meterC.finish();
    }

    public final void fillMeterD() {
        meterD.finish();
    }

    /**
     * Appends one enemy unit per lane with types drawn from enemyIdPool, which must be non-empty.
     * The new units go to the tail of pendingEnemy and are not prepared here.
     */
    public final void addEnemyCards() {
        for (int i = 0; i < 4; i++) {
            int randomValue = enemyIdPool.get(RandomUtil.nextInt(0, enemyIdPool.size() - 1));
            float yPos = (i * 100) + RandomUtil.nextInt(370, 430);

            switch (i) {
                case 0: pendingEnemy.add(new SoldierUnit(-80, yPos, 0, lane0, randomValue));
                    break;
                case 1: pendingEnemy.add(new SoldierUnit(-80, yPos, 1, lane1, randomValue));
                    break;
                case 2: pendingEnemy.add(new SoldierUnit(-80, yPos, 2, lane2, randomValue));
                    break;
                default: pendingEnemy.add(new SoldierUnit(-80, yPos, 3, lane3, randomValue));
                    break;
            }
        }
    }
}
