/*
 * Builds a singleton panel from the board in GameMgr's playerA. It shows the three lord slots and
 * the army cards, tags lords that join or are forced into the war and army cards in use, and
 * covers everything with a dimming overlay with an animated title and random tips once a battle is
 * launched. onEnter copies the board's cards into attackCards and defendCards, each index-aligned
 * with a tag list, and then calls refreshTags and refreshUseTags. The buttons in sibling classes
 * change the board and call those refresh methods again. hide moves every panel card and tag away
 * and empties all four lists.
 */
package unnamed;

import java.util.ArrayList;

public final class AttackScene extends BaseHud
{	
	/**
	 * Set to GameMgr's playerA on each onEnter, so it is null until the first entry.
	 */
	PlayerBoard battle;
	/**
	 * After onEnter this holds exactly three entries, one per lord slot, with null where the slot
	 * is empty; the sprites are built here with new BattleCardSprite rather than being the board's
	 * own.
	 */
	ArrayList<BattleCardSprite> attackCards = new ArrayList<BattleCardSprite>();
	ArrayList<BattleCardSprite> defendCards = new ArrayList<BattleCardSprite>();
	
	/**
	 * Index-aligned with attackCards; an entry is null when that slot shows no tag.
	 */
	private ArrayList<TouchableSprite> attackTags = new ArrayList<TouchableSprite>();
	/**
	 * Index-aligned with defendCards and filled only by refreshUseTags.
	 */
	private ArrayList<TouchableSprite> defendTags = new ArrayList<TouchableSprite>();
	
	ControlledSprite toBattleButton;
	ControlledSprite cancelAllButton;
	ControlledSprite selectAllButton;
	private ControlledSprite backButton;
	private TouchableSprite backTag;
	private TouchableSprite infoTag;
	/**
	 * Invisible 1x1 sprite that AttackTouchListener moves to the touch point and then hit-tests
	 * cards against.
	 */
	TouchableSprite cursor;
	
	/**
	 * Shown and hidden by moving it between (0, 0) and (-10000, -10000) rather than by its
	 * visibility.
	 */
	private ControlledSprite overlay;
	TypewriterText titleLabel;
	TypewriterText tipLabel;
	
	/**
	 * Both timers run only while the overlay is shown; setOverlayVisible starts and stops them.
	 */
	private TimedAction dotsAnimation = new DotsAnimation(this, 0.5f);
	private TimedAction tipTimer = new RandomTipTimer(this, 5f);
	private TouchListener touchListener = new AttackTouchListener(this);
	
	private Actor panelRoot;	
	
	/**
	 * BackButton3 sets this before opening ResourceInfoPanel; the next onEnter then skips its
	 * button reset and clears the flag.
	 */
	boolean exitPending = false;
	/**
	 * Chooses between the back tag and the info tag, and in refreshTags decides whether
	 * toBattleButton needs a joined lord.
	 */
	boolean battleMode = false;
	private static AttackScene instance;
	
