/*
 * Cancel button of the confirm dialog. It acts only while the dialog's input gate is open. A tap
 * closes the gate for half a second, plays a click, calls the callback's onCancel if a callback is
 * set, and then hides the dialog.
 */
package unnamed;

final class CancelButton2 extends ControlledSprite {

   private ConfirmDialog dialog;

   CancelButton2 (ConfirmDialog instance_, Entity father, float x_, float y_, String textureName) {

      super(father, 27, 190, textureName);
      dialog = instance_;
   }

   @Override
   public final void onInit() {

      if (dialog.inputEnabled) {

         dialog.inputEnabled = false;
         (new InputEnableTimer(dialog, 0.5f, false)).start();
         dialog.playSound("Click");
         if (dialog.callback != null) {

            dialog.callback.onCancel();
         }

         CardStrategy s = (StrategyHolder.getInstance()).strategy;
         dialog.hide();
      }
   }

}
