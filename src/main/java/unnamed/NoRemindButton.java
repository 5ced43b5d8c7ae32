/*
 * Toggles the confirm dialog's check box. A tap plays a click and reads the check box's frame
 * descriptor. From that it sets the box to frame 1 with GameHud.hudVisible true, or to frame 0
 * with hudVisible false.
 */
package unnamed;

final class NoRemindButton extends ControlledSprite {

   private ConfirmDialog dialog;

   NoRemindButton (ConfirmDialog instance_, Entity father, float x_, float y_, float width_, float height_, String textureName) {

      super(father, 55, 178, 225, 30, textureName);
      dialog = instance_;
   }

   @Override
   public final void onInit() {

      dialog.playSound("Click");

      Descriptor des = dialog.checkBox.getDescriptor();
      int leftFrame = des.rows * des.cols;

      if (des.offset + leftFrame == 0) {

         GameHud.getInstance().hudVisible = true;
         dialog.checkBox.setFrame(1);
      } else {

         GameHud.getInstance().hudVisible = false;
         dialog.checkBox.setFrame(0);
      }
   }

}
