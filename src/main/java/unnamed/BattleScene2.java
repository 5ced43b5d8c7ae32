/*
 * Runs the battle screen. startBattle resets the shared game state, builds both player boards,
 * picks a tutorial stage by index and switches to the game scene. onEnter reads what startBattle
 * set: it installs the stage's strategy or KillStats, begins the first turn and, for an AI
 * opponent, schedules end-turn actions. onCardClicked shows placement indicators for the selected
 * card, and deployCard and deployEnemyCard copy a card onto a board slot. onLoad creates the
 * layers, slot buttons and doors that every other method uses, so it must run first.
 */
package unnamed;

import android.util.Log;
import android.view.KeyEvent;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;

public final class BattleScene2 extends BaseScene {
   ControlledSprite topDoor;
   ControlledSprite bottomDoor;
   public TutorialState currentStage;
   /**
    * Written only through setActionEnabled.
    */
   public boolean actionEnabled = false;
   Actor doorLayer;
   /**
    * Holds cardLayer with all slot buttons. It is parked at -10000 to hide them and moved to 0 to
    * show them, and isIdle tests this position.
    */
   private DeferredPanel hiddenPanel;
   /**
    * Passed to the door animation; on finish it hides doorLayer.
    */
   AttachListener doorListener = new BattleDialogListener(this);
   TouchableSprite whiteOverlay;
   /**
    * Type of the selected card: 0 is a town and 1 a lord; 2 needs a lord slot that is not full.
    */
   public int pendingCardType;
   Actor playerLayer;
   Actor enemyLayer;
   private Actor cardLayer;
   /**
    * Lord-row backgrounds at y 515; playerSlotBgs holds the town-row ones at y 450.
    */
   ArrayList<TouchableSprite> enemySlotBgs;
   ArrayList<TouchableSprite> playerSlotBgs;
   /**
    * Lord-row indicators at y 515; cardSlots holds the town-row ones at y 450.
    */
   private ArrayList<PlaceIndicatorButton> tacticSlots;
   private ArrayList<PlaceIndicatorButton> cardSlots;
   BattleCardSprite selectedCard;
   private static BattleScene2 instance;

   public BattleScene2() {
      this.playerSlotBgs = new ArrayList<>();
      this.enemySlotBgs = new ArrayList<>();
      this.cardSlots = new ArrayList<>();
      this.tacticSlots = new ArrayList<>();
   }

   /**
    * Plays a click, then stores card as the selection; a null card clears every indicator through
    * resetSlots. Otherwise the card's type picks which of playerA's slots get an indicator. The
    * loop index comes from the board's towns or lords list, so those lists must not be longer than
    * the three buttons onLoad makes.
    */
   public final void onCardClicked(BattleCardSprite card) {
      this.playMusic("Click2");
      this.selectedCard = card;
      int slot;
      PlayerBoard board;
      if(this.selectedCard != null) {
         this.pendingCardType = this.selectedCard.getCardData().getType();
         board = GameMgr.getInstance().playerA;
         switch(this.pendingCardType) {
         case 0:
            // Type 0: an indicator shows only over an empty town slot. For example, towns [card,
            // null, null] shows slots 1 and 2.
            StrategyHolder.getInstance().strategy.showTownTargets();

            for(slot = 0; slot < board.towns.size(); ++slot) {
               BattleCardSprite town = board.getTownSlot(slot);
               if(town == null) {
                  this.cardSlots.get(slot).setVisible(true);
               } else {
                  this.cardSlots.get(slot).setVisible(false);
               }
            }

            return;
         case 1:
            // Type 1 applies the same rule to the lord row, using tacticSlots.
            StrategyHolder.getInstance().strategy.showLordTargets();

            for(slot = 0; slot < board.lords.size(); ++slot) {
               BattleCardSprite lord = board.getLordSlot(slot);
               if(lord == null) {
                  this.tacticSlots.get(slot).setVisible(true);
               } else {
                  this.tacticSlots.get(slot).setVisible(false);
               }
            }

            return;
         case 2:
            // Type 2 needs an existing lord with room, so empty slots and full lords stay hidden.
            // No strategy hook is called, and the case falls into the empty default.
            for(slot = 0; slot < board.lords.size(); ++slot) {
               BattleCardSprite lord = board.getLordSlot(slot);
               if(lord == null) {
                  this.tacticSlots.get(slot).setVisible(false);
               } else if(!((Lord)lord.getCardData()).isFull()) {
                  this.tacticSlots.get(slot).setVisible(true);
               } else {
                  this.tacticSlots.get(slot).setVisible(false);
               }
            }
         default:
         }
      } else {
         this.resetSlots();
      }
   }

