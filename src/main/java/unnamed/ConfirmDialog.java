/*
 * A single, lazily created modal yes/no dialog: a dimmed full-screen backdrop and a window holding
 * cancel and OK buttons, a message text and an optional check-box row. Callers pass a message and
 * a DialogCallback to show. The buttons read the shared callback and the inputEnabled gate, then
 * call hide. hide scales the window down, and when that action finishes HideListener deactivates
 * the HUD. showWithNoRemind calls show(msg, cb) first and then re-applies its own layout, because
 * show() resets the button heights and hides the check-box row.
 */
package unnamed;

import android.util.Log;

public final class ConfirmDialog extends BaseHud {

   private static ConfirmDialog                instance;
   private TouchableSprite                     window;
   private TypewriterText                      messageText;
   private ControlledSprite                    okButton, cancelButton, noRemindButton;
   Sprite                                      checkBox;
   DialogCallback                              callback;
   /**
    * Built once and reused for every hide animation, so each finished hide deactivates this same
    * dialog.
    */
   private AttachListener                      hideListener = new HideListener(this);
   /**
    * Gate shared by both buttons. A press clears it and InputEnableTimer sets it again half a
    * second later, so more taps within that time do nothing.
    */
   boolean                                     inputEnabled = true;

   ConfirmDialog () {


      super(HudIds.yesNoWindow);
      keepAlive = true;

      ControlledSprite clickArea = new ControlledSprite(root, 0, 0, 480, 800, "White");
      clickArea.setColor(0, 0, 0);
      clickArea.setAlpha(0.85f);
      attachChild(clickArea);

      window = new TouchableSprite(0, 0, "Window");
      attachChild(window);
      window.modifier.setSize(480, 800);

      noRemindButton = new NoRemindButton(this, root, 55, 178, 225, 30, "White");
      noRemindButton.updatesEnabled = false;
      noRemindButton.setAlpha(0f);

      window.attachChild(noRemindButton);

      checkBox = new Sprite(55, 1, "CheckBox");
      noRemindButton.attachChild(checkBox);

      TypewriterText yt = new TypewriterText(90, 3, "White20", "不再提示");
      yt.setUniformScale(0);
      noRemindButton.attachChild(yt);

      cancelButton = new CancelButton2(this, root, 27, 190, "CancelBtn");
      window.attachChild(cancelButton);

      okButton = new OkButton3(this, root, 183, 190, "OkBtn");
      window.attachChild(okButton);

      messageText = new TypewriterText(0, 85, "White20", 60);
      messageText.setUniformScale(0);
      messageText.setMaxWidth(55);
      messageText.addModifier(Modifier.CENTER);
      window.attachChild(messageText);
      messageText.setParent(window);

      clickArea.setTouchEnabled(false);
      clickArea.setTouchEnabled(true);

   }

   public static ConfirmDialog getInstance () {

      if (instance == null) {
         instance = new ConfirmDialog();
      }
      return instance;
   }

   public final void show(String msg, DialogCallback listener_) {

      // show() below hides this row as well, so the row is visible only when showWithNoRemind
      // turns it back on after this call.
      noRemindButton.setVisible(false);
      callback = listener_;
      messageText.setText(msg);
      messageText.effects.setWidth(128);
      show();
   }

   public final void resetCheckBox () {

      checkBox.setFrame(0);
   }

   public final void showWithNoRemind(String msg, DialogCallback callback_) {

      show(msg, callback_);
      noRemindButton.setVisible(true);
      // The buttons move from y 190 down to 250 to make room for the check-box row; the next plain
      // show() moves them back to 190.
      okButton.setPosition(okButton.getX(), 250);
      cancelButton.setPosition(cancelButton.getX(), 250);
   }

   @Override
   public final void show() {

      okButton.setPosition(okButton.getX(), 190);
      cancelButton.setPosition(cancelButton.getX(), 190);
      noRemindButton.setVisible(false);

      // The window starts almost transparent. The scale action below passes 0.1 then 1, mirroring
      // hide's 1 then 0.1.
      window.setAlpha(0.1f);
      super.show();
      window.runAction(new ScaleAction2(0.3f, 0.1f, 1, (Interpolator.getInstance())));
      Log.e("", "show!!");
   }

   @Override
   public final void hide() {

      Log.e("", "hide!!");
      // The dialog is not deactivated here. HideListener does that once this action finishes, so
      // the window stays attached while it shrinks.
      window.runAction(new ScaleAction2(0.45f, 1, 0.1f, hideListener, (Interpolator2.getInstance())));
   }

   public final void showFailDialog() {

      // FailCallback ends the turn on confirm; cancel only closes the dialog.
      playSound("Fail");
      show("行動值不足，結束回合嗎?", new FailCallback(this));
   }

}
