/*
 * Button that asks the card's owner to sell the city menu's card by its attack value, hiding the
 * menu only when sellCard returns true.
 */
package unnamed;

final class UseCardButton extends ControlledSprite
{
	private CityMenuScene owner;
	
	UseCardButton(CityMenuScene scene, Entity ce, float x, float y, String s)
	{
		super(ce, 245, 580, s);
		owner = scene;
	}
	
	@Override
	public final void onInit()
	{
		if (owner.cardOwner.sellCard(owner.card.getAttackValue()))
			owner.hide();
	}
}
