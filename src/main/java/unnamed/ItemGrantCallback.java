/*
 * Handles the server-time reply after a mail's reward is claimed. A null reply means the time
 * fetch failed: itemTaken is set back to false locally and on the server object, so the reward can
 * be claimed again. Otherwise the reward type picks what PlayerData grants, the time-limited
 * grants receive the server time, and the player data is saved.
 */
package unnamed;

import com.gameanalytics.sdk.GameAnalytics;

final class ItemGrantCallback extends ResultCallback {

   private Mail mail;

   ItemGrantCallback (Mail mail_) {

      mail = mail_;
   }

   @Override
   public final void onResult(String timeResult) {

      // ReceiveButton has already set itemTaken to true before this runs; this branch reverts
      // that.
      if (timeResult == null) {

         MessageDialog.getInstance().showMessage("網路錯誤!\n物品獲取失敗。");
         mail.itemTaken = false;
         mail.parseObject.put("itemTaken", Boolean.valueOf(mail.itemTaken));
         mail.parseObject.saveEventually();
      } else {

         switch (this.mail.item.type.read()) {

            case 0: {

               PlayerData we = PlayerData.getInstance();
               int num = mail.item.amount.read();
               we.token.add(num);
               // The token balance is clamped at zero. For example, 5 tokens plus an amount of -8
               // gives -3, which is written back as 0.
               if ((we.token.read()).intValue() < 0) we.token.write(0);
               we.notifyListeners(UpdateType.Data);
               // Tokens are stored under the Token key and committed at once, in addition to the
               // save() at the end.
               we.save.put("Token", (we.token.read()).intValue());
               we.save.commit();
               GameAnalytics.addDesignEventWithEventId("Token : Gain : Mail", (float) mail.item.amount.read().intValue());
            }
               break;

            case 1: {

               PlayerData.getInstance().setEnergy(PlayerData.getInstance().getMaxEnergy());
            }
               break;

            case 2: {

               PlayerData.getInstance().addExpDoubleDate(mail.item.amount.read(), timeResult);
            }
               break;

            case 3: {

               PlayerData.getInstance().addSpInfiniteDate(mail.item.amount.read(), timeResult);
            }
               break;

            case 4: {

               // Type 4 grants both timed effects with the amount multiplied by 24. For example,
               // amount 3 gives 72 for each. RewardItem labels type 4 in days, while types 2 and 3
               // are labelled in hours.
               PlayerData.getInstance().addExpDoubleDate(mail.item.amount.read() * 24, timeResult);
               PlayerData.getInstance().addSpInfiniteDate(mail.item.amount.read() * 24, timeResult);
            }
               break;

            case 5: {

               PlayerData.getInstance().addMedal(mail.item.amount.read());
               GameAnalytics.addDesignEventWithEventId("Medal : Gain : Mail", (float) mail.item.amount.read().intValue());
            }
               break;

            case 6: {

               // One random card per unit of amount; an amount of 0 or less grants no card.
               for (int i = 0; i < mail.item.amount.read(); i++) {

                  PlayerData.getInstance().addCard(RandomUtil.nextInt(3, 38));
               }
            }
               break;

            // Any type without a branch grants nothing but still reaches the save below.
            default:
               break;

         }

         PlayerData.getInstance().save();
      }
   }

}
