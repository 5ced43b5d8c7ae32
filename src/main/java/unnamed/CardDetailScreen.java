/*
 * Shared full-screen window that previews a Lord built from a unit id, with its strength, capacity
 * and two skill lines, plus either an equip button or an unequip button. show builds a fresh
 * BattleCardSprite through DeckManager on every call, sends any previous sprite off screen and
 * hides ads while the window is open. hide sends the card off screen, drops the card and unit
 * references and turns ads back on. rootLayer starts far off screen and holds a dimmed cover, a
 * title and a subtitle.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * A window shown to display a {@link unnamed.Lord} card's detail.
 */
public final class CardDetailScreen extends BaseHud
{
    DeckLayer resources = DeckLayer.getInstance();
    private static CardDetailScreen instance;

    // states
    int teamSlot = 0, unitId = 0;
    private BattleCardSprite unitCard;
    private Lord unit;

    // widgets
    private TouchableSprite cardBg;
    private DeferredPanel unitLayer;
    DeferredPanel rootLayer;
    private ControlledSprite joinButton, removeButton;
    private TypewriterText powerLabel, trainLabel, medicLabel, titleLabel, subtitleLabel;

    public CardDetailScreen()
    {
        super(HudIds.cardBoxHud);
        keepAlive = false;

        cardBg = new TouchableSprite(0.0f, 0.0f, "CardDetailBg");
        attachChild(cardBg);

        unitLayer = new DeferredPanel();
        attachChild(unitLayer);

        rootLayer = new DeferredPanel();
        // Parked at 10000,10000, so its cover, title and subtitle stay off screen until something
        // moves the layer.
        rootLayer.setPosition(10000.0f, 10000.0f);
        // A full-size 480x800 cover tinted black at 70% alpha.
        ControlledSprite pm = new CardIntroButton(this, root, 0.0f, 0.0f, 480.0f, 800.0f, "White");
        pm.setColor(0, 0, 0);
        pm.setAlpha(0.7f);
        rootLayer.attachChild(pm);

        // buttons
        joinButton = new UnitEquipButton(this, root, 172.0f, 725.0f, "JoinBtn");
        attachChild(joinButton);
        joinButton.modifier.setOwnerWidth(480.0f);

        removeButton = new UnitUnequipButton(this, root, 172.0f, 725.0f, "RemoveBtn");
        attachChild(removeButton);
        removeButton.modifier.setOwnerWidth(480.0f);

        ControlledSprite pm2 = new CardDetailCloseButton(this, root, 0.0f, 0.0f, 480.0f, 800.0f, "White");
        // An alpha of 0 makes this full-screen close target invisible while it still covers the
        // whole window.
        pm2.setAlpha(0.0f);
        attachChild(pm2);

        powerLabel = new TypewriterText(100.0f, 600.0f, "White20", "總戰力 : ", 30).setUniformScale(0.0f);
        attachChild(powerLabel);
        powerLabel.setCentreWidth(480);

        trainLabel = new TypewriterText(100.0f, 638.0f, "White20", "教練 - 提升每張兵力卡的強度+1", 60).setUniformScale(0.0f);
        attachChild(trainLabel);
        trainLabel.setMaxWidth(36);
        trainLabel.setCentreWidth(480);

        medicLabel = new TypewriterText(100.0f, 673.0f, "White20", "醫術 - 戰後恢復一半損失兵力，無條件捨去", 60).setUniformScale(0.0f);
        attachChild(medicLabel);
        medicLabel.setMaxWidth(36);
        medicLabel.setCentreWidth(480);

        attachChild(rootLayer);

        titleLabel = new TypewriterText(157.0f, 80.0f, "Bold30", "標題", 50);
        titleLabel.setScale(1.6f);
        titleLabel.setCentreWidth(480);
        rootLayer.attachChild(titleLabel);

        // The subtitle allows up to 1000 characters and wraps at a maximum width of 40, centred on
        // 480.
        subtitleLabel = new TypewriterText(10.0f, 182.0f, "Bold30", "標題", 1000);
        subtitleLabel.setMaxWidth(40);
        subtitleLabel.setCentreWidth(480);
        rootLayer.attachChild(subtitleLabel);
    }

    public static CardDetailScreen getInstance()
    {
        if (instance == null)
            instance = new CardDetailScreen();
        return instance;
    }

    public final void show(int unitId, int teamSlot, boolean canJoin)
    {
        this.teamSlot = teamSlot;
        this.unitId = unitId;

        // create unit card
        BattleCardSprite data = DeckManager.getInstance().createUnit(1, unitId);
        if (unitCard != null)
        {
            unitCard.moveOffScreen();
        }
        unitCard = new BattleCardSprite(data);
        unitCard.setUniformScale(1.3f);
        unitCard.setPosition(70.0f, 50.0f);
        unitLayer.attachChild(unitCard);
        unit = (Lord) data.cardData;

        // Shows capacity only, whereas ArmyManageScreen also shows the current unit count against
        // capacity.
        powerLabel.setText("總戰力 : " + unit.getStrength() + "    帶兵數 : "
                + unit.getCapacity());
        Lord lord = (Lord) unitCard.cardData;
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
        medicLabel.setPosition(medicLabel.getX(), trainLabel.getY() + trainLabel.getRight() + 5.0f);
        // Exactly one of the two buttons is placed at 172,725; the other is parked at
        // -10000,-10000.
        if (canJoin)
        {
            joinButton.setPosition(172.0f, 725.0f);
            removeButton.setPosition(-10000, -10000);
        }
        else
        {
            joinButton.setPosition(-10000, -10000);
            removeButton.setPosition(172.0f, 725.0f);
        }
        super.show();
        // Ads stay hidden until hide turns them back on.
        YoActivity.getInstance().setAdsVisible(false);
    }

    @Override
    public final void hide()
    {
        // The card sprite is reset before its reference is dropped, so the next show() does not
        // stack cards in unitLayer.
        if (unitCard != null)
        {
            unitCard.moveOffScreen();
        }
        unitCard = null;
        // unit is cleared as well, so show must run again before anything that reads it.
        unit = null;
        super.hide();
        YoActivity.getInstance().setAdsVisible(true);
    }
}