   /**
    * Ignores null. Copies source into a new sprite scaled to 0.4, places it on playerA's row for
    * its type and registers it with playerA, then hides all indicators and clears the selection.
    * Town x is slot*160+5 and lord x is slot*160+35, matching the buttons from onLoad; slot 2 puts
    * a town at (325, 450).
    */
   public final void deployCard(BattleCardSprite source, int slot) {
      if(source != null) {
         BattleCardSprite card = new BattleCardSprite(source);
         card.setScale(0.4F);
         CardData data = card.getCardData();
         switch(data.getType()) {
         case 0:
            ((Town)data).setGarrisonSlot(slot);
            card.setPosition((float)(slot * 160 + 5), 450.0F);
            this.playerLayer.attachChild(card);
            GameMgr.getInstance().playerA.setTown(slot, card);
            card.updateCoinText();
            GameHud.getInstance().refreshTownStats();
            StrategyHolder.getInstance().strategy.onTownDeployed();
            break;
         case 1:
            ((Lord)data).setReserve(slot);
            card.setPosition((float)(slot * 160 + 35), 515.0F);
            this.enemyLayer.attachChild(card);
            GameMgr.getInstance().playerA.setLord(slot, card);
            GameHud.getInstance().refreshLordStats();
            card.layoutArmyTokens();
            StrategyHolder.getInstance().strategy.onLordDeployed();
         }

         this.resetSlots();
      }
   }

   /**
    * Resets state for a new battle. stageIndex picks the tutorial, and playerFirst decides who
    * moves first and is also stored as extraTurn. onEnter later reads the currentStage, boards,
    * turn and isMyTurn set here.
    */
   public final void startBattle(boolean playerFirst, int stageIndex) {
      // Hides the indicator panel; disposeTasks(true) brings it back.
      this.hiddenPanel.setPosition(-10000.0F, -10000.0F);
      if(SharedHolder.shared == null) {
         SharedHolder.shared = new SharedHolder();
      }

      SharedHolder holder = SharedHolder.shared;
      StageSelectScene.getInstance().stageIndex = stageIndex;
      // Card id numbering restarts at 1 for every battle.
      CardData.nextId = 1;
      TutorialState stage;
      // Indexes 0 to 9 and 999 pick a tutorial. Any other index leaves currentStage null and phase
      // 0, and onEnter then takes the KillStats path.
      switch(stageIndex) {
      case 0:
         stage = new BasicTutorial();
         break;
      case 1:
         stage = new AdvancedTutorial();
         break;
      case 2:
         stage = new TutorialStep2();
         break;
      case 3:
         stage = new TutorialStep3();
         break;
      case 4:
         stage = new TutorialStep4();
         break;
      case 5:
         stage = new TutorialStep5();
         break;
      case 6:
         stage = new TutorialStep6();
         break;
      case 7:
         stage = new TutorialStep7();
         break;
      case 8:
         stage = new TutorialStep8();
         break;
      case 9:
         stage = new TutorialStep9();
         break;
      case 999:
         stage = new TutorialScene3();
         break;
      default:
         stage = null;
      }

      this.currentStage = stage;
      int phase;
      if(this.currentStage != null) {
         // The tutorial's phase is passed only to playerB's board; playerA is built without it.
         phase = this.currentStage.phase;
      } else {
         phase = 0;
      }

      // The turn timer (MusicManager) is enabled only in an online battle.
      if(GameMgr.getInstance().waiting && !GameMgr.getInstance().endingTurn) {
         MusicManager.getInstance().setEnabled(true);
      } else {
         MusicManager.getInstance().setEnabled(false);
      }

      DeckManager deck = DeckManager.getInstance();
      // Points start at 0, and both piles are refilled before any board is built.
      deck.points.write(0);
      deck.refillDrawPile();
      deck.refillBackupPile();
      GameMgr game = GameMgr.getInstance();
      game.gameOver = false;
      game.extraTurn = playerFirst;
      // The last battle's hand leaves the hand panel.
      if(game.playerA != null) {
         game.playerA.clearHandCards();
      }

      if(playerFirst) {
         game.playerA = new PlayerBoard();
         game.playerB = new PlayerBoard(phase);
      } else {
         game.playerB = new PlayerBoard(phase);
         game.playerA = new PlayerBoard();
      }

      // onEnter increments turn before showing it. With turnLimit 20, the first own turn shows
      // 19.
      game.turn = 0;
      game.isMyTurn = playerFirst;
      CardSelectScene.getInstance().refreshCardCounts();
      // Shows the door layer and puts both doors back where onLoad placed them (top at y 0, bottom
      // at y 400), after clearModifiers removes any modifiers left on them.
      this.doorLayer.setVisible(true);
      this.topDoor.clearModifiers();
      this.bottomDoor.clearModifiers();
      this.topDoor.setPosition(0.0F, 0.0F);
      this.bottomDoor.setPosition(0.0F, 400.0F);
      YoActivity.instance.getGameScene().switchScene("GameScene");
   }

