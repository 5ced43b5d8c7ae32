/*
 * Drives the player's action panel, a singleton HUD holding up to seven hand cards, the buy,
 * strategy, tactic and score buttons, and a turn-count bar. show() re-lays out the current hand,
 * and on first activation slides the panel in from the right and sets up the turn bar. onEndTurn()
 * slides it back out, and ActionEndListener hides it when that move finishes. Each card goes into
 * the first free slot of handCards and gets a CardUseAction as its touch handler.
 */
package unnamed;

import java.util.ArrayList;

public final class ActionScene extends BaseHud {

	/**
	 * Fixed seven-slot list where null marks a free slot; index 6 is the overflow slot that
	 * removeExtraCard clears.
	 */
	private ArrayList<BattleCardSprite> handCards = new ArrayList<BattleCardSprite>();
	/**
	 * Set from GameMgr's playerA on every show(); the buttons read its hand, actions and gold, so
	 * it stays null until the first show.
	 */
	PlayerBoard player;

	private ControlledSprite actionBg;

	private DeferredPanel buttonGroup;
	private Actor turnBar;
	private TouchableSprite turnText0,turnText1,turnText2;
	private SpriteText turnNumber;
	private TouchableSprite finalRoundText;
	private TouchableSprite firstMoveText,secondMoveText;
	private static ActionScene instance;

	ActionScene() {
		super(HudIds.actionHud);
		keepAlive = true;

		actionBg = new ActionBgButton(this, root, 0, 0, 480, 800, "ActionBg");
		attachChild(actionBg);

		TouchableSprite placeArea = new TouchableSprite(25, 23, "PlaceAreaBg");
		attachChild(placeArea);
		placeArea.setAlpha(.25f);

		// Pre-filling seven nulls lets addCard search for the first free index, and lets set()
		// stay within range.
		for (int index = 0; index < 7; ++index)
			handCards.add(null);

		buttonGroup = new DeferredPanel();
		attachChild(buttonGroup);

		buttonGroup.attachChild(new TownBuyButton(this, root, 25f, 426f,
				"GetTownBtn"));
		buttonGroup.attachChild(new LordBuyButton(this, root, 122f, 426f,
				"GetLordBtn"));
		buttonGroup.attachChild(new StrategyButton(this, root, 260f, 426f,
				"GetStrategyBtn"));
		buttonGroup.attachChild(new TacticButton(this, root, 357f, 426f,
				"GetTacticBtn"));
		buttonGroup.attachChild(new ScoreButton(this, root, 192f, 519f,
				"GetScoreBtn"));

		// turnBar groups the turn texts, the number, the final-round text and both move labels, so
		// show() can position them as one unit.
		turnBar = new Actor(143, 7);
		attachChild(turnBar);
		turnText0 = new TouchableSprite(0,0, "TurnText0");
		turnBar.attachChild(turnText0);
		turnText1 = new TouchableSprite(0,0, "TurnText1");
		turnBar.attachChild(turnText1);
		turnText2 = new TouchableSprite(0,0, "TurnText2");
		turnBar.attachChild(turnText2);
		turnText0.setRight(turnText0.getRight());
		turnText1.setRight(turnText1.getRight());
		turnText2.setRight(turnText2.getRight());
		turnNumber = new SpriteText(0,0,"a",60);
		turnBar.attachChild(turnNumber);
		finalRoundText = new TouchableSprite(0,0,"FinalRoundText");
		turnBar.attachChild(finalRoundText);
		finalRoundText.setVisible(false);
		turnNumber.setPosition(turnText0.getLeft()+5,0);
		firstMoveText = new TouchableSprite(0,0,"FirstMove");
		secondMoveText = new TouchableSprite(0,0,"ScecondMove");
		turnBar.attachChild(firstMoveText);
		turnBar.attachChild(secondMoveText);
	}

	public static ActionScene getInstance() {
		if (instance == null)
			instance = new ActionScene();
		return instance;
	}

	/**
	 * Takes the lowest null slot. Slots 0 to 5 form a 3-column grid with 149-unit column and
	 * 201-unit row steps, e.g. index 4 gives (25 + 1*149, 25 + 1*201) = (174, 226). If no slot is
	 * free, the card is not attached but still gets a touch handler.
	 */
	public final void addCard(BattleCardSprite card) {
		int index = -1;
		for (int j = 0; j < handCards.size(); ++j)
			if (handCards.get(j) == null) {
				index = j;
				break;
			}

		if (index >= 0) {
			// the seventh slot lies outside the 3-column grid
			if (index == 6)
				card.setPosition(323, 420);
			else
				card.setPosition(25 + index % 3 * 149, 25 + index / 3 * 201);

			handCards.set(index, card);
			attachChild(card);
		}

		// Each card gets its own CardUseAction in handLayer, which routes a tap to the menu for
		// the card's type.
		CardUseAction listener = new CardUseAction(this, root, card);
		if (listener == null)
			card.setTouchEnabled(false);
		card.handLayer = listener;
		if (listener != null)
			card.setTouchEnabled(true);

		actionBg.setTouchEnabled(false);
		actionBg.setTouchEnabled(true);
	}

	/**
	 * Only the overflow slot 6 is cleared, and only when it holds a card.
	 */
	public final void removeExtraCard() {
		if (handCards.get(6) != null)
			removeCard(handCards.get(6));
	}

