/*
 * Main-menu button that opens the host-or-join dialog with the private tag and adds a bonus of 1
 * through the game manager.
 */
package unnamed;

final class FriendPracticeButton extends ControlledSprite {

	private BattleLayer battleLayer;
	
	FriendPracticeButton(BattleLayer battleLayer, BaseScene scene, float px, float py, String resource) 
	{
		super(scene, 0, 300, resource);
		this.battleLayer = battleLayer;
	}

	@Override
	public void onInit() 
	{
		battleLayer.showMessage("Click");
		battleLayer.showMenu(battleLayer.joinMenu);
		battleLayer.privateVsTag.setVisible(true);
		
		battleLayer.dataManager.addBonus(1);
	}
	
	@Override
	public void onLoad() 
	{
		TypewriterText content = new TypewriterText(0, 0, "Bold30", "好友練習戰").setUniformScale(0);
		content.effects.attachTo(this);
		addChild(content);
	}
	
}
