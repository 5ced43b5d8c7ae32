/*
 * On confirm it hides the dialog and ends the turn through GameHud. Cancel keeps the default
 * no-op.
 */
package unnamed;

final class FailCallback extends DialogCallback {

   FailCallback (ConfirmDialog cd) {

   }

   @Override
   public final void onConfirm() {

      ConfirmDialog.getInstance().hide();
      (GameHud.getInstance()).endTurn();
   }

}
