/*
 * One-shot timer that sets the dialog's inputEnabled gate back to true and then stops itself. The
 * super call fixes the delay at 0.5 whatever countime holds.
 */
package unnamed;

final class InputEnableTimer extends TimedAction {

   private ConfirmDialog dialog;

   InputEnableTimer (ConfirmDialog instance_, float countime, boolean infinite) {

      super(0.5f, false);
      dialog = instance_;
   }

   @Override
   public final void onAction() {

      dialog.inputEnabled = true;
      stop();
   }

}