   @Override
   public final boolean onKeyEvent(int keyCode, KeyEvent event) {
      boolean handled = false;
      switch(keyCode) {
      case 4:
         if(event.getAction() == 0) {
            if(StageSelectScene.getInstance().stageIndex == 999) {
               TutorialScene.getInstance().dismissIfFinished();
               BattleResultWindow.getInstance().returnToMainScene();
               handled = true;
               return handled;
            }

            if(BattleScene.getInstance().isShowing()) {
               handled = true;
               return handled;
            }

            String message;
            // Same test as the resume branch in onEnter. When not waiting and ending the turn, the
            // text says the battle can be resumed next time; otherwise it says leaving counts as a
            // defeat.
            if(!GameMgr.getInstance().waiting && GameMgr.getInstance().endingTurn) {
               message = "中斷戰鬥後下次可恢復戰鬥\n確定離開戰鬥嗎?";
            } else {
               message = "離開戰鬥視同戰敗\n確定離開戰鬥嗎?";
            }

            ConfirmDialog.getInstance().show(message, new ReleaseMusicAction(this));
            handled = true;
         }
      // Case 4 falls through to here, so every path returns handled.
      default:
         return handled;
      }
   }

   @Override
   public final void onLoad() {
      this.addEntity(new TouchableSprite(0.0F, 0.0F, "BattleBg"));
      this.whiteOverlay = new TouchableSprite(0.0F, 0.0F, 10.0F, 10.0F, "White");
      this.addEntity(this.whiteOverlay);
      this.whiteOverlay.setAlpha(0.0F);
      this.playerLayer = new Actor();
      this.enemyLayer = new Actor();
      this.cardLayer = new Actor();
      this.addEntity(this.playerLayer);
      this.addEntity(this.enemyLayer);
      this.hiddenPanel = new DeferredPanel();
      this.addEntity(this.hiddenPanel);
      this.hiddenPanel.attachChild(this.cardLayer);

      // Three columns 160 px apart. In column i, the town indicator and background sit at x
      // 5+i*160, y 450, and the lord ones at x 35+i*160, y 515, the same places deployCard uses; i
      // = 1 gives x 165 and 195. Town backgrounds are 104 x 90 and lord backgrounds 104 x 145, and
      // all start hidden.
      for(int i = 0; i < 3; ++i) {
         PlaceIndicatorButton townSlot = new PlaceIndicatorButton(this, i, 5 + i * 160, 450.0F);
         this.cardLayer.attachChild(townSlot);
         this.cardSlots.add(townSlot);
         townSlot.setVisible(false);
         PlaceIndicatorButton lordSlot = new PlaceIndicatorButton(this, i, 35 + i * 160, 515.0F);
         this.cardLayer.attachChild(lordSlot);
         this.tacticSlots.add(lordSlot);
         lordSlot.setVisible(false);
         TouchableSprite townBg = new TouchableSprite((float)(5 + i * 160), 450.0F, 104.0F, 90.0F, "White");
         this.playerSlotBgs.add(townBg);
         this.cardLayer.attachChild(townBg);
         townBg.setVisible(false);
         TouchableSprite lordBg = new TouchableSprite((float)(35 + i * 160), 515.0F, 104.0F, 145.0F, "White");
         this.enemySlotBgs.add(lordBg);
         this.cardLayer.attachChild(lordBg);
         lordBg.setVisible(false);
      }

      this.doorLayer = new Actor();
      this.addEntity(this.doorLayer);
      // The bottom door is the same image flipped vertically, starting at y 400 below the top door
      // at y 0.
      this.bottomDoor = new ControlledSprite(this, 0.0F, 400.0F, "BattleDoor");
      this.bottomDoor.setFlippedVertical(true);
      this.doorLayer.attachChild(this.bottomDoor);
      this.topDoor = new ControlledSprite(this, 0.0F, 0.0F, "BattleDoor");
      this.doorLayer.attachChild(this.topDoor);
      this.camera.setTouchHandler(new SceneTouchHandler2(this));
   }

