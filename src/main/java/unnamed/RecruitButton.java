/*
 * Recruit button on the army screen. After the action and gold checks, it asks the card owner to
 * recruit for the card, refreshes the screen's labels and plays a small flying-icon effect. onLoad
 * builds its title, coin icon and a fixed cost label of 1.
 */
package unnamed;

// "徵兵" button
final class RecruitButton extends ControlledSprite
{
    ArmyManageScreen screen;
    /** Constructor */
    RecruitButton(final ArmyManageScreen parent, final Entity owner, final float x, final float y, final String image)
    {
        super(owner, 336, 190.0f, image);
        screen = parent;
    }

    @Override
    public final void onInit()
    {
        // 檢查精力
        if (screen.cardOwner.actions.read() <= 0)
        {
            ConfirmDialog.getInstance().showFailDialog();
            return;
        }

        // Gold must be above zero. If recruitArmy returns false, nothing is shown and nothing
        // changes on screen.
        if (screen.cardOwner.gold.read() <= 0)
        {
            MessageDialog.getInstance().show("金幣不足，無法招募", null);
        }
        else if (screen.cardOwner.recruitArmy(screen.card.getAttackValue()))
        {
            screen.refreshLabels();
            if (screen.unit.isFull()) // 兵力全滿則無法再招募
            {
                // Only this button is hidden here; ArmyManageScreen.show works out its visibility
                // again from isFull the next time the screen opens.
                setVisible(false);
            }

            // 效果, Army1 是招募的新兵
            TouchableSprite close = new TouchableSprite(343, 188, "Army1");
            screen.attachChild(close);

            StrategyHolder.getInstance().strategy.onArmyRecruited();
            
            // 移動、縮小
            close.addAction(new MoveAction(0.5f, 343, 272, 188, 515,
                    EaseInterpolator.getInstance()));
            close.addAction(new ScaleAction2(0.5f, 1.0f, 0.2f, EaseInterpolator.getInstance()));

            // 延遲0.4後淡出
            close.addAction(new ActionGroup(new DelayAction(0.4f), new FadeAction(
                    0.1f, 1.0f, 0.0f, new RecruitEffectListener(this))));
        }
    }

    @Override
    public final void onLoad()
    {
        TouchableSprite title = new TouchableSprite(0.0f, 17, "TextRecruit");
        attachChild(title);
        title.modifier.attach(this);

        // Icon & cost.
        TouchableSprite close = new TouchableSprite(38, 100, "Coin");
        attachChild(close);
        SpriteText labelCost = new SpriteText(78, 105, "a", 25, "1");
        attachChild(labelCost);
    }
}