	/**
	 * Matches by card id rather than by reference and clears the first matching slot after moving
	 * its sprite off screen. The player board is then told to drop the card by its attack value,
	 * even if no slot matched.
	 */
	public final void removeCard(BattleCardSprite card) { 
		for (int i = 0; i < handCards.size(); ++i)
			if (handCards.get(i) != null
					&& handCards.get(i).cardData.getCardId() == card.cardData.getCardId()) {
				handCards.get(i).moveOffScreen();
				handCards.set(i, null);
				break;
			}

		player.removeHandCard(card.getAttackValue());
	}

	@Override
	public final void show() {
		// The player reference is refreshed first, so the buttons always act on the current
		// playerA.
		player = GameMgr.getInstance().playerA;
		buttonGroup.setVisible(GameMgr.getInstance().isMyTurn);
		// Besides being hidden, the button group is moved far off screen when it is not the
		// player's turn.
		if (GameMgr.getInstance().isMyTurn)
			buttonGroup.setPosition(0, 0);
		else
			buttonGroup.setPosition(-10000, -10000);

		// Collects the occupied cards, resets their state and empties every slot, then re-adds
		// them in order. This closes gaps, e.g. cards in slots {0, 2} end up in {0, 1}.
		ArrayList<BattleCardSprite> cards = new ArrayList<BattleCardSprite>();
		for (int i = 0; i < handCards.size(); ++i) {
			if (handCards.get(i) != null) {
				cards.add(handCards.get(i));
				handCards.get(i).resetState();
			}
			handCards.set(i, null);
		}
		for (int i = 0; i < cards.size(); ++i)
			addCard(cards.get(i));

		// The slide-in and turn-bar setup run only when the panel is not already active, so a
		// repeated show() just re-lays out the hand.
		if (!active) {
			super.show();
			// Starts at x = 480, just past the right edge of the 480-wide screen, and slides to 0
			// over 0.35 s.
			setPosition(480, 0);
			addEntity(new HorizontalMoveAction(0.35f, 480, 0, Interpolator.getInstance()));

			GameHud.getInstance().refreshEndTurnButton(); 
			// A positive turn count shows the turn texts with the number; zero or less switches to
			// the final-round text centred horizontally.
			int turns = GameMgr.getInstance().remainingTurns();
			turnBar.setPosition(79, 620);
			if(turns > 0) {
				finalRoundText.setVisible(false);
				turnText0.setVisible(true);
				turnText1.setVisible(true);
				turnText2.setVisible(true);
				turnNumber.setVisible(true);
				turnNumber.setNumber(turns);
				// Chains the texts left to right: turnText1 follows the number with a 15-unit gap,
				// and turnText2 follows turnText1 with a 5-unit gap.
				turnText1.setPosition(turnNumber.getX() + turnNumber.getLeft()+15,0);
				turnText2.setPosition(turnText1.getX() + turnText1.getLeft()+5,0);
				// extraTurn selects the first-move label, otherwise the second-move one. The label
				// sits 5 units left of turnText0, with its y offset by half the difference of the
				// two getRight() values.
				if(GameMgr.getInstance().extraTurn) {
					secondMoveText.setVisible(false);
					firstMoveText.setVisible(true);
					firstMoveText.setPosition(turnText0.getX()-firstMoveText.getLeft()-5,turnText0.getY()+(turnText0.getRight()-firstMoveText.getRight())/2.0f);
				} else {
					firstMoveText.setVisible(false);
					secondMoveText.setVisible(true);
					secondMoveText.setPosition(turnText0.getX()-secondMoveText.getLeft()-5,turnText0.getY()+(turnText0.getRight()-secondMoveText.getRight())/2.0f);
				}
			} else if(turns <= 0) {
				// Half the screen width minus half of finalRoundText's getLeft(), e.g. a getLeft()
				// of 200 gives x = 240 - 100 = 140.
				float x = 480 / 2.0f - finalRoundText.getLeft()/2.0f;
				turnBar.setPosition(x, 620);
				turnText0.setVisible(false);
				turnText1.setVisible(false);
				turnText2.setVisible(false);
				turnNumber.setVisible(false);
				finalRoundText.setVisible(true);				
				if(GameMgr.getInstance().extraTurn) {
					secondMoveText.setVisible(false);
					firstMoveText.setVisible(true);
					firstMoveText.setPosition(finalRoundText.getX()-firstMoveText.getLeft()-5,finalRoundText.getY()+(finalRoundText.getRight()-firstMoveText.getRight())/2.0f);
				} else {
					firstMoveText.setVisible(false);
					secondMoveText.setVisible(true);
					secondMoveText.setPosition(finalRoundText.getX()-secondMoveText.getLeft()-5,finalRoundText.getY()+(finalRoundText.getRight()-secondMoveText.getRight())/2.0f);
				}
			}
			playSound("MoveCard");
		}
	}

	/**
	 * Plays a sound, removes the card from the hand, credits one gold to the player and refreshes
	 * the stats display.
	 */
	public final void buyCard(BattleCardSprite card) {
		this.playSound("Buy");
		this.removeCard(card);
		player.addGold(1);
		GameHud.getInstance().refreshStatB();
	}

	/**
	 * The sound plays only while the panel is active, but the 0.25 s slide from 0 to 480 is queued
	 * either way; its listener hides the panel at the end.
	 */
	public final void onEndTurn() {
		if (super.active)
			playSound("MoveCard");
		
		addEntity(new HorizontalMoveAction(0.25f,0,480,new ActionEndListener(this),Easing.getInstance()));
	}
}
