/*
 * Reacts to the version check on the title scene. A good version shows the login prompt and fades
 * the scene in.
 */
package unnamed;

import android.util.Log;

final class VersionListener implements VersionCallback
{
    
	final TitleSceneBuilder builder;
	
	VersionListener(final TitleSceneBuilder builder)
	{
	    this.builder = builder;
	}
	
    @Override
    public final void onVersionCheck(final boolean good, final int number)
    {
    	Log.e("", "right version = " + good + " number = " + number);
    	
        if(good)
        {
        	this.builder.messageView.showMessage("點擊登入開始遊戲");
        	
            this.builder.scene.setVisible(true);
            this.builder.scene.addEntity(new FadeAction(0.3f, 0.0f, 1.0f));
        }
        else
        {
        	// A bad version with a number of 0 or more shows an install message containing that
        	// number and adds an UpdateButton.
        	if(number >= 0)
        	{
        		this.builder.messageView.showMessage("請先安裝新版本 : "+ number + "  無法更新代表維修中，請稍候");
            	
            	this.builder.messageView.enabled.setMaxWidth(480.0f);
            	
            	ControlledSprite btn = new UpdateButton(this, builder, 110.0f, 300.0f, 146.0f, 52.0f, builder.getSprite("WindowBtn"));
            	builder.addEntity(btn);
            	btn.modifier.setMaxWidth(480.0f);
        	}
        	else
        	{
        		this.builder.messageView.showMessage("系統維修中");
            	this.builder.messageView.enabled.setMaxWidth(480.0f);
        	}
        }
    }
}