	AttackScene()
	{
		super(HudIds.warPanel);
		keepAlive = true;
		
		panelRoot = new Actor();
		attachEntity(panelRoot);
		
		TouchableSprite tmp = new TouchableSprite(0, 0, 480, 800, "AttackBg");
		panelRoot.attachChild(tmp);
		
		cursor = new TouchableSprite(0, 0, 1, 1, "White");
		attachEntity(cursor);
		cursor.setVisible(false);
		
		cancelAllButton = new CancelAllButton(this, root, 0, 0, "CancelAllBtn");
		attachEntity(cancelAllButton);
		
		selectAllButton = new SelectAllButton(this, root, 345, 0, "SelectAllBtn");		
		attachEntity(selectAllButton);
		
		backButton = new BackButton3(this, root, 0, 242, "BackBtn");		
		panelRoot.attachChild(backButton);
		
		backTag = new TouchableSprite(0, 0, "BackBtn");
		backButton.attachChild(backTag);
		
		infoTag = new TouchableSprite(0, 0, "InfoBtn");
		backButton.attachChild(infoTag);
		
		toBattleButton = new ToBattleButton(this, root, 342, 242, "ToBattleBtn");
		panelRoot.attachChild(toBattleButton);
		
		// The launch button pulses from scale 1 to 1.1 and back, 0.5 per half.
		ScaleAction2 act1 = new ScaleAction2(0.5f, 1f, 1.1f);
		ScaleAction2 act2 = new ScaleAction2(0.5f, 1.1f, 1f);		
		ActionGroup sc = new ActionGroup(act1, act2);
		toBattleButton.addAction(new ActionWrapper(sc));
		
		// A full 480x800 sprite tinted black at 0.85 alpha that dims the whole panel while a
		// battle starts.
		overlay = new ControlledSprite(root, 0, 0, 480, 800, "White");
		overlay.setColor(0, 0, 0);
		overlay.setAlpha(0.85f);
		attachEntity(overlay);
		
		titleLabel = new TypewriterText(0, 0, "Bold30", "整裝待發", 10);
		overlay.attachChild(titleLabel);
		titleLabel.effects.setPosition(480, 800);
		titleLabel.setMaxWidth(480);		
		
		tipLabel = new TypewriterText(0, 0, "Bold20", "小提示", 60);		
		overlay.attachChild(tipLabel);
		tipLabel.effects.offsetY = 100;
		tipLabel.effects.setPosition(480, 800);
		tipLabel.setAlignment(Modifier.CENTER);
		tipLabel.setMaxWidth(480);		
	}
	
	public static AttackScene getInstance()
	{
		if (instance == null)
			instance = new AttackScene();
		
		return instance;
	}
	
	/**
	 * Needs attackCards and attackTags to hold three entries each, so it must run after onEnter
	 * and before hide. Each slot's old tag is replaced by a forced tag, a joining tag or none. It
	 * only ever turns cancelAll or selectAll on, never off.
	 */
	public void refreshTags()
	{
		// Outside battleMode the button always shows. In battle it needs a joined lord: one in the war or the
		// compulsory one (selectedCard).
		boolean validLordsExist = !battleMode || GameMgr.getInstance().playerA.armies.size() > 0 || battle.selectedCard.read() > 0;		
		toBattleButton.setVisible(validLordsExist);
		
		// index of selected lord
		int focusSlot = -1;
		
		// If the selected card has card index 0 and is itself one of the three lord-slot sprites,
		// focusSlot records that slot; otherwise it stays -1.
		BattleCardSprite bc = battle.getCardById(battle.selectedCard.read());
		if (bc != null && bc.getCardIndex() == 0)
		{
			// a town is selected
			for (int i = 0; i < 3; i++)
			{
				if (bc == battle.getLordSlot(i))
				{
					focusSlot = i;
					break;
				}
			}
		}
		
		for (int i = 0; i < 3; i++)
		{
			bc = attackCards.get(i);
			if (bc == null)
			{
				// no attacking card here
			}
			else
			{
				// The old tag is hidden and the entry nulled before a new one is made, so repeated
				// refreshes never stack tags, and a free lord ends with a null tag.
				TouchableSprite oldTag = attackTags.get(i);
				if (oldTag != null)
					oldTag.hide();
				
				attackTags.set(i, null);
				// A lord is forced when its attack value equals the selected id or its slot is
				// focusSlot. Otherwise it counts as joining when battle.armies holds an entry
				// under its attack value. Example: with selectedCard 7 and slot 1 holding attack
				// value 7, the forced tag goes to x = 35 + 1 * 154 = 189.
				if (bc.getAttackValue() == battle.selectedCard.read() || i == focusSlot)
				{
					// this lord is selected = compulsory attack				
					TouchableSprite tag = new TouchableSprite(0, 0, "TagForceJoinWar");				
					tag.setPosition(35 + i * 154, 115);
					panelRoot.attachChild(tag);					
					// The flag is set on the panel's sprite from attackCards.
					bc.forceJoinWar = true;
					
					// Only a slot forced through focusSlot reaches this branch, and addToSlot then
					// puts its lord into slot group 1, the group SelectAllButton fills with lords.
					if (bc.getAttackValue() != battle.selectedCard.read())
					{
						// auto-select
						battle.addToSlot(1, bc.getAttackValue());								
					}
					
					attackTags.set(i, tag);
				}					
				else if (battle.armies.get(bc.getAttackValue()) != null)
				{
					// this lord joins the war
					TouchableSprite tag = new TouchableSprite(0, 0, "TagJoinWar");				
					tag.setPosition(35 + i * 154, 115);
					panelRoot.attachChild(tag);
					attackTags.set(i, tag);
					
					cancelAllButton.setVisible(true);					
				}
				else
				{
					// this lord is free
					selectAllButton.setVisible(true);					
				}
			}			
		}
	}
	
