/*
 * Shared hud that shows playerB's battle power, hand size, gold, reputation, free reputation, land
 * and free land as text labels on one panel. show takes playerB from GameMgr, refreshes every
 * label and makes the panel visible. The refresh methods all read teamData, which is assigned only
 * in show, so they must be called after at least one show.
 */
package unnamed;

/**
 * Shows the opposing player's resources, taken from playerB each time it opens.
 */
public final class ResourceInfoPanel extends BaseHud
{
    private static ResourceInfoPanel instance;
    private PlayerBoard teamData;
    private TouchableSprite panel;
    private SpriteText battlePowerLabel, handCountLabel, goldLabel, freeReputationLabel, reputationLabel, freeLandLabel, landLabel;
    
    ResourceInfoPanel()
    {
        super(HudIds.resourceInfoHud);
        keepAlive = false;
        
        // Created at y 715, then moved straight to 0,0; it stays invisible until show.
        panel = new TouchableSprite(0, 715.0f, "Info_Other");
        attachChild(panel);
        panel.setPosition(0, 0);
        
        panel.visible = false;
        
        // Each label starts with placeholder text at a fixed offset inside the panel, and the
        // refresh methods replace that text.
        battlePowerLabel = new SpriteText(420, 41, "a", 20, "0");
        panel.attachChild(battlePowerLabel);
        handCountLabel = new SpriteText(306, 30, "a", 20, "5");
        panel.attachChild(handCountLabel);
        goldLabel = new SpriteText(90, 30, "a", 20, "0");
        panel.attachChild(goldLabel);
        freeReputationLabel = new SpriteText(175, 19, "a", 15, "0");
        panel.attachChild(freeReputationLabel);
        reputationLabel = new SpriteText(175, 43, "a", 15, "0");
        panel.attachChild(reputationLabel);
        freeLandLabel = new SpriteText(259, 19, "a", 15, "0");
        panel.attachChild(freeLandLabel);
        landLabel = new SpriteText(259, 43, "a", 15, "0");
        panel.attachChild(landLabel);
    }
    
    public static ResourceInfoPanel getInstance()
    {
        if (instance == null)
            instance = new ResourceInfoPanel();
        return instance;
    }

    /** Refreshes every label. */
    public final void refreshAll()
    {
    	refreshUnitCount();
        refreshGold();
        refreshFreeLand();
        refreshLand();
        refreshFreeReputation();
        refreshReputation();
        refreshTotalPower();
    }
    
    @Override
    public final void show()
    {
        // playerB is read again on every show, so a replaced player board is picked up the next
        // time the panel opens.
        teamData = GameMgr.getInstance().playerB;
        refreshAll();
        panel.setVisible(true);
        super.show();
    }
    
    
    public final void refreshTotalPower()
    {
        battlePowerLabel.setText("" + teamData.getBattlePower());
        // Centres the text on x 432; for example, text 24 wide is placed at x 420.
        battlePowerLabel.setPosition(432 - battlePowerLabel.getWidth() / 2.0f, battlePowerLabel.getY());        
    }
    
    public final void refreshUnitCount()
    {
        // Shows the hand size as a count of cards only.
        handCountLabel.setText("" + teamData.hand.size());
    }

    public final void refreshGold()
    {
        goldLabel.setText("" + teamData.gold.read());
    }
    
    public final void refreshReputation()
    {
        reputationLabel.setText("" + teamData.reputation.read());
    }

    public final void refreshLand()
    {
        landLabel.setText("" + teamData.land.read());
    }
    
    public final void refreshFreeReputation()
    {
    	// Free reputation and free land come from PlayerBoard's own calculations, separate from
    	// the raw reputation and land counters shown below them.
    	freeReputationLabel.setText("" + teamData.getFreeReputation());
    }

    public final void refreshFreeLand()
    {
    	freeLandLabel.setText("" + teamData.getFreeLand());
    }
    

}
