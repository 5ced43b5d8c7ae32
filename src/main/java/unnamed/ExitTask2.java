package unnamed;

import com.welmelor.warGame.WarGameActivity;

/**
 * Delayed task that ends the game by calling the activity's onDestroy and finishing it.
 */
public final class ExitTask2 extends TimedAction
{
    private WarGameActivity gameActivity;
    
    public ExitTask2(WarGameActivity gameActivity, float startTime, boolean repeatForever)
    {
        super(startTime, false);
        this.gameActivity = gameActivity;
    }
    
    @Override
    public void onAction()
    {
        gameActivity.onDestroy();
        gameActivity.finish();
    }
}
