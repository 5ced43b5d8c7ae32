/*
 * Lazily created card screen for a Lord card that decides which action buttons appear, with three
 * entry points. show offers either the management set or the join-battle button; showAfterBattle
 * shows no action buttons; showUnitInfo shows the dispatch toggle. Each entry point stores the
 * card and its Lord data in package fields, and the button classes read those fields back when
 * tapped, so a tap only makes sense after one of these calls. Several texts, layers and cost
 * labels are created by ArmyUseButton and JoinWarButton while this constructor runs, and are then
 * toggled and filled here. Each entry point ends with refreshLabels and then the base show.
 */
package unnamed;

/**
 * Army management screen. Use when taking action on 帶兵卡.
 */
public final class ArmyManageScreen extends CardInfoScene
{
    private static ArmyManageScreen instance;
    /**
     * These fields up to the cost labels are assigned by ArmyUseButton.loadParts and
     * JoinWarButton.loadParts, which run inside this class's constructor, so they are set once
     * construction finishes.
     */
    TouchableSprite useText;
    TouchableSprite levelUpText;
    TouchableSprite joinWarText;
    TouchableSprite cancelJoinText;
    Actor useLayer, coinLayer, joinLayer;
    SpriteText joinCostLabel, useCostLabel, levelCostLabel;
    /**
     * Holds card.cardData cast to Lord; the buttons read it for the rank, unit count and effects.
     */
    Lord unit;
    /**
     * When true, ArmyUseButton places the card as a new lord; when false, it upgrades the card. It
     * also decides whether the use text and delete button or the level-up text is shown.
     */
    boolean readOnly;

    /**
     * Package-visible so that RecruitEffectListener can pulse it after each recruit.
     */
    TypewriterText powerLabel = new TypewriterText(65, 540, "White20", "總戰力 : ", 30).setUniformScale(0.0f);
    private TypewriterText trainLabel, medicLabel;
    private ControlledSprite useButton; // 使用帶兵卡、升級
    private ControlledSprite joinBattleButton; // 參戰
    private ControlledSprite recruitButton; // 徵兵
    private ControlledSprite joinWarButton; // 調派參戰
    private ControlledSprite manageButton, deleteButton;  // 調整兵種、丟棄兵卡

    /**
     * Create an Army Management Screen
     */
    ArmyManageScreen()
    {
        super(HudIds.cardDetailHud);
        attachChild(powerLabel);
        powerLabel.setCentreWidthFrom(cardInfoBg);
        trainLabel = new TypewriterText(65, 580, "White20", "教練 - 提升每張兵力卡的強度+1", 60).setUniformScale(0.0f);
        attachChild(trainLabel);
        trainLabel.setMaxWidth(36);
        medicLabel = new TypewriterText(65, 605, "White20", "醫術 - 戰後恢復一半損失兵力，無條件捨去", 60).setUniformScale(0.0f);
        attachChild(medicLabel);
        medicLabel.setMaxWidth(36);

        // 使用帶兵卡、升級
        useButton = new ArmyUseButton(this, root, 336.0f, 20.0f, "UseBtn_L");
        buttonGroup.attachChild(useButton);

        // 參戰 button
        joinBattleButton = new JoinBattleButton(this, root, 341.0f, 20.0f, "JoinBattleBtn");
        buttonGroup.attachChild(joinBattleButton);

        recruitButton = new RecruitButton(this, root, 336, 190.0f, "UseBtn_L");
        buttonGroup.attachChild(recruitButton);

        // 調派參戰
        joinWarButton = new JoinWarButton(this, root, 336.0f, 20.0f, "UseBtn_L");
        buttonGroup.attachChild(joinWarButton);
        // Starts hidden; only showUnitInfo can make it visible, and only for an unselected card.
        joinWarButton.setVisible(false);

        manageButton = new ArmyManageButton(this, root, 336, 365.0f, "ArmyManageBtn");
        buttonGroup.attachChild(manageButton);

        deleteButton = new DeleteCardButton(this, root, 336.0f, 400.0f, "DeleteBtn");
        buttonGroup.attachChild(deleteButton);
    }

    /**
     * Built on the first call and reused afterwards, so button states carry over between shows
     * until they are set again.
     */
    public static ArmyManageScreen getInstance()
    {
        if (instance == null)
            instance = new ArmyManageScreen();
        return instance;
    }

