/*
 * Reward attached to a mail, parsed from a "type`amount" string into two MaskedInteger values.
 * toString gives the name, the amount and a unit for display. For example, "2`5" gives type 2 and
 * amount 5, shown with the type-2 name and the hour unit.
 */
package unnamed;

public final class RewardItem {

   MaskedInteger        type;
   MaskedInteger        amount;

   public RewardItem (Mail owner_, String description) {

      // The amount defaults to 1 when no amount part is given, so "0" gives type 0 with amount 1.
      amount = new MaskedInteger(1);
      if (description != null && !description.equals("") && !description.equals("null")) {

         String collection[] = description.split("`");
         type = new MaskedInteger(collection[0]);

         if (collection.length > 1) {

            amount.assignFromString(collection[1]);
         }
      }
   }

   public final int getType () {

      return type.read();
   }

   @Override
   public final String toString() {

      String itemName = "";
      // Type 5 has neither a name nor a unit, so its text is only the amount padded with spaces.
      switch (type.read()) {

         case 0:
            itemName = "代幣";
            break;
         case 1:
            itemName = "體力全滿";
            break;
         case 2:
            itemName = "經驗加倍";
            break;
         case 3:
            itemName = "體力無限";
            break;
         case 4:
            itemName = "VIP";
            break;
         case 6:
            itemName = "領主卡";
            break;
      }

      String result = itemName + " ";
      result += amount + " ";

      switch (type.read()) {

         case 0:
            result += "枚";
            break;
         case 1:
            result += "次";
            break;
         case 2:
            result += "小時";
            break;
         case 3:
            result += "小時";
            break;
         case 4:
            result += "天";
            break;
         case 6:
            result += "張";
            break;
      }

      return result;
   }

}
