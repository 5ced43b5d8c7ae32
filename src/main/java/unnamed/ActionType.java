/*
 * Two actions, each with a lowercase label, plus the parameter name they go under.
 */
package unnamed;

public enum ActionType {
   Setting,
   Share;

   private static String[] LABELS = new String[]{"setting", "share"};


   public static String getParamKey() {
      return "action";
   }

   /**
    * Looks up LABELS by ordinal, so the array order must match the order of the constants.
    */
   public final String getLabel() {
      return LABELS[this.ordinal()];
   }
}
