/*
 * Claim button on the mail detail panel. It shows a message naming the reward. If the reward is
 * not yet claimed, it requests server time, and ItemGrantCallback grants the reward or rolls the
 * claim back.
 */
package unnamed;

final class ReceiveButton extends ControlledSprite {

   private MailDetailPanel detail;

   ReceiveButton (MailDetailPanel instance_, BaseScene owner_, float x_, float y_, String resName_) {

      super(owner_, 167, 437, resName_);
      detail = instance_;
   }

   @Override
   public final void onInit() {

      MailDetailPanel.activity.playSound("Click");
      MessageDialog.getInstance().showMessage("獲得" + detail.currentMail.item);
      Mail currentMail = detail.currentMail;
      if (!currentMail.itemTaken) {
         (ServerTime.getInstance()).fetchTime(new ItemGrantCallback(currentMail));
         // The mail is marked claimed locally and on the server right after the fetch is
         // requested. If the fetch returns null, ItemGrantCallback sets it back to false.
         currentMail.itemTaken = true;
         currentMail.parseObject.put("itemTaken", Boolean.valueOf(currentMail.itemTaken));
         currentMail.parseObject.saveEventually();
         RewardItem item = currentMail.item;
      }
      // The labels switch and the button hides even when the reward was already claimed.
      detail.recvNowText.setVisible(false);
      detail.recvText.setVisible(true);

      setVisible(false);
   }

}
