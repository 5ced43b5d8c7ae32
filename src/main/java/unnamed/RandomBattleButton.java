/*
 * Main-menu button that fetches the server state and hands the reply to TimerListener, which
 * decides whether a search starts.
 */
package unnamed;

final class RandomBattleButton extends ControlledSprite
{

	BattleLayer battleLayer;
	
	RandomBattleButton(BattleLayer battleLayer, BaseScene scene, float px, float py, String resource) 
	{
		super(scene, 0, 420, resource);
		this.battleLayer = battleLayer;
	}
	
	@Override
	public void onInit()
	{
		battleLayer.showMessage("Click");
		battleLayer.serverState.fetch(new TimerListener(this));
	}
	
	@Override
	public void onLoad()
	{
		TypewriterText content = new TypewriterText(0, 0, "Bold30", "隨機對戰").setUniformScale(0);
		content.effects.attachTo(this);
		addChild(content);
	}
	
}
