/*
 * Starts an attack from the army screen. It requires playerA to have actions left; it then
 * notifies the strategy, chooses playerA's target, enters AttackScene and hides the screen.
 */
package unnamed;

import android.util.Log;

// "（戰略）參戰" button
final class JoinBattleButton extends ControlledSprite
{
    private ArmyManageScreen screen;

    JoinBattleButton(final ArmyManageScreen parent, final Entity owner, final float x, final float y, final String image)
    {
        super(owner, 341.0f, 20.0f, image);
        screen = parent;
    }

    @Override
    public final void onInit()
    {
        if (GameMgr.getInstance().playerA.actions.read() <= 0)
        {
            ConfirmDialog.getInstance().showFailDialog();
            return;
        }

        // 開戰
        Log.e("", "開戰" + screen.card.getCardIndex());
        StrategyHolder.getInstance().strategy.onBattleStarted();
        
        // 攻擊target selection from deck card
        PlayerBoard enemyBoard = GameMgr.getInstance().playerB;
        
        // 找出選取deck卡中敵將
        for (int i = 0; i < 3; i++)
        {
        	BattleCardSprite deckCard = enemyBoard.getLordSlot(i);
        	// 如果找到了
        	if (deckCard != null &&
        		deckCard.getCardIndex() == screen.card.getCardIndex())
        	{
        		// 如果其背有守兵, 設為被攻擊目標
        		if (enemyBoard.getTownSlot(i) != null)
        			GameMgr.getInstance().playerA.target = enemyBoard.getTownSlot(i);
        		else
        			GameMgr.getInstance().playerA.target = screen.card; // 否則即為攻擊目標
        		break;
        	}
        }

        AttackScene.getInstance().onEnter(true);
        screen.hide();
    }
}
