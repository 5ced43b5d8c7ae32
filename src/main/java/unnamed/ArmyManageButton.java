/*
 * Button on the army screen. It works only when the card owner has actions left, meaning
 * actions.read() is above zero; otherwise it shows ConfirmDialog's fail dialog. When it works, it
 * opens ArmyInfoScene for the screen's card and unit effects and hides the screen.
 */
package unnamed;

// "調整兵種" button
final class ArmyManageButton extends ControlledSprite
{
    private ArmyManageScreen screen;
    
    ArmyManageButton(final ArmyManageScreen parent, final Entity owner, final float x, final float y, final String image)
    {
        super(owner, 336.0f, 365.0f, image);
        screen = parent;
    }

    @Override
    public final void onInit()
    {
        if (screen.cardOwner.actions.read() <= 0)
        {
            ConfirmDialog.getInstance().showFailDialog();
        }
        else
        {
            ArmyInfoScene.getInstance().show(true, screen.card, screen.unit.getEffects());
            screen.hide();
        }
    }
}
