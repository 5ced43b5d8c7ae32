/*
 * Task posted after a fade ends. When run, it casts its stored event to SpriteText and hides that
 * text offscreen.
 */
package unnamed;

final class SpriteDetachTask implements Runnable
{
    private final ActionEvent sprite;
        
    SpriteDetachTask(SpriteActionListener listener, ActionEvent sprite)
    {
        this.sprite = sprite;
    }
    
    @Override
    public void run()
    {
        SpriteText sprite2 = (SpriteText)sprite;
        sprite2.hideOffscreenText();
    }
}
