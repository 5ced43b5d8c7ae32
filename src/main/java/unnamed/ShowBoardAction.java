/*
 * Timed AI step that starts the battle for the owner's player when it fires, then finishes;
 * inverted is ignored.
 */
package unnamed;

final class ShowBoardAction extends TimedAction
{
    private SuperAi owner;

    ShowBoardAction(SuperAi owner, float duration, boolean inverted)
    {
        super(duration, false);
        
        this.owner = owner;
    }

    @Override
    public final void onAction()
    {
        BattleScene.getInstance().startBattle(owner.player);
        
        finish();
    }
}
