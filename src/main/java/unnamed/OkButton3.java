/*
 * OK button of the confirm dialog. While the input gate is open, a tap closes the gate for 0.5 s,
 * plays a click, calls onConfirm if a callback is set, applies the current CardStrategy, and then
 * hides the dialog.
 */
package unnamed;

final class OkButton3 extends ControlledSprite {

   private ConfirmDialog dialog;

   OkButton3 (ConfirmDialog instance_, Entity father, float x_, float y_, String textureName) {

      super(father, 183, 190, textureName);
      dialog = instance_;
   }

   @Override
   public final void onInit() {

      if (dialog.inputEnabled) {

         dialog.inputEnabled = false;
         (new InputEnableTimer(dialog, 0.5f, false)).start();
         dialog.playSound("Click");
         if (dialog.callback != null) {

            // FailCallback.onConfirm also calls hide, so with that callback hide runs twice.
            dialog.callback.onConfirm();
         }

         CardStrategy s = (StrategyHolder.getInstance()).strategy;
         s.apply();
         dialog.hide();
      }
   }

}
