/*
 * Battle-board card sprite that draws a face from its CardData and adds extras chosen by card
 * kind. Lords (defenseStat 1) get army tokens from layoutArmyTokens. Town data gets a stored-coin
 * counter and floating coin changes from updateCoinText and showCoinChange. Tactics (defenseStat
 * 4) apply their effect in applyTacticEffect, which reads both boards from GameMgr and can refresh
 * town sprites on either side. Child sprites sit at offsets multiplied by 2.5 and are scaled 2.5
 * about their top-left.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public final class BattleCardSprite extends Actor implements Counter {
	/**
	 * Created on the first lord layout and null for every other card, so dispatchTouch then
	 * returns false at once.
	 */
	private ArrayList<TouchableSprite> armyTokens = null;
	public boolean selected = false;
	/** Set while the war panel has this lord joined by the forced tag. */
	public boolean forceJoinWar = false;
	private ButtonWidget cardFace;
	public ClickListener handLayer;
	public CardData cardData;
	private TouchableSprite coinText;
	private SpriteText numberText;
	
	/**
	 * Builds a fresh sprite on the same CardData reference; nothing else is taken from the source
	 * sprite.
	 */
	public BattleCardSprite(BattleCardSprite battleCardSprite) {
		this(battleCardSprite.cardData);
	}
	
	public BattleCardSprite(CardData cardData) {
		super(-10000, -10000);
		
		cardFace = new ButtonWidget(this, cardData.getTextureName());
		addChild(cardFace);
		this.cardData = cardData;		
		cardFace.setScaleCenter(0, 0);
		setScale(0.5f);
	}
	
	
	@Override
	public int getValue()
	{
		return cardData.getValue();
	}
	
	/**
	 * Refreshes the counter first, then floats any non-zero change that shakes and fades. Negative
	 * numbers print their own minus, so +5 shows "+5" and -5 shows "-5", drawn with the a0 to a9,
	 * a- and a+ glyphs registered at load.
	 */
	public void showCoinChange(int change)
	{
		updateCoinText();
		if( change != 0 ) {
			String sign;
			if( change < 0 ) {
				sign = "";
			}
			else {
				sign = "+";
			}
			SpriteText text = new SpriteText(0, 125, "a", 25, sign + change);
			text.addChild(new TouchableSprite(text.getX()+10, 0, "Coin"));
			text.setScale(2.5f);
			addChild(text);
			text.addAction(new ShakeModifier(0.7f, 50, -150));
			
			// The fade starts after a 0.35 delay. When it ends, the listener posts a task that
			// hides this text.
			ActionGroup actionGroup = new ActionGroup(new DelayAction(0.35f), new FadeAction(0.35f, 1, 0, new SpriteActionListener(this)));
			text.addAction(actionGroup);
		}
	}
	
	/**
	 * Tokens are tried in list order, and the first one that handles the event ends the search.
	 * The card face is not asked here.
	 */
	public boolean dispatchTouch(TouchEvent touchEvent)
	{
		if( armyTokens != null ) {
			for( TouchableSprite sprite : armyTokens ) {
				if( sprite.handleTouch(touchEvent) ) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	public CardData getCardData()
	{
		return cardData;
	}
		
		public void setFaceScale(float scale) {
		cardFace.setFaceScale(scale);
	}
	
	public void setTouchEnabled(boolean enabled)
	{
		cardFace.setPressed(enabled);
	}
	
	public boolean containsTouch(TouchEvent touchEvent) {			
		return cardFace.dispatchTouch(touchEvent);
	}
	
	/**
	 * At scale 1 the face's own width is returned. Otherwise a fixed 257 is scaled, so at 0.5 the
	 * result is 128.5.
	 */
	public float getDisplayWidth() {
		if( getScaleX() == 1 ) {
			return cardFace.getWidth();
		}
		else {
			return 257 * getScaleX();
		}
	}
	
	/**
	 * Same rule as the width but with 360, so scale 0.5 gives 180.
	 */
	public float getDisplayHeight() {
		if( getScaleY() == 1 ) {
			return cardFace.getHeight();
		}
		else {
			return 360 * getScaleY();
		}
	}
	
	public int getAttackValue()
	{
		return cardData.attackStat.getValue();
	}
	
	public int getDefenseValue()
	{
		return cardData.defenseStat.getValue();
	}
	
	/**
	 * Builds one token per lord effect, named ArmyToken plus that effect's points, matching the
	 * ArmyToken0 to ArmyToken4 names registered by the loading scene.
	 */
	public void layoutArmyTokens()
	{
		// only lord cards carry army tokens
		if(cardData.defenseStat.getValue()==1)
		{
			// create cached collection if needed
			if( armyTokens == null ) {
				armyTokens = new ArrayList<TouchableSprite>();
			}			
			
			// layout army tokens
			ArrayList<ActionPoints> armyEffects = ((Lord)cardData).getEffects();
			
			// Tokens from an earlier layout are hidden and dropped before the current set is created.
			for( TouchableSprite sprite : armyTokens ) {
				sprite.hideOffscreenNow();			
			}
			armyTokens.clear();
			
			for( int i = 0; i < armyEffects.size(); i++ ) {
				ActionPoints ap = armyEffects.get(i);
				// Default position for the seventh and later effects, which all stack at (-34,
				// 84). Indices 0 to 5 overwrite it.
				int tokenOffsetx = -34;
				int tokenOffsety = 84;
				switch(i) {
					case 0:
						tokenOffsetx = 66;
						tokenOffsety = 147;
						break;
					case 1:
						tokenOffsetx = 34;
						tokenOffsety = 147;
						break;
					case 2:
						tokenOffsetx = 2;
						tokenOffsety = 147;
						break;
					case 3:
						tokenOffsetx = -30;
						tokenOffsety = 147;
						break;
					case 4:
						tokenOffsetx = -30;
						tokenOffsety = 115;
						break;
					case 5:
						tokenOffsetx = -30;
						tokenOffsety = 83;
						break;
				}
				
				// Offsets are stored unscaled, so slot 0 at (66, 147) is placed at (165, 367.5).
				TouchableSprite sprite = new TouchableSprite(tokenOffsetx*2.5f, tokenOffsety*2.5f, "ArmyToken" + ap.points.read());
				addChild(sprite);
				sprite.setScaleCenter(0, 0);
				sprite.setScale(2.5f);
				armyTokens.add(sprite);
			}
		}
	}
	
	/**
	 * Creates the icon and counter only once, then just rewrites and shows them. The card data
	 * must be a Town or the cast throws ClassCastException. The text is x plus the stored amount,
	 * drawn with the Main_Number glyphs.
	 */
	public void updateCoinText()
	{
		if( coinText == null ) {
			coinText = new TouchableSprite(0, -87.5f, "Coin");
			addChild(coinText);
			numberText = new SpriteText(112.5f, -50, "Main_Number", 20, "x0");
			addChild(numberText);			
			coinText.setScaleCenter(0, 0);
			numberText.setScaleCenter(0, 0);
			coinText.setScale(2.5f);
			numberText.setScale(2.5f);
		}
		Town town = (Town)cardData;
		numberText.setText("x"+town.stored.read());
		coinText.setVisible(true);
		numberText.setVisible(true);
	}
			
	/**
	 * The old face is disposed before the replacement is built from the card's current texture
	 * name.
	 */
	public void reloadFace()
	{
		cardFace.dispose();
		Log.e("", "CardTextureName = " + cardData.getTextureName());
		cardFace = new ButtonWidget(this, cardData.getTextureName());
		addChild(cardFace);		
	}
	
	/** Out of the hand layout, untouchable, until addCard places it again. */
	public void resetState()
	{
		setTouchEnabled(false);
		detachSelf();
	}

	/**
	 * Detaches the sprite, hides it, parks it at (-100000, -100000) and unpresses the face. The
	 * card data is kept.
	 */
	public void moveOffScreen()
	{
		detachSelf();
		setVisible(false);
		setPosition(-100000, -100000);
		cardFace.setPressed(false);
	}
	
	/**
	 * Only a defenseStat of 4 has an effect; any other value returns without doing anything. The
	 * owner is matched to playerA by reference, and any other owner counts as playerB. Gold cases
	 * report the amount to whichever side is the local player, and show nothing if neither is.
	 */
	public void applyTacticEffect()
	{
		int value = 0;
		switch( cardData.defenseStat.getValue() ) {
			case 4: // tactic card
				Tactic tactic = (Tactic)cardData;
				PlayerBoard mine;
				PlayerBoard enemy;
				if( GameMgr.getInstance().playerA == tactic.owner ) {
					mine = GameMgr.getInstance().playerA;
					enemy = GameMgr.getInstance().playerB;
				}
				else {
					mine = GameMgr.getInstance().playerB;
					enemy = GameMgr.getInstance().playerA;
				}
				
				switch( tactic.getTacticId() ) {
					case 0: // steal half of the enemy's gold
						// Integer division rounds down. With 7 enemy gold, 3 moves across and the
						// enemy keeps 4; with 1 gold nothing moves.
						value = enemy.gold.read() / 2;
						enemy.addGold(-value);
						mine.addGold(value);
						if( mine.isPlayer ) {
							BattleScreen.getInstance().showMessage("偷取到" + value + "金幣", 2.5f);
						}
						else if( enemy.isPlayer ) {
							BattleScreen.getInstance().showMessage("被偷走" + value + "金幣", 2.5f);
						}
						break;
					case 1: // take the enemy towns' uncollected tax
						value = 0;
						// Walks the enemy town slots up to the size of the towns list and skips
						// empty ones. Each town's stored coins are collected, shown as a loss on
						// its sprite and added to the total.
						for( int townIndex = 0; townIndex < enemy.towns.size(); townIndex++ ) {
							BattleCardSprite town = enemy.getTownSlot(townIndex);
							if( town != null ) {
								int coin = ((Town)town.cardData).collectStored();
								value += coin;
								town.showCoinChange(-coin);
							}
						}
						mine.addGold(value);
						if( mine.isPlayer ) {
							BattleScreen.getInstance().showMessage("掠奪到" + value + "未收稅金", 2.5f);
						}
						else if( enemy.isPlayer ) {
							BattleScreen.getInstance().showMessage("被搶走" + value + "未收稅金", 2.5f);
						}
						break;
					case 2: // gold for each enemy town and lord
						// Two enemy towns and one lord give 2*3 + 1*3 = 9 gold; the enemy loses
						// nothing.
						value = (enemy.countOwnedTowns()*3) + (enemy.countLords()*3);
						mine.addGold(value);
						if( mine.isPlayer ) {
							BattleScreen.getInstance().showMessage("獲得" + value + "金幣", 2.5f);
						}
						else if( enemy.isPlayer ) {
							BattleScreen.getInstance().showMessage("對手獲得" + value + "金幣", 2.5f);
						}
						break;
					case 3: // gold from own lords and towns
						value = 0;
						// Checks a fixed three lord slots and three town slots, and each occupied
						// slot adds its upkeep.
						for( int lordIndex = 0; lordIndex < 3; lordIndex++ ) {
							BattleCardSprite lord = mine.getLordSlot(lordIndex);
							if( lord != null ) {
								value += ((Lord)lord.cardData).getUpkeep();
							}
						}
						for( int townIndex = 0; townIndex < 3; townIndex++ ) {
							BattleCardSprite town = mine.getTownSlot(townIndex);
							if( town != null ) {
								value += ((Town)town.cardData).getUpkeep();
							}
						}
						mine.addGold(value);
						if( mine.isPlayer ) {
							BattleScreen.getInstance().showMessage("獲得" + value + "金幣", 2.5f);
						}
						else if( enemy.isPlayer ) {
							BattleScreen.getInstance().showMessage("對手獲得" + value + "金幣", 2.5f);
						}
						break;
					case 4:
						// The land and reputation cases change the enemy by one, leave value at 0
						// and show no message.
						enemy.addLand(-1);
						break;
					case 5:
						enemy.addReputation(-1);
						break;
					case 6: // double the stored tax of own towns
						value = 0;
						for( int townIndex = 0; townIndex < mine.towns.size(); townIndex++ ) {
							BattleCardSprite townSprite = mine.getTownSlot(townIndex);
							if( townSprite != null ) {
								Town town = (Town)townSprite.cardData;
								// Doubles the stored tax in place, so 4 becomes 8. A town that is
								// then full is emptied into the gain and shows the loss; any other
								// town only refreshes its counter.
								town.stored.write(town.stored.read() * 2);
								int coin = town.stored.read();
								if( town.isFull() ) {
									coin = town.collectStored();
									value += coin;
									townSprite.showCoinChange(-coin);
								}
								else {
									townSprite.updateCoinText();
								}
							}
						}
						mine.addGold(value);
						if( mine.isPlayer ) {
							BattleScreen.getInstance().showMessage("獲得" + value + "金幣", 2.5f);
						}
						else if( enemy.isPlayer ) {
							BattleScreen.getInstance().showMessage("對手獲得" + value + "金幣", 2.5f);

						}
						break;
					case 7: // gold for each card in the enemy's hand
						// Four gold per card in the enemy hand, so five cards give 20.
						value = enemy.hand.size() * 4;
						mine.addGold(value);
						if( mine.isPlayer ) {
							BattleScreen.getInstance().showMessage("獲得" + value + "金幣", 2.5f);
						}
						else if( enemy.isPlayer ) {
							BattleScreen.getInstance().showMessage("對手獲得" + value + "金幣", 2.5f);

						}
						break;
					case 8: // gold for each enemy army unit
						value = enemy.countSoldiers() * 4;
						mine.addGold(value);
						if( mine.isPlayer ) {
							BattleScreen.getInstance().showMessage("獲得" + value + "金幣", 2.5f);
						}
						else if( enemy.isPlayer ) {
							BattleScreen.getInstance().showMessage("對手獲得" + value + "金幣", 2.5f);

						}
						break;							
					}
				
				break;
		}
	}
	
	public int getCardIndex() {
		return cardData.getIndex();
	}
}