	/**
	 * Showing moves the overlay on screen and starts both timers. It calls tipTimer.onAction right
	 * away so a tip appears without waiting a full period, hides GameHud and deactivates
	 * BattleScreen. Hiding parks the overlay off screen and stops the timers. It shows GameHud
	 * again only while the game is not over and does not reactivate BattleScreen.
	 */
	public void setOverlayVisible(boolean value)
	{
		if (overlay != null)
		{			
			if (value)
			{
				// show overlay 
				overlay.setPosition(0, 0);
				
				dotsAnimation.start();
				tipTimer.start();
				tipTimer.onAction();
				
				GameHud.getInstance().hide();
				BattleScreen.getInstance().setBattleActive(false);
			}
			else
			{
				// hide overlay
				overlay.setPosition(-10000, -10000);
				dotsAnimation.stop();
				tipTimer.stop();
				
				if (!GameMgr.getInstance().gameOver)
				{
					// game is not over...
					// show bottom bar
					GameHud.getInstance().show();
				}
			}
		}
	}
	
	/**
	 * A true battleMode opens the attack panel with the back tag; false opens the info panel with
	 * the info tag. The strategy is told which panel opened.
	 */
	public void onEnter(boolean battleMode)
	{		
		this.battleMode = battleMode;
		// Routes this HUD's touches to AttackTouchListener for as long as the panel is entered.
		root.touchListener = touchListener;
		
		battle = GameMgr.getInstance().playerA;
		
		// The lists are emptied before rebuilding so indexes restart at 0; sprites from an earlier
		// entry are moved away only by hide.
		attackCards.clear();
		attackTags.clear();		
		defendCards.clear();
		defendTags.clear();
		
		backTag.setVisible(this.battleMode);
		infoTag.setVisible(!this.battleMode);
		
		if (this.battleMode)
		{
			StrategyHolder.getInstance().strategy.onBattlePanelOpened();
		}
		else
		{
			StrategyHolder.getInstance().strategy.onInfoPanelOpened();
		}				

		for (int i = 0; i < 3; i++)
		{
			// Each slot adds one entry to attackCards and one null to attackTags, keeping both
			// aligned with slot index i. A lord in slot 2 is drawn at x = 40 + 2 * 154 = 348, at
			// scale 0.4.
			BattleCardSprite bc = battle.getLordSlot(i);
			if (bc != null)
			{
				BattleCardSprite tmp = new BattleCardSprite(bc);
				attackCards.add(tmp);
				panelRoot.attachChild(tmp);
				tmp.setScale(0.4f);
				tmp.setPosition(40 + i * 154, 70);
				tmp.setVisible(true);
			}
			else
			{
				attackCards.add(null);
			}
			
			attackTags.add(null);
		}
		
		// army cards
		ArrayList<BattleCardSprite> cardList = battle.getArmyCards();
		for (int i = 0; i < cardList.size(); i++)
		{
			BattleCardSprite card = cardList.get(i);
			BattleCardSprite tmp = new BattleCardSprite(card);
			panelRoot.attachChild(tmp);
			defendCards.add(tmp);
			// Army cards are laid out three per row. Card 4 goes to column 4 % 3 = 1 and row 4 / 3
			// = 1, so x = 20 + 155 = 175 and y = 325 + 193 = 518.
			tmp.setPosition(20 + i % 3 * 155, 325 + i / 3 * 193);
			defendTags.add(null);
		}
			
		// The refreshes run before the button block below, so on the normal path any cancelAll
		// shown by them is turned off again. On the exitPending path their results stay.
		refreshTags();
		refreshUseTags();
		setOverlayVisible(false);
		
		new CrewRecruitAction(this, 0.5f, false).restart();
				
		// Returning from ResourceInfoPanel keeps the buttons as they were, plus whatever the
		// refreshes just turned on.
		if (exitPending)
		{
			exitPending = false;
		}
		else
		{
			// normal behavior
			cancelAllButton.setVisible(false);
			// selectAll stays visible when there is at least one lord or one army card to add.
			if (battle.countLords() == 0 && 
				battle.getArmyCards().size() == 0)
			{
				// no cards to show
				selectAllButton.setVisible(false);
			}
			else
			{
				selectAllButton.setVisible(true);
			}
		}		
		super.show();
	}
	
