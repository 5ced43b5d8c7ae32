/*
 * On finish, plays the "BattleDoor" sound through the scene and hides its door layer; the start
 * callback does nothing.
 */
package unnamed;

final class BattleDialogListener implements AttachListener {
   private BattleScene2 scene;

   BattleDialogListener(BattleScene2 scene) {
      this.scene = scene;
   }

   @Override
   public final void onFinished(Event event, Object data) {
      this.scene.playMusic("BattleDoor");
      this.scene.doorLayer.setVisible(false);
   }

   @Override
   public final void onStarted(Event event, Object data) {
   }
}
