package unnamed;

import android.util.Log;

// "（戰略）參戰" button
final class JoinBattleButton extends ControlledSprite
{
    private ArmyManageScreen screen;

    JoinBattleButton(final ArmyManageScreen parent, final Entity owner, final float x, final float y, final String image)
    {
        // The position is always (341, 20); the x and y arguments are ignored.
        super(owner, 341.0f, 20.0f, image);
        screen = parent;
    }

    @Override
    public final void onInit()
    {
        // Actions are taken from the current player, not from the card owner.
        if (GameMgr.getInstance().currentPlayer.actions.get() <= 0)
        {
            ConfirmDialog.getInstance().showFailDialog();
            return;
        }

        // 開戰
        Log.e("", "開戰" + screen.card.getCardIndex());
        StrategyHolder.getInstance().strategy.onBattleStarted();
        
        // 攻擊target selection from deck card
        PlayerBoard enemyBoard = GameMgr.getInstance().otherPlayer;
        
        // 找出選取deck卡中敵將
        for (int i = 0; i < 3; i++)
        {
        	// Only the enemy's three lord slots are searched; a guard in the matching slot takes
        	// the attack instead. With no match the previous target is kept.
        	BattleCardSprite deckCard = enemyBoard.getLordAt(i);
        	// 如果找到了
        	if (deckCard != null &&
        		deckCard.getCardIndex() == screen.card.getCardIndex())
        	{
        		// 如果其背有守兵, 設為被攻擊目標
        		if (enemyBoard.getGuardAt(i) != null)
        			GameMgr.getInstance().currentPlayer.target = enemyBoard.getGuardAt(i);
        		else
        			GameMgr.getInstance().currentPlayer.target = screen.card; // 否則即為攻擊目標
        		break;
        	}
        }

        // The attack scene opens even if no target was set here.
        AttackScene.getInstance().show(true);
        screen.hide();
    }
}
