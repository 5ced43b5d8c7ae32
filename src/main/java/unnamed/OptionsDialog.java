/*
 * Shared options window with rate, Facebook, audio, report, promo, notification, log-out and close
 * buttons above a dark cover. As in MessageDialog, show scales the window up from 0.1 over 0.3,
 * and hide starts a 0.45 shrink whose listener, OptionsHideListener, deactivates the hud. The
 * notification toggle takes its state from GameSettings only once, in the constructor, so a
 * setting changed elsewhere is not shown until a new dialog is built.
 */
package unnamed;

import android.util.Log;

/**
 * Displays game options.
 */
public final class OptionsDialog extends BaseHud
{
    public static OptionsDialog instance;
    private AttachListener hideListener = new OptionsHideListener(this);
    private TouchableSprite window;
    
    public OptionsDialog()
    {
        super(HudIds.optionWindow);
        keepAlive = true;
        
        // The cover reaches 100 beyond each edge of the 480x800 screen: x runs from -100 to 580
        // and y from -100 to 900.
        TouchableSprite cover = new TouchableSprite(-100, -100, 680, 1000, "White");
        cover.setColor(0, 0, 0);
        cover.setAlpha(0.85f);
        attachChild(cover);

        window = new TouchableSprite(0, 0, 474, 395, "Window");
        attachChild(window);
        window.modifier.setSize(480, 800);

        // rate
        RateButton rate = new RateButton(root, 62, 100, "Option_Rate");
        // Only these three buttons get a click sound assigned here; the others are built with a
        // reference to this dialog instead.
        rate.sound = "Click";
        window.attachChild(rate);
        FacebookButton facebook = new FacebookButton(root, 160, 103, "Option_FB");
        facebook.sound = "Click";
        window.attachChild(facebook);
        AudioButton audio = new AudioButton(root, 253, 100, "Option_Audio");
        audio.sound = "Click";
        window.attachChild(audio);
        window.attachChild(new ReportButton(this, root, 346.0f, 101.0f, "Option_Report"));
        window.attachChild(new PromoButton(this, root, 110.0f, 208.0f, "Option_Promo"));
        ToggleButton notification = new NotificationButton(this, root, 203.0f, 208.0f, "Option_Notification");
        window.attachChild(notification);
        // The toggle uses setOn(0) when notifications are enabled and setOn(1) when they are off.
        if (GameSettings.getInstance().notificationEnabled)
	        notification.setOn(0);
        else
        	notification.setOn(1);
        window.attachChild(new LogOutButton(this, root, 296.0f, 208.0f, "Option_LogOut"));
        ControlledSprite close = new OptionsCloseButton(this, root, 0, 380, "CloseBtn");
        window.attachChild(close);
        // The close button is laid out relative to the window rather than to the whole screen.
        close.modifier.setOwner(window);
      
    }

    @Override
    public final void show()
    {
        window.setScale(0.1f);
        super.show();
        window.addAction(new ScaleAction2(0.3f, 0.1f, 1.0f, Interpolator.getInstance()));
        Log.e("", "show!!");
    }
    
    @Override
    public final void hide()
    {
        Log.e("", "hide!!");
        window.addAction(new ScaleAction2(0.45f, 1.0f, 0.1f, hideListener, EaseInterpolator.getInstance()));
    }
}
