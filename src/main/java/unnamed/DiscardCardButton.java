/*
 * Button that asks whether to discard the city menu's card and hides the menu;
 * DiscardConfirmListener acts only on confirmation.
 */
package unnamed;

final class DiscardCardButton extends ControlledSprite
{
	CityMenuScene owner;
	DiscardCardButton(CityMenuScene scene, Entity ce, float x, float y, String s)
	{
		super(ce, 336, 400, s);
		owner = scene;
	}
	
	@Override
	public final void onInit()
	{
		DialogCallback listener = new DiscardConfirmListener(this);
		ConfirmDialog.getInstance().show("確認捨棄卡片?\n(可換得1金幣)", listener);
		owner.hide();
	}
}
