/*
 * Delete button on the mail detail panel. A tap plays a click and opens the shared confirm dialog;
 * DeleteConfirmCallback does the removal only if the player confirms.
 */
package unnamed;

final class DeleteButton extends ControlledSprite {

   MailDetailPanel detail;

   DeleteButton (MailDetailPanel instance_, BaseScene owner_, float x_, float y_, String textureName_) {

      super(owner_, 370, 420, textureName_);
      detail = instance_;
   }

   @Override
   public final void onInit() {

      MailDetailPanel.activity.playSound("Click");
      (ConfirmDialog.getInstance()).show("確定刪除?", new DeleteConfirmCallback(this));
   }

}