   /**
    * Mirror of deployCard for playerB: same x values, but the rows are at y 140 (town) and 205
    * (lord), 310 px above playerA's. It has no null check and calls no strategy hook. It refreshes
    * ResourceInfoPanel instead of GameHud and leaves the indicators and selection as they are.
    */
   public final void deployEnemyCard(BattleCardSprite source, int slot) {
      BattleCardSprite card = new BattleCardSprite(source);
      card.setScale(0.4F);
      CardData data = card.getCardData();
      switch(data.getType()) {
      case 0:
         ((Town)data).setGarrisonSlot(slot);
         card.setPosition((float)(slot * 160 + 5), 140.0F);
         this.playerLayer.attachChild(card);
         GameMgr.getInstance().playerB.setTown(slot, card);
         card.updateCoinText();
         ResourceInfoPanel.getInstance().refreshFreeLand();
         break;
      case 1:
         ((Lord)data).setReserve(slot);
         card.setPosition((float)(slot * 160 + 35), 205.0F);
         this.enemyLayer.attachChild(card);
         GameMgr.getInstance().playerB.setLord(slot, card);
         card.layoutArmyTokens();
         ResourceInfoPanel.getInstance().refreshFreeReputation();
      }

   }

   public final void setActionEnabled(boolean enabled) {
      // Enabling also hides the your-turn banner; disabling only stores the flag.
      Log.e(this.name, "setAction:" + enabled);
      this.actionEnabled = enabled;
      if(this.actionEnabled) {
         TurnScreen.getInstance().hideYourTurn();
      }

   }

   /**
    * true moves the indicator panel to the origin, and false parks it at -10000. isIdle reports
    * true only while the panel is at x 0.
    */
   public final void disposeTasks(boolean show) {
      if(show) {
         this.hiddenPanel.setPosition(0.0F, 0.0F);
      } else {
         this.hiddenPanel.setPosition(-10000.0F, -10000.0F);
      }

   }

   public final boolean isIdle() {
      return this.hiddenPanel.getX() == 0.0F;
   }

