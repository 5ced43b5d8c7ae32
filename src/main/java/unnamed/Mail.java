/*
 * Client-side view of one mail stored as a server object. The constructor copies the title and
 * body, expiry, read and claimed flags, and an optional reward out of that object. getValue
 * returns the expiry difference that the Counter interface exposes.
 */
package unnamed;

import com.parse.ParseObject;

public final class Mail
   implements
      Counter {

   public boolean       read;
   String               title;
   String               body;
   ParseObject          parseObject;
   RewardItem           item;
   String               expireTime;
   boolean              itemTaken;

   public Mail (ParseObject pobj) {

      // These defaults stay if parsing stops early. The context field is split on a backtick: the
      // part before it is the title and the part after it is the body. For example, "Hi`Welcome"
      // gives title Hi and body Welcome. Text with no backtick only replaces the title.
      title = "系統信";
      body = "無內容";
      try {

         parseObject = pobj;

         String context = parseObject.getString("context");
         String collection[] = context.split("`");

         title = collection[0];
         if (collection.length > 1) {

            body = collection[1];
         }

         expireTime = parseObject.getString("expire");
         read = parseObject.getBoolean("read");
         itemTaken = parseObject.getBoolean("itemTaken");
         String itemDes = parseObject.getString("item");
         // A reward is built only when the item string is present and is neither empty nor the
         // literal null, so mails without a reward keep item null.
         if (itemDes != null && !itemDes.equals("") && !itemDes.equals("null")) {

            item = new RewardItem(this, parseObject.getString("item")); // 讀取獎勵物件描述
         }
      } catch (Exception ex) {

      }
   }

   @Override
   public final int getValue() {

      DateUtil.getInstance();
      // Uses the same unit and server time as the remaining-time label in MailEntry.
      return (int)DateUtil.diffInUnits(11, expireTime, ServerTime.getInstance().serverTime, 0);
   }

}
