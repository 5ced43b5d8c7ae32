/*
 * Submits the typed room number. It shows the waiting dialog without the id tag, marks
 * EffectManager busy, and queues JoinConfirmCallback.
 */
package unnamed;

final class JoinConfirmButton extends ControlledSprite
{
	
	BattleLayer battleLayer;
	
	JoinConfirmButton(BattleLayer battleLayer, BaseScene scene, float px, float py, String resource)
	{
		super(scene, 173, 503, resource); 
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
		
		battleLayer.idTag.setVisible(false);
		
		EffectManager.getInstance().busy = true;
		EffectManager.getInstance().request(new JoinConfirmCallback(this), false);
	}
	
}
