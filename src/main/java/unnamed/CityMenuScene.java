/*
 * Singleton info panel for town cards that chooses which action buttons appear and fills the power
 * and tax labels. showCity handles a town being played or upgraded, and showCollect gives a view
 * with every action button hidden. CityUseButton's constructor, which runs inside this
 * constructor, fills the useText, lvUpText, landBox, coinBox, landCount and coinCount fields.
 * showCity later toggles and updates them. The scene and CityUseButton share the battleMode flag
 * and the city field.
 */
package unnamed;

public final class CityMenuScene extends CardInfoScene {

    private static CityMenuScene instance;
    Town city;
    /**
     * True when the town card is shown to be played in battle rather than upgraded;
     * CityUseButton.onInit branches on it.
     */
    boolean battleMode;
    /**
     * useText through coinCount are assigned by CityUseButton.loadParts, not in this class.
     */
    TouchableSprite useText;
    TouchableSprite lvUpText;
    Actor landBox;
    Actor coinBox;
    SpriteText landCount;
    SpriteText coinCount;
    private TypewriterText powerLabel;
    private TypewriterText taxLabel;
    private ControlledSprite useLBtn;
    private ControlledSprite joinBtn;
    private ControlledSprite collectBtn;
    private ControlledSprite deleteBtn;


    CityMenuScene() {
        super(HudIds.townInfoHud);
        powerLabel = new TypewriterText(65.0F, 540F, "White20", "總戰力 : ", 30).setUniformScale(0.0F);
        attach(powerLabel);
        powerLabel.setCentreWidthFrom(cardInfoBg);
        taxLabel = new TypewriterText(65.0F, 580F, "White20", "未收稅金 : ", 60).setUniformScale(0.0F);
        attach(taxLabel);
        useLBtn = new CityUseButton(this, root, 336F, 20F, "UseBtn_L");
        buttonGroup.attach(useLBtn);
        joinBtn = new CityJoinBattleButton(this, root, 341F, 20F, "JoinBattleBtn");
        buttonGroup.attach(joinBtn);
        // Hidden until showCity finds a town the player does not own.
        joinBtn.setVisible(false);
        // Tax collection reuses UseCardButton, and deletion reuses DiscardCardButton.
        collectBtn = new UseCardButton(this, root, 245F, 580F, "CollectTaxBtn");
        buttonGroup.attach(collectBtn);
        deleteBtn = new DiscardCardButton(this, root, 336F, 400F, "DeleteBtn");
        buttonGroup.attach(deleteBtn);
    }

    public static CityMenuScene getInstance() {
        if (instance == null)
            instance = new CityMenuScene();
        return instance;
    }

    /**
     * owned chooses between the use/upgrade controls and the attack button. battle switches the
     * use button between playing the town (1 land, no gold) and upgrading it (land from the tier
     * difference, gold from the next-level cost). A non-null lord adds its strength to the shown
     * power and its count to the unit count.
     */
    public final void showCity(boolean owned, boolean battle, BattleCardSprite card, Lord lord) {
        // On the player's turn, switches battle actions back on if they are off.
        if (GameMgr.getInstance().isMyTurn && !BattleScene2.getInstance().actionEnabled)
            BattleScene2.getInstance().setActionEnabled(true);
        StrategyHolder.getInstance().strategy.resetSelection();
        // Buttons are reachable only while the battle scene is idle. Otherwise the group is moved
        // far off screen, and each button keeps the visibility set below.
        if (BattleScene2.getInstance().isIdle())
            buttonGroup.setPosition(0.0F, 0.0F);
        else
            buttonGroup.setPosition(-10000F, -10000F);
        // Without a lord, i and j stay 0, so the power is just the town's income and the unit
        // count shows 1.
        int i = 0;
        int j = 0;
        if (lord != null) {
            i = lord.getStrength();
            j = lord.getCount();
        }
        battleMode = battle;
        cardOwner = GameMgr.getInstance().playerA;
        this.card = card;
        city = (Town) this.card.cardData;
        setPreviewCard(card);
        joinBtn.setVisible(!owned);
        if (owned) {
            // At level 4 or above the use/upgrade button is hidden, even in battle mode.
            if (city.getLevel() < 4) {
                useLBtn.setVisible(true);
                // Land needed to upgrade is the next level's tier bonus minus the current tier
                // index; for example, a bonus of 3 and an index of 1 gives 2. CityUseButton.onInit
                // repeats this formula to check free land, so the two must change together.
                int k = Town.getTierBonus(city.getLevel() + 1) - city.getTierIndex();
                int l = battle ? 1 : k;
                landCount.setNumber(l);
                // The gold cost shows only when upgrading, because playing in battle costs land
                // alone.
                coinBox.setVisible(!battleMode);
                int cost = city.getNextLevel();
                coinCount.setNumber(cost);
            } else {
                useLBtn.setVisible(false);
            }
            // useText and lvUpText sit at the same spot, so exactly one label is visible.
            useText.setVisible(battle);
            lvUpText.setVisible(!battle);
            ControlledSprite button = collectBtn;
            boolean collectable;
            // Collecting is offered only outside battle and only while stored tax is above 0.
            if (!battle && city.getStored() > 0)
                collectable = true;
            else
                collectable = false;
            button.setVisible(collectable);
            // For owned towns, the delete button appears only in battle mode.
            deleteBtn.setVisible(battle);
        } else {
            useLBtn.setVisible(false);
            collectBtn.setVisible(false);
            deleteBtn.setVisible(false);
        }
        TypewriterText label = powerLabel;
        int power = i + city.getIncome();
        city.checkFirstLevel();
        // Example: lord strength 5, lord count 2 and town income 3 give 總戰力 8 and 部隊數 3. The +1
        // matches the fixed count of 1 that showCollect shows for a town alone.
        label.setText((new StringBuilder()).append("總戰力 : ").append(power).append("   部隊數 : ").append(j + 1).toString());
        taxLabel.setText((new StringBuilder()).append("未收稅金 : ").append(city.getStored()).append("\n每回合增加稅金 : ").append(city.getGrowthRate()).append("\n最大稅收 : ").append(city.getCapacity()).toString());
        super.show();
    }

    /**
     * Shows a town with every action button hidden and its attack value as the power. It uses
     * showCard instead of setPreviewCard and leaves cardOwner and the button group position
     * unchanged.
     */
    public final void showCollect(BattleCardSprite card) {
        if (GameMgr.getInstance().isMyTurn && !BattleScene2.getInstance().actionEnabled)
            BattleScene2.getInstance().setActionEnabled(true);
        battleMode = false;
        showCard(card);
        city = (Town) this.card.cardData;
        joinBtn.setVisible(false);
        useLBtn.setVisible(false);
        collectBtn.setVisible(false);
        deleteBtn.setVisible(false);
        TypewriterText label = powerLabel;
        StringBuilder text = new StringBuilder();
        int i = card.getAttackValue();
        city.checkFirstLevel();
        label.setText(text.append("城鎮戰力 : ").append(i).append("   部隊數 : 1").toString());
        taxLabel.setText((new StringBuilder()).append("未收稅金 : ").append(city.getStored()).append("\n每回合增加稅金 : ").append(city.getGrowthRate()).append("\n最大稅收 : ").append(city.getCapacity()).toString());
        super.show();
    }
}
