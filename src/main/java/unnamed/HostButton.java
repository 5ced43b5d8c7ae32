/*
 * Starts hosting a private room. It switches to the waiting dialog with the room-id tag shown,
 * marks EffectManager busy, and queues HostStartCallback.
 */
package unnamed;

final class HostButton extends ControlledSprite
{
	
	private BattleLayer battleLayer;
	
	HostButton(BattleLayer battleLayer, BaseScene scene, float px, float py, String resource) 
	{
		super(scene, 252, 405, resource);
		this.battleLayer = battleLayer;
	}

	@Override
	public void onInit()
	{
		battleLayer.showMessage("Click");
		
		battleLayer.showMenu(battleLayer.waitMenu);
		
		battleLayer.privateVsTag.setVisible(true);
		
		battleLayer.searchText.setText("等待對手中");
		battleLayer.loadingTag.setVisible(true);
		battleLayer.idTag.setVisible(true);
		
		// busy is set before the request is queued.
		EffectManager.getInstance().busy = true;
		
		EffectManager.getInstance().request(new HostStartCallback(this), false);
	}
	
}
