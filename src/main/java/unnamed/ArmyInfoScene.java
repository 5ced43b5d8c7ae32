/*
 * Card-info singleton showing up to six army slots for a selected lord card, plus an army total.
 * show() fills the slots from the given list, decides which level-up buttons appear, updates the
 * counter and shows the panel. LevelUpButton later raises totalArmy and calls refreshCount.
 */
package unnamed;

import java.util.ArrayList;

public final class ArmyInfoScene extends CardInfoScene {

	private static ArmyInfoScene instance;
	private ArrayList<ArmySlot> armySlots;
    private SpriteText armyCountText;
    
	/**
	 * Sum of the counts in all filled slots; LevelUpButton adds one per upgrade.
	 */
	int totalArmy;
	/**
	 * show() and LevelUpButton cast this card's data to Lord, so it must hold a Lord.
	 */
	BattleCardSprite selectedCard;
	
    ArmyInfoScene() {
        super(HudIds.armyInfoHud);
        this.armySlots = new ArrayList<ArmySlot>();
        this.attachChild(new TouchableSprite(0, 0, 480, 800, "ArmyInfoBg"));
        this.armyCountText = new SpriteText(266, 37, "a", 30);
        this.attachChild(this.armyCountText);
        for (int i = 0; i < 6; ++i)
            this.armySlots.add(new ArmySlot(this, i));
    }

    public static ArmyInfoScene getInstance() {
        if (instance == null)
            instance = new ArmyInfoScene();
        return instance;
    }
    
    public final void show(boolean canUpgrade, BattleCardSprite card, ArrayList<ActionPoints> cards) {
    	if (GameMgr.getInstance().isMyTurn && !BattleScene2.getInstance().actionEnabled)
            BattleScene2.getInstance().setActionEnabled(true);
    	
    	StrategyHolder.getInstance().strategy.countAllCards();
    		
    	this.selectedCard = card;
        this.totalArmy = 0;
        for (int i = 0; i < this.armySlots.size(); ++i) {
            ArmySlot slot = this.armySlots.get(i);
            // Slots past the list's size are cleared with null, and list entries past the sixth
            // are ignored.
            if (i < cards.size()) {
                ActionPoints points = cards.get(i);
                slot.setArmyData(cards.get(i));
                this.totalArmy += points.getCount();
            } else slot.setArmyData(null);
            
            // A level-up button shows only on the player's own turn, for a filled slot with a
            // count below 4, and only when canUpgrade is true.
            if (slot.armyData != null && GameMgr.getInstance().isMyTurn) {
                if (slot.armyData.getCount() >= 4) {
                    slot.levelUpButton.setVisible(false);
                } else slot.levelUpButton.setVisible(canUpgrade);
            } else slot.levelUpButton.setVisible(false);
        }
        this.refreshCount();
        super.show();
        
        // Slot value 1 on the lord is the same check LevelUpButton uses to skip the gold cost.
        if (((Lord)this.selectedCard.cardData).hasSlotValue(1))
        	MessageDialog.getInstance().show("領主有教練技能\n升級士兵免費!", null);
        
        // Phase 2 is applied again 0.25 s later by ArmyInfoDelayAction.
        new ArmyInfoDelayAction( this, 0.25f, false).start();
    }

    void refreshCount() {
        this.armyCountText.setNumber(this.totalArmy);
    }
}