    /**
     * Show window with the card management buttons (afterBattle = true) or with the join battle button.
     */
    public final void show(boolean afterBattle, boolean isReadOnly, BattleCardSprite card)
    {
        if (GameMgr.getInstance().isMyTurn)
        {
            if (!BattleScene2.getInstance().actionEnabled)
                BattleScene2.getInstance().setActionEnabled(true);
        }
        StrategyHolder.getInstance().strategy.onCardDetailShown();

        // When the battle scene is busy, the whole button group is moved far off screen rather
        // than hidden, so the card can still be viewed without any actions.
        if (BattleScene2.getInstance().isIdle())
            buttonGroup.setPosition(0, 0);
        else
            buttonGroup.setPosition(-10000, -10000);

        // These must be set before any button is tapped, because every button handler reads
        // cardOwner, card or unit.
        cardOwner = card.cardData.owner;
        readOnly = isReadOnly;
        this.card = card;
        unit = (Lord) this.card.cardData;
        setPreviewCard(card);
        if (afterBattle) // 加兵、徵兵、刪除、管兵鈕
        {
            manageButton.setVisible(!isReadOnly);

            recruitButton.setVisible(!unit.isFull() && !isReadOnly);

            // A rank upgrade is offered only below rank 3; at rank 3 or more the use button is
            // hidden.
            if (unit.getRank() < 3)
            {
                useButton.setVisible(true);
                // The reputation needed is the unit count for the next rank minus the current
                // count, the same formula ArmyUseButton checks. For example, unitsForRank(2) = 6
                // with 4 units gives 2.
                int capacity = unit.unitsForRank(unit.getRank() + 1) - unit.getUnitCount();
                useCostLabel.setNumber(capacity); // 需要多少威望
                // The coin layer shows only in editable mode, because only an upgrade costs gold.
                coinLayer.setVisible(!readOnly);

                // getNextRank is shown as the gold cost, and ArmyUseButton compares it with the
                // owner's gold.
                int upgradeCost = unit.getNextRank();
                levelCostLabel.setNumber(upgradeCost);
            }
            else
            {
                useButton.setVisible(false);
            }

            // Read-only mode shows the use text and the delete button; editable mode shows the
            // level-up text instead.
            useText.setVisible(isReadOnly);
            levelUpText.setVisible(!isReadOnly);
            deleteButton.setVisible(isReadOnly);
            joinWarButton.setVisible(false);
            joinBattleButton.setVisible(false);
        }
        else // 參戰鈕
        {
            // Before battle, only the join-battle button is offered and every other button is
            // hidden.
            joinBattleButton.setVisible(true);
            joinWarButton.setVisible(false);
            useButton.setVisible(false);
            deleteButton.setVisible(false);
            recruitButton.setVisible(false);
            manageButton.setVisible(false);
        }
        refreshLabels();
        super.show();
    }

    /**
     * Rebuilds the power line from unit, and the two skill lines from the card's slot values; a
     * negative slot value leaves its line blank. It reads both unit and card, so both must already
     * be set. RecruitButton calls it again after each recruit.
     */
    protected final void refreshLabels()
    {
        powerLabel.setText("總戰力 : " + unit.getStrength() + "    部隊 : " + unit.effects.size() + " / " + unit.getCapacity());
        Lord lord = (Lord) card.cardData;
        int slot1 = lord.getSlotValue(0);
        int slot2 = lord.getSlotValue(1);
        // slot texts are string resources starting at id 2130968612
        if (slot1 >= 0)
            trainLabel.setText(getString(slot1 + 2130968612));
        else
            trainLabel.setText("");
        if (slot2 >= 0)
            medicLabel.setText(getString(slot2 + 2130968612));
        else
            medicLabel.setText("");
        // The second skill line is placed at the first line's Y plus its getRight() plus 5, so it
        // moves with the first line's text.
        medicLabel.setPosition(medicLabel.getX(), trainLabel.getY() + trainLabel.getRight() + 5);
    }

    /**
     * Shows the card with no action buttons at all. Unlike show, it uses showCard and does not
     * touch cardOwner or the button group's position.
     */
    public final void showAfterBattle(BattleCardSprite card)
    {
        if (GameMgr.getInstance().isMyTurn)
        {
            if (!BattleScene2.getInstance().actionEnabled)
                BattleScene2.getInstance().setActionEnabled(true);
        }
        showCard(card);
        readOnly = false;
        unit = (Lord) this.card.cardData;
        joinBattleButton.setVisible(false);
        joinWarButton.setVisible(false);
        useButton.setVisible(false);
        deleteButton.setVisible(false);
        recruitButton.setVisible(false);
        manageButton.setVisible(false);
        refreshLabels();
        super.show();
    }


    /**
     * Show unit information window.
     */
    public final void showUnitInfo(BattleCardSprite card)
    {
        buttonGroup.setPosition(0.0f, 0.0f);
        cardOwner = card.cardData.owner;
        readOnly = false;
        this.card = card;
        unit = (Lord) this.card.cardData;
        setPreviewCard(card);
        // The dispatch cost is 0 when the lord can raid or the owner has a fire tactic, and 3
        // otherwise. JoinWarButton applies the same rule when it charges gold.
        if (unit.canRaid() || cardOwner.hasFireTactic())
        {
            joinCostLabel.setText("0");
        }
        else
        {
            joinCostLabel.setNumber(3);
        }
        joinWarButton.setVisible(!card.selected);
        joinBattleButton.setVisible(false);
        useButton.setVisible(false);
        deleteButton.setVisible(false);
        recruitButton.setVisible(false);
        manageButton.setVisible(false);

        // Toggle between "join war" and "cancel join war".
        boolean dispatched = cardOwner.isDispatched(this.card);
        joinWarText.setVisible(!dispatched);
        cancelJoinText.setVisible(dispatched);
        // The cost layer is hidden for a card that is already dispatched, because cancelling skips
        // the gold charge in JoinWarButton.
        joinLayer.setVisible(!dispatched);
        refreshLabels();
        super.show();
    }


}
