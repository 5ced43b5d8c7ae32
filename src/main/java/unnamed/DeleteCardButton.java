/*
 * Button that asks for confirmation before discarding the screen's card, and hides the screen at
 * once. The discard itself runs in DeleteCardCallback, and only if the player confirms.
 */
package unnamed;

// "丟棄帶兵卡" button
final class DeleteCardButton extends ControlledSprite
{
    ArmyManageScreen screen;
    /** Constructor */
    DeleteCardButton(final ArmyManageScreen parent, final Entity owner, final float x, final float y, final String image)
    {
        super(owner, 336.0f, 400.0f, image);
        screen = parent;
    }

    @Override
    public final void onInit()
    {
        ConfirmDialog.getInstance().show("確認捨棄卡片?\n(可換得1金幣)", new DeleteCardCallback(this));
        screen.hide();
    }
}
