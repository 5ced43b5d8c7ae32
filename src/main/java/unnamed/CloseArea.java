/*
 * Invisible touch area that covers the whole mail detail panel. A tap plays a click and hides the
 * panel. It then has MailBox2 rebuild its items and reset its position.
 */
package unnamed;

final class CloseArea extends ControlledSprite {

   private MailDetailPanel detail;

   CloseArea (MailDetailPanel instance_, BaseScene owner_, float x_, float y_, float width_, float height_, String textureName_) {

      super(owner_, 0, 0, 475, 549, textureName_);
      detail = instance_;
   }

   @Override
   public final void onInit() {

      MailDetailPanel.activity.playSound("Click");
      detail.hideDetail();
      MailBox2.getInstance().refreshItems();
      MailBox2.getInstance().resetPosition();
   }

}
