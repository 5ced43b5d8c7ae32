/*
 * Handles the server-state reply for a random battle. Any reply other than "0" shows a dialog and
 * starts nothing.
 */
package unnamed;

import android.util.Log;

final class TimerListener extends ResultCallback
{
	
	private RandomBattleButton button;
	
	TimerListener(RandomBattleButton randomBattleButton)
	{
		this.button = randomBattleButton;
	}

	@Override
	public final void onResult(String result)
	{
		if(!result.equals("0"))
		{
			MessageDialog.getInstance().showMessage("對戰伺服器維修中");
		}
		else
		{
			Log.e("BattleLayer", "start timer");
			button.battleLayer.dataManager.addBonus(2);
			
			button.battleLayer.showMenu(button.battleLayer.waitMenu);
			button.battleLayer.randomVsTag.setVisible(true);
			
			button.battleLayer.searchText.setText("等待對手中");
			button.battleLayer.loadingTag.setVisible(true);
			button.battleLayer.idTag.setVisible(false);
			
			EffectManager.getInstance().busy = true;
			EffectManager.getInstance().request(new StartBattleCallback(this), true);
		}
	}
	
}