	/**
	 * The null checks skip empty lord slots. Cards go off screen and tags are hidden before the
	 * lists are emptied, because nothing else keeps references to them. The overlay is then hidden
	 * and GameHud reapplies its phase before BaseHud.hide runs.
	 */
	@Override
	public void hide()
	{		
		if (attackCards != null)
		{
			for (BattleCardSprite c1 : attackCards)
				if (c1 != null)
					c1.moveOffScreen();
			
			attackCards.clear();
		}
		
		if (defendCards != null)
		{
			for (BattleCardSprite c1 : defendCards)
				if (c1 != null)
					c1.moveOffScreen();
			
			defendCards.clear();
		}
		
		if (attackTags != null)
		{
			for (TouchableSprite tag : attackTags)
				if (tag != null)
					tag.hide();
			
			attackTags.clear();
		}
		
		if (defendTags != null)
		{
			for (TouchableSprite tag : defendTags)
				if (tag != null)
					tag.hide();
			
			defendTags.clear();
		}
		
		setOverlayVisible(false);		
		GameHud.getInstance().reapplyPhase();
		
		super.hide();
	}
	
	/**
	 * Walks defendCards and stops at the first null entry. Like refreshTags, it only turns buttons
	 * on.
	 */
	public void refreshUseTags()
	{
		// draw use tags		
		for (int i = 0; i < defendCards.size(); i++)
		{
			BattleCardSprite bc = defendCards.get(i);
			if (bc == null)
				break;
			else
			{		
				TouchableSprite oldTag;
				// A card counts as used when battle.tactics has an entry under its attack value. A
				// used card gets a fresh tag in place of the old one, and card 2 gets it at x = 38
				// + 2 * 155 = 348, y = 375.
				if (battle.tactics.get(bc.getAttackValue()) != null)
				{
					// card is used in battle
					oldTag = defendTags.get(i);
					if (oldTag != null)
						oldTag.hide();
					
					TouchableSprite tag = new TouchableSprite(0, 0, "TagUseCard");
					panelRoot.attachChild(tag);
					tag.setPosition(38 + i%3 * 155, 375 + i/3 * 193);
					defendTags.set(i, tag);
					
					cancelAllButton.setVisible(true);
				}
				else
				{
					// not used in battle
					oldTag = defendTags.get(i);
					if (oldTag != null)
						oldTag.hide();
					
					defendTags.set(i, null);
					selectAllButton.setVisible(true);					
				}
			}
		}
	}
}
