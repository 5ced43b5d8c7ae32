package unnamed;

final class HideListener implements AttachListener {

   private ConfirmDialog dialog;

   HideListener (ConfirmDialog instance_) {

      dialog = instance_;
   }

   @Override
   public final void onStart(Event e, Object source) {

   }

   @Override
   public final void onComplete(Event e, Object source) {

      dialog.deactivate();
   }

}
