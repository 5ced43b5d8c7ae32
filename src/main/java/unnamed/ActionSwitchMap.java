/*
 * A lookup table, indexed by ActionType ordinal, that gives Setting the value 1 and Share the
 * value 2; every other slot stays 0.
 */
package unnamed;

// Maps ActionType ordinals to switch case labels
public final class ActionSwitchMap {
   public static final int[] $SwitchMap$unnamed$ActionType = new int[ActionType.values().length];

   static {
      try {
         // If a constant is missing when the table is built, the NoSuchFieldError is caught, so
         // the class still loads and only that entry is left out.
         $SwitchMap$unnamed$ActionType[ActionType.Setting.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$ActionType[ActionType.Share.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
