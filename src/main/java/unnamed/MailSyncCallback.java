/*
 * Second step of mail loading. It reads board posts whose index is above the player's saved
 * mailIndex, copies each unexpired post into a new unread mail object owned by this player, and
 * adds it to the list. It then saves the highest index it copied so those posts are skipped next
 * time. If the list then holds more than 30 mails, it trims in up to four passes, each removing
 * only the excess: read mails without a reward, then read mails, then mails without a reward, then
 * any mail from the front. Both success and error end by entering the game.
 */
package unnamed;

import android.util.Log;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class MailSyncCallback implements QueryCallback {

   private MailBox mailBox;

   MailSyncCallback (MailBox mailBox_) {

      mailBox = mailBox_;
   }

   @Override
   public final void buildQuery(ParseQuery<ParseObject> query) {

      // Only posts newer than the stored index are requested, newest first.
      query.whereGreaterThan("index", ((Integer)PlayerData.getInstance().mailIndex.read()).intValue());
      query.addDescendingOrder("index");
   }

   @Override
   public final void onResult(List<ParseObject> result) { // 已成功連接伺服器

      Log.e("MailBox", "Load 1");
      mailBox.fetchedObjects.clear();

      boolean expired;
      for (Iterator<ParseObject> iterator1 = result.iterator(); iterator1.hasNext();) {

         ParseObject parseObject = (ParseObject)iterator1.next();
         String expireTime = parseObject.getString("expire");
         expired = false;
         if (expireTime != null) {
            DateUtil.getInstance();
            expired = DateUtil.isEarlierThanOr(ServerTime.getInstance().serverTime, expireTime, false);
         }
         if (!expired) { // 過期郵件不抓取
            mailBox.fetchedObjects.add(parseObject);
         }
      }

      Log.e("MailBox", "Load 2");
      // 抓取新信件
      ParseObject obj;
      // -1 marks that no post was copied. For example, posts 12, 15 and 13 leave 15.
      int highestIndex = -1;
      for (Iterator<ParseObject> iterator2 = mailBox.fetchedObjects.iterator(); iterator2.hasNext();) {
         ParseObject newMail;
         obj = (ParseObject)iterator2.next();
         // Only non-null fields are copied; each copy starts unread and unclaimed.
         newMail = new ParseObject(mailBox.mailClassName);
         newMail.put("owner", mailBox.ownerId);

         int index = obj.getInt("index");
         if (index > highestIndex) {
            highestIndex = index;
         }

         String str = obj.getString("context");
         if (str != null) {
            newMail.put("context", str);
         }

         str = obj.getString("item");
         if (str != null) {
            newMail.put("item", str);
         }

         str = obj.getString("expire");
         if (str != null) {
            newMail.put("expire", str);
         }

         newMail.put("read", Boolean.valueOf(false));
         newMail.put("itemTaken", Boolean.valueOf(false));
         // The save is only queued, but the local Mail is built from this object straight away.
         newMail.saveEventually();

         mailBox.mails.add(new Mail(newMail));
      }

      // Expired posts are never counted, so they stay above mailIndex unless a newer live post
      // raises it.
      if (highestIndex != -1) { // 儲存公告欄最新編號
         PlayerData.getInstance().mailIndex.write(highestIndex);
         PlayerData.getInstance().save.put("MailIndex", PlayerData.getInstance().mailIndex);
         PlayerData.getInstance().save.commit();
      }

      // 信件大於30則，刪除已讀無物品信件
      if (mailBox.mails.size() > 30) {
         // Every pass below removes items from the front of this ascending order.
         QuickSorter.sortAscending(mailBox.mails);
         ArrayList<Mail> toRemove = new ArrayList<Mail>();
         // Example: with 34 mails, removeCount is 4 and this pass takes the first 4 read mails
         // without a reward. If it finds only one, 33 remain and the next pass needs 3.
         int removeCount = mailBox.mails.size() - 30;
         int removed = 0;
         for (int i = 0; i < mailBox.mails.size(); i++) {
            Mail obj2 = (Mail)mailBox.mails.get(i);
            if (obj2.read && obj2.item == null) {
               toRemove.add(obj2);
               removed++;
               if (removed >= removeCount) {
                  break;
               }
            }
         }

         // Mails are collected first and removed afterwards, so the list is not changed while it
         // is being scanned. removeMail queues each server delete.
         for (Iterator<Mail> iterator2 = toRemove.iterator(); iterator2.hasNext();) {
            Mail mail = (Mail)iterator2.next();
            mailBox.removeMail(mail);
            mailBox.mails.remove(mail);
         }

         if (mailBox.mails.size() > 30) { // 信件還是大於30則，刪除已讀信件

            toRemove.clear();
            removeCount = mailBox.mails.size() - 30;
            removed = 0;
            for (int i = 0; i < mailBox.mails.size(); i++) {
               Mail obj3 = (Mail)mailBox.mails.get(i);
               if (obj3.read) {
                  toRemove.add(obj3);
                  removed++;
                  if (removed >= removeCount) {
                     break;
                  }
               }
            }

            for (Iterator<Mail> iterator3 = toRemove.iterator(); iterator3.hasNext();) {
               Mail mail = (Mail)iterator3.next();
               mailBox.removeMail(mail);
               mailBox.mails.remove(mail);
            }

         }

         if (mailBox.mails.size() > 30) { // 信件還是大於30則，刪除無物品信件

            toRemove.clear();
            removeCount = mailBox.mails.size() - 30;
            removed = 0;
            for (int i = 0; i < mailBox.mails.size(); i++) {
               Mail obj4 = (Mail)mailBox.mails.get(i);
               if (obj4.item == null) {
                  toRemove.add(obj4);
                  removed++;
                  if (removed >= removeCount) {
                     break;
                  }
               }
            }

            for (Iterator<Mail> iterator4 = toRemove.iterator(); iterator4.hasNext();) {
               Mail mail = (Mail)iterator4.next();
               mailBox.removeMail(mail);
               mailBox.mails.remove(mail);
            }

         }

         // This last pass has no filter, so after it exactly 30 mails remain.
         if (mailBox.mails.size() > 30) { // 信件還是大於30則，刪除排序在前的信件

            toRemove.clear();
            removeCount = mailBox.mails.size() - 30;
            removed = 0;

            for (int i = 0; i < mailBox.mails.size(); i++) {

               toRemove.add((Mail)mailBox.mails.get(i));
               removed++;
               if (removed >= removeCount) {
                  break;
               }
            }

            for (Iterator<Mail> iterator5 = toRemove.iterator(); iterator5.hasNext();) {

               Mail mail = (Mail)iterator5.next();
               mailBox.removeMail(mail);
               mailBox.mails.remove(mail);
            }

         }

      }

      Log.e("MailBox", "Load 3");

      (MainScene.getInstance()).enterGame();
      Log.e("MailBox", "Load Finish!");
   }

   @Override
   public final void onError(String stackTrace) { // 無法成功連接伺服器

      // Load errors still enter the game, with the mail list as MailFetchCallback left it.
      Log.e("", "Parse fail : " + stackTrace);
      (MainScene.getInstance()).enterGame();
   }

}
