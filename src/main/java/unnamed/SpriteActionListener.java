/*
 * When an action finishes, posts a SpriteDetachTask carrying the ActionEvent data to the
 * activity's game tasks. The start callback does nothing.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

final class SpriteActionListener implements AttachListener
{
    SpriteActionListener(BattleCardSprite battleCardSprite)
    {
    }
    
    @Override
    public void onFinished(Event event, Object data)
    {
        ActionEvent ae = (ActionEvent)data;
        YoActivity.instance.postGameTask(new SpriteDetachTask(this, ae));
    }
    
    @Override
    public void onStarted(Event event, Object data)
    {
    }
}
