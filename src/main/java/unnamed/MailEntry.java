/*
 * One row in the mail list for a single Mail, holding a new-badge, the title, a remaining-time
 * label and a gift icon, all built in the constructor. The row frame and the badge follow
 * mail.read. The gift icon shows only while the mail has a reward that has not been claimed.
 * updateReadState refreshes both and has to be called again whenever those mail flags change.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public class MailEntry extends MenuButton {

   private static YoActivity      activity = YoActivity.getInstance();
   private Mail                   mail;
   private Badge newIcon;
   private TouchableSprite        giftIcon;
   private TypewriterText         titleText, timeText;

   public MailEntry (BaseScene owner_, Mail mail_) {

      super(owner_, 0, 0, "MailObj");

      mail = mail_;


      Sprite2 yi = activity.getSprite("NewIcon");
      newIcon = new Badge(-2, 43, yi);
      this.attachChild(newIcon);
      newIcon.setVisible(false);

      String text = mail.title;
      titleText = new TypewriterText(65, 23, "Bold20", text);
      titleText.setUniformScale(0);
      this.attachChild(titleText);

      // Stays empty when the mail has no expiry, so the label shows nothing.
      String formatTime = "";
      Mail m = mail ;
      if ((m.expireTime != null) && !(m.expireTime.equals(""))) {
         DateUtil.getInstance();
         // The difference is split by 24: i is the quotient and k the remainder. For example, 50
         // gives i=2, so the day form is used. 23 gives i=0, so the hour form shows 23. A
         // difference of -5 gives i=0 and k=-5, because integer division truncates toward zero.
         Long diffHours = Long.valueOf(DateUtil.diffInUnits(11, m.expireTime, ServerTime.getInstance().serverTime, 0));

         int i = (int)(diffHours.longValue() / 24L);
         int k = (int)(diffHours.longValue() % 24L);

         if (i > 0)
            formatTime = "剩下" + i + "天";
         else {
            formatTime = "剩下" + k + "小時";
         }
      }
      timeText = new TypewriterText(280, 23, "Bold20", formatTime);
      timeText.setUniformScale(0);
      this.attachChild(timeText);

      giftIcon = new TouchableSprite(370, 10, "GiftIcon");
      this.attachChild(giftIcon);
      this.updateGiftIcon();

      updateReadState();
   }

   private void updateGiftIcon() {

      if (mail.item != null && !mail.itemTaken) { // 含有未領取物品

         giftIcon.setVisible(true);
      } else { // 未含物品或已領取

         giftIcon.setVisible(false);
      }
   }

   public final void updateReadState() {

      if (mail.read) {

         // Read mails use frame 1 and hide the badge. Unread mails use frame 0 and show the badge
         // with a 0.2 fade-in followed by a 0.5 fade-out.
         this.setFrame(1);
         newIcon.reset();
         newIcon.setVisible(false);
      } else {

         this.setFrame(0);
         this.newIcon.reset();
         this.newIcon.setVisible(true);
         this.newIcon.runAction(new ActionWrapper(new ActionGroup(new FadeAction(0.2F, 0, 1), new FadeAction(0.5F, 1, 0))));
      }

      // The gift icon is rechecked here too, because itemTaken may have changed since the row was
      // built.
      this.updateGiftIcon();
   }

   public final boolean isGiftVisible () {

      return giftIcon.isVisible();
   }

   public final boolean isRead() {

      return mail.read;
   }

   public final Mail getMail() {

      return mail;
   }

}
