/*
 * Attached to the confirm dialog's hide animation. When that animation finishes it deactivates the
 * dialog; the start event is ignored.
 */
package unnamed;

final class HideListener implements AttachListener {

   private ConfirmDialog dialog;

   HideListener (ConfirmDialog instance_) {

      dialog = instance_;
   }

   @Override
   public final void onStarted(Event e, Object source) {

   }

   @Override
   public final void onFinished(Event e, Object source) {

      dialog.deactivate();
   }

}
