/*
 * Confirm-dialog callback that deletes the mail shown in the detail panel. It reaches that panel
 * through the DeleteButton it was built with.
 */
package unnamed;

final class DeleteConfirmCallback extends DialogCallback {

   private DeleteButton deleteButton;

   DeleteConfirmCallback (DeleteButton instance_) {

      deleteButton = instance_;
   }

   @Override
   public final void onConfirm() {

      MailDetailPanel.activity.playSound("Click");
      // Order: hide the panel, remove the mail from MailBox (which queues the server delete) and
      // the entry from MailBox2, rebuild and reposition that list, then refresh the badge.
      deleteButton.detail.hideDetail();
      MailBox.getInstance().removeMail(deleteButton.detail.currentMail);
      MailBox2.getInstance().removeMail(deleteButton.detail.currentEntry);
      MailBox2.getInstance().refreshItems();
      MailBox2.getInstance().resetPosition();
      MainScene.getInstance().updateBadge();
   }

   @Override
   public final void onCancel() {

      MailDetailPanel.activity.playSound("Click");
   }

}
