/*
 * First step of mail loading, started by MailBox.loadMails. It queries this account's mails and
 * rebuilds the mails list from those not yet expired by server time, queuing deletion for expired
 * ones. It then starts the board query handled by MailSyncCallback. If the server cannot be
 * reached, it enters the game at once and leaves the list as it was.
 */
package unnamed;

import android.util.Log;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Iterator;
import java.util.List;

final class MailFetchCallback implements QueryCallback {

   private MailBox mailBox;

   MailFetchCallback (MailBox mailBox_) {

      mailBox = mailBox_;
   }

   @Override
   public final void buildQuery(ParseQuery<ParseObject> query) {

      query.whereEqualTo("owner", this.mailBox.ownerId);
   }

   @Override
   public final void onResult(List<ParseObject> result) { // 已成功連接伺服器

      Log.e("MailBox", "Load 0");
      // Cleared before refilling so that a reload does not duplicate mails; MailSyncCallback later
      // appends to this same list.
      mailBox.mails.clear();
      Iterator<ParseObject> iterator = result.iterator();
      while (iterator.hasNext()) {
         ParseObject obj = (ParseObject)iterator.next();

         String expireTime = obj.getString("expire");
         boolean expired = false;
         // A mail without an expiry is never treated as expired.
         if (expireTime != null) {
            DateUtil.getInstance();
            expired = DateUtil.isEarlierThanOr(ServerTime.getInstance().serverTime, expireTime, true);
         }

         if (!expired) {

            mailBox.mails.add(new Mail(obj));
         } else {

            obj.deleteEventually();
         }
      }

      // 已成功抓取信件
      QueryCallback sync = new MailSyncCallback(mailBox);
      (new QueryRunner("BBS")).query(sync, 30);
   }

   @Override
   public final void onError(String stackTrace) { // 無法成功連接伺服器

      Log.e("", "Parse fail : " + stackTrace);
      (MainScene.getInstance()).enterGame();
   }

}
