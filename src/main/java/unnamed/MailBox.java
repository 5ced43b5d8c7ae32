/*
 * Process-wide holder of the player's mails. Creating it reads the account id, builds the server
 * class name, and starts loadMails at once. MailFetchCallback later fills mails, and
 * MailSyncCallback adds board posts and keeps the last batch of posts in fetchedObjects.
 */
package unnamed;

import com.parse.ParseObject;
import com.welmelor.lib.YoActivity;

import java.util.ArrayList;

public final class MailBox {

   private static MailBox               instance;
   public ArrayList<Mail>                   mails;

   ArrayList<ParseObject>               fetchedObjects;
   private QueryRunner                  queryRunner;
   String                               ownerId;
   String                               mailClassName;

   public static MailBox getInstance () {

      if (instance == null) {
         instance = new MailBox();
      }
      return instance;
   }

   public MailBox () {

      mails = new ArrayList<Mail>();
      fetchedObjects = new ArrayList<ParseObject>();
      ownerId = YoActivity.getInstance().getAccountId();
      // The class name is "Mail_" plus the first character of the account id; for example, id a123
      // gives Mail_a. An empty id makes charAt throw here.
      mailClassName = "Mail" + "_" + ownerId.charAt(0);
      queryRunner = new QueryRunner(mailClassName);
      loadMails();
   }

   /**
    * Removes the mail from the local list at once and only queues the server delete.
    */
   public final void removeMail(Mail mail) {

      ParseObject obj = mail.parseObject;
      mails.remove(mail);
      obj.deleteEventually();
   }

   public final int countUnread() {

      int count = 0;
      for (Mail mail : mails) {
         if (!mail.read) count++;
      }
      return count;
   }

   public final void loadMails() {

      QueryCallback sync = new MailFetchCallback(this);
      // The query runs asynchronously, so mails stays empty until MailFetchCallback receives the
      // result.
      queryRunner.query(sync, 100);
   }

}
