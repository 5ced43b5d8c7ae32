/*
 * Shared modal message box. show stores an optional callback and sets the text, then scales the
 * window from 0.1 to 1 over 0.3, above a black cover at 85% alpha. hide does not close at once: it
 * starts a 0.45 shrink, and its listener, MessageHideListener, deactivates the hud when the shrink
 * ends. MessageOkButton runs the callback and then calls hide, while canClose and
 * MessageUnlockTimer keep quick repeated taps from firing twice.
 */
package unnamed;

import android.util.Log;

/**
 * Displays a simple message window.
 */
public final class MessageDialog extends BaseHud
{
    private static MessageDialog instance;
    private TouchableSprite window;
    ControlledSprite okButton;

    /**
     * Cleared by the OK button and set back to true by MessageUnlockTimer.
     */
    boolean canClose = true;
    private TypewriterText messageLabel;

    private AttachListener hideListener = new MessageHideListener(this);

    /**
     * May be null, in which case OK only closes the box; it is replaced on every show(String,
     * ActionCallback) call.
     */
    ActionCallback callback;

    /**
     * @see #getInstance()
     */
    MessageDialog()
    {
        super(HudIds.okWindow);
        keepAlive = true;

        ControlledSprite cover = new ControlledSprite(root, 0, 0, 480, 800, "White");
        cover.setColor(0, 0, 0);
        cover.setAlpha(0.85f);
        attachChild(cover);

        window = new TouchableSprite(0, 0, "Window");
        attachChild(window);
        window.modifier.setSize(480, 800);

        okButton = new MessageOkButton(this, root, 0, 163, "OkBtn");
        window.attachChild(okButton);
        okButton.modifier.setOwner(window);

        messageLabel = new TypewriterText(0, 85, "White20", 30).setUniformScale(0.0f);
        messageLabel.setAlignment(Modifier.CENTER);
        window.attachChild(messageLabel);
        messageLabel.setOwner(window);
        // The text wraps at a maximum width of 24 and is centred within the window.
        messageLabel.setMaxWidth(24);

        cover.setTouchEnabled(false);
        cover.setTouchEnabled(true);
    }

    /**
     * Get singleton instance.
     */
    public static MessageDialog getInstance()
    {
        if (instance == null)
            instance = new MessageDialog();
        return instance;
    }

    public final void show(String message, ActionCallback callback)
    {
        this.callback = callback;
        messageLabel.setText(message);
        show();
    }

    @Override
    public final void show()
    {
        okButton.setVisible(true);
        window.setScale(0.1f);
        super.show();
        window.addAction(new ScaleAction2(0.3f, 0.1f, 1.0f, Interpolator.getInstance()));
        Log.e("", "show!!");
    }

    @Override
    public final void hide()
    {
        Log.e("", "hide!!");
        window.addAction(new ScaleAction2(0.45f, 1.0f, 0.1f, hideListener,
                EaseInterpolator.getInstance()));
    }
    
    /**
     * A shortcut for a message with no callback.
     */
    public final void showMessage(final String message)
    {
    	show(message, null);
    }
}