   @Override
   public final void onEnter() {
      this.setSoundEnabled(false);
      this.setMusicEnabled(false);
      (new ShowOwnerAction(this, 0.7F, false)).start();
      BattleLayer.getInstance().backToMain();
      this.stopSound("BattleStart");
      if(this.currentStage != null) {
         // A tutorial supplies its own step callbacks; any other stage shows EmotionScene and uses
         // KillStats.
         StrategyHolder.getInstance().setStrategy(this.currentStage.stepCallbacks);
      } else {
         EmotionScene.getInstance().show();
         StrategyHolder.getInstance().setStrategy(new KillStats());
      }

      ResourceInfoPanel.getInstance().show();
      BattleScreen.getInstance().show();
      ActionScene.getInstance().show();
      ActionScene.getInstance().reset();
      GameHud.getInstance().reset();
      GameHud.getInstance().setPhase(0);
      if(this.currentStage != null) {
         this.currentStage.mainTask.prepareBattle();
      }

      // A saved selection is prepared only in the resumable case, the same test that picks the
      // resume message in onKeyEvent.
      if(!GameMgr.getInstance().waiting && GameMgr.getInstance().endingTurn && GameMgr.getInstance().selection != null) {
         GameMgr.getInstance().selection.prepareBattle();
      }

      GameMgr game = GameMgr.getInstance();
      // When the opponent starts, playerB begins its turn and turn stays unchanged; here only
      // playerA's turn increments the counter.
      if(!game.isMyTurn) {
         game.playerB.beginTurn();
         TurnScreen.getInstance().startPlayerTurn();
         if(GameMgr.getInstance().playerB.isAiControlled() && game.waiting) {
            AiPlayer ai = GameMgr.getInstance().playerB.ai;
            // An AI opponent with zero action points ends its turn when a draw from 0 to 99 is
            // below its strength and remainingTurns is not negative. It then schedules luck
            // EndTurnAction calls at growing delays: a start of 3.0 with offsets 0.5 and 0.3 gives
            // 3.5 and 3.8. A luck of 0 schedules none.
            if(ai.player.getActionPoints() == 0 && RandomUtil.randomRange(0, 99) < ai.strength && GameMgr.getInstance().remainingTurns() >= 0) {
               EmotionScene.getInstance().randomizeIndex();
               float start = RandomUtil.randomRange(2.1F, 6.5F);
               float offset = 0.0F;

               for(int i = 0; i < ai.luck; ++i) {
                  offset += RandomUtil.randomRange(0.2F, 0.9F);
                  (new EndTurnAction(ai, start + offset, false)).start();
               }
            }
         }
      } else {
         game.playerA.beginTurn();
         ++game.turn;
         TurnScreen.getInstance().showMyTurn();
         TurnScreen.getInstance().showTurn(game.turnLimit.read().intValue() - game.turn);
      }

      // extraTurn was set from playerFirst in startBattle, so when the player starts, focus goes
      // to playerB's slot 0; otherwise it goes to playerA's slot 0.
      if(game.extraTurn) {
         game.playerB.focusSlot(0);
      } else {
         game.playerA.focusSlot(0);
      }

      // The strategy chosen above begins only after the boards and turn are set up, and
      // ResetLayersAction follows with a delay of 1.5.
      StrategyHolder.getInstance().strategy.begin();
      (new ResetLayersAction(this, 1.5F, false)).start();
   }

   @Override
   public final void onLeave() {
      GameMgr.getInstance().startGame();
      StrategyHolder.getInstance().setStrategy(null);
      if(this.currentStage != null) {
         TutorialState stage = this.currentStage;
         if(stage.pendingTask != null) {
            stage.pendingTask.cancel();
         }

         stage.pendingTask = null;
         stage.stepCallbacks = null;
         stage.mainTask = null;
      }

      this.currentStage = null;
      this.activity.postGameTask(new ClearPendingRunnable(this));
      this.setSoundEnabled(true);
   }

   @Override
   public final void onHide() {
      // Leaving the screen while connected ends the battle: it returns to the main scene and shows
      // a message that leaving the game screen lost the network connection.
      if(NetworkManager.getInstance().connected) {
         BattleResultWindow.getInstance().returnToMainScene();
         MessageDialog.getInstance().showMessage("離開遊戲畫面，失去網路連線。");
      }

      super.onHide();
   }

   /**
    * Hides every indicator button and clears the selection; deployCard and a null click both end
    * here.
    */
   public final void resetSlots() {
      for(PlaceIndicatorButton slot : this.cardSlots) {
         slot.setVisible(false);
      }

      for(PlaceIndicatorButton slot : this.tacticSlots) {
         slot.setVisible(false);
      }

      this.selectedCard = null;
   }

   /**
    * Lazy singleton. The constructor only makes empty lists, and onLoad fills them.
    */
   public static BattleScene2 getInstance() {
      if(instance == null) {
         instance = new BattleScene2();
      }

      return instance;
   }
}
