/*
 * Base for confirm-dialog actions. onConfirm must be implemented; onCancel does nothing unless
 * overridden.
 */
package unnamed;

public abstract class DialogCallback{

   public abstract void onConfirm ();



   public void onCancel () {
      // 預設不做事
   }

}
