/*
 * Main-menu button that opens the deck layer through the room scene and labels itself with its
 * text once loaded.
 */
package unnamed;

final class CustomDeckButton extends ControlledSprite
{
	
	private BattleLayer battleLayer;
	
	CustomDeckButton(BattleLayer battleLayer, BaseScene scene, float px, float py, String resource)
	{
		super(scene, 0, 180, resource);
		this.battleLayer = battleLayer;
	}

	@Override
	public void onInit()
	{
		battleLayer.showMessage("Click");
		battleLayer.roomState.openLayer(LayerType.DeckLayer);
	}
	
	@Override
	public void onLoad()
	{
		TypewriterText content = new TypewriterText(0, 0, "Bold30", "自訂卡選擇").setUniformScale(0);
		content.effects.attachTo(this);
		addChild(content);
	}
	
}
