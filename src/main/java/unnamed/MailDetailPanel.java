/*
 * Panel that shows one opened mail: title, body, a reward name tag with an icon, claim-status
 * texts, and receive, delete and close controls, all built once in the constructor. showMail fills
 * the panel from a MailEntry and marks the mail read on both the client and its server object.
 * hideDetail moves the panel offscreen. ReceiveButton, DeleteButton and CloseArea act through
 * currentMail and currentEntry, so showMail must run before any of them is tapped.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class MailDetailPanel extends TouchableSprite {

   /**
    * Static so that the child buttons can use it for their click sounds.
    */
   static YoActivity       activity      = YoActivity.instance;
   Mail                    currentMail;
   MailEntry               currentEntry;
   private TouchableSprite rewardIcon;
   private TypewriterText  titleText;
   private TypewriterText  bodyText;
   private TouchableSprite nameTag;
   private TypewriterText  itemText;
   TouchableSprite         recvNowText, recvText;
   private ControlledSprite recvBtn, destroyBtn;

   public MailDetailPanel (BaseScene owner) {

      // 資訊面板
      super(3, 153, activity.getSprite("MailBg"));
      enabled = false;

      titleText = new TypewriterText(0, 52, "White30", "title", 20);
      this.attachChild(titleText);
      bodyText = new TypewriterText(86, 130, "Bold30", "context", 200);
      bodyText.setUniformScale(0);
      bodyText.setMaxWidth(20);
      this.attachChild(bodyText);

      nameTag = new TouchableSprite(187, 332, 400, 54, "Dialog_NameTag");
      this.attachChild(nameTag);
      nameTag.modifier.setParent(this);

      itemText = new TypewriterText(nameTag, "Bold20", "無", 30);

      recvNowText = new TouchableSprite(172, 392, "RecvNowText");
      this.attachChild(recvNowText);
      recvText = new TouchableSprite(172, 392, "RecvText");
      recvText.modifier.setWidth(480);
      this.attachChild(recvText);
      recvBtn = new ReceiveButton(this, owner, 167, 437, "RecvBtn");
      this.attachChild(recvBtn);

      destroyBtn = new DeleteButton(this, owner, 370, 420, "DestroyBtn");
      this.attachChild(destroyBtn);

      ControlledSprite closeArea = new CloseArea(this, owner, 0, 0, 475, 549, "White");
      this.attachChild(closeArea);
      closeArea.setAlpha(0f);
   }

   public final void showMail(MailEntry owner) {

      currentEntry = owner;
      currentMail = owner.getMail();
      // Opening a mail marks it read immediately and queues a server save, so the updateBadge call
      // at the end of this method already sees the new state.
      currentMail.read = true;
      currentMail.parseObject.put("read", Boolean.valueOf(currentMail.read));
      currentMail.parseObject.saveEventually();

      this.setVisible(true);
      this.setPosition(3, 153);
      this.titleText.setText(currentMail.title);
      titleText.effects.setParent(this);
      this.bodyText.setText(currentMail.body);
      // The previous mail's icon is hidden before a new one is chosen.
      if (rewardIcon != null) {
         rewardIcon.hideOffscreenNow();
      }
      RewardItem item = currentMail.item;
      if (item != null) {
         // Types 5 and other values without a case create no new icon here.
         switch (item.getType()) {
            case 0:
               rewardIcon = new TouchableSprite(70, 10, "Main_Token");
               break;
            case 1:
               rewardIcon = new TouchableSprite(70, 0, "Icon_FullEnergy");
               break;
            case 2:
               rewardIcon = new TouchableSprite(45, 0, "Icon_DoubleExp");
               break;
            case 3:
               rewardIcon = new TouchableSprite(70, 0, "Icon_InfiniteEnergy");
               break;
            case 4:
               rewardIcon = new TouchableSprite(70, 0, "Icon_Vip");
               break;
            case 6:
               rewardIcon = new TouchableSprite(70, 0, "GiftIcon");
               break;
         }
         nameTag.attachChild(rewardIcon);
         // Uses RewardItem.toString: name, amount and unit.
         this.itemText.setText(item + "");
         itemText.effects.attachTo(nameTag);
      }

      // Three states: a claimed reward shows the tag and the claimed text; no reward hides
      // everything; an unclaimed reward shows the tag, the claim-now text and the receive button.
      if (currentMail.itemTaken) {
         nameTag.setVisible(true);
         recvNowText.setVisible(false);
         recvText.setVisible(true);
         recvBtn.setVisible(false);
      } else if (currentMail.item == null) { // 沒附帶物品
         nameTag.setVisible(false);
         recvNowText.setVisible(false);
         recvText.setVisible(false);
         recvBtn.setVisible(false);
      } else { // 有附帶物品，尚未收取
         nameTag.setVisible(true);
         recvNowText.setVisible(true);
         recvText.setVisible(false);
         recvBtn.setVisible(true);
      }

      MainScene.getInstance().updateBadge();
   }

   public final void hideDetail() {

      this.setVisible(false);
      // The panel is moved far offscreen as well as hidden; showMail puts it back at 3,153.
      this.setPosition(-10000, -10000);
   }
}
