/*
 * Shows an ad as an expanded big-picture system notification and handles taps on its two action
 * buttons. showBigPictureAd downloads and decodes the image on the calling thread, then
 * showNotification posts the notification using the ad title's hash as its id. Each button carries
 * a PendingIntent to PushService that holds the ad and an ActionType name. handleClick reads these
 * back, and reportClick opens settings or a share sheet, then sends a click-tracking GET on a new
 * thread.
 */
package com.cynomex.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.cynomex.AdActivity;
import com.cynomex.net.AdRequestTask;
import com.cynomex.net.RequestMethod;
import com.cynomex.obj.CynoMexAd;
import com.cynomex.util.CynoMexUtil;
import com.cynomex.util.ClickIntentFactory;

import unnamed.ActionType;

public class PushNotifier {
   /**
    * NEW_TASK is required to start an activity from a non-activity context. The
    * CLOSE_SYSTEM_DIALOGS broadcast collapses the notification shade so the opened screen is
    * visible.
    */
   private static void openSettings(Context context) {
      Intent intent = new Intent(context, AdActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("param", "opensettings");
      context.startActivity(intent);
      context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
   }

   /**
    * Does nothing when the action name is null or empty or the ad lacks app credentials.
    */
   public static void handleClick(Context context, Intent intent) {
      String name = intent.getStringExtra(ActionType.getParamKey());
      CynoMexAd ad = intent.getParcelableExtra("adInfo");

      if(ad.hasAppCredentials() && name != null && !"".equals(name)) {
         // valueOf throws IllegalArgumentException for a name that is not an ActionType constant.
         ActionType type = ActionType.valueOf(name);
         PushNotifier.reportClick(context, type, ad);
      }
   }

   private static void reportClick(Context context, ActionType type, CynoMexAd ad) {
      // Any other action type skips straight to tracking.
      switch (type) {
         case Setting:
            PushNotifier.openSettings(context);
            break;
         case Share:
            PushNotifier.shareAd(context, ad);
            break;
      }

      AdRequestTask task = new AdRequestTask(context, CynoMexUtil.TRACKING_URL);
      task.setMethod(RequestMethod.GET);
      // ad.title is sent as the ad id. The same value's hashCode also serves as the notification
      // id.
      task.addParam("ad_id", ad.title);
      task.addParam("appkey", AppKeys.getAppKey(context));
      task.addParam("device_id", CynoMexUtil.getEncodedDeviceId(context));
      task.addParam("timestamp", "" + System.currentTimeMillis());
      task.addParam("action", "click");
      task.addParam("type", type.getLabel());
      // Runs the request on a new thread so the caller is not blocked.
      new Thread(task).start();
   }

   @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
   public static void showNotification(Context context, CynoMexAd ad, Bitmap bitmap) {
      Resources resources = context.getResources();
      // The platform's large-icon size is used to scale the app icon that shows in both the
      // collapsed and expanded views.
      int width = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
      int height = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
      Bitmap bigIcon = CynoMexUtil.getApplicationIconBitmap(context, width, height);
      String label = ad.getAppLabel(context);

      // VISIBILITY_SECRET hides the notification on a secure lock screen, and PRIORITY_MAX ranks
      // it above others. The content intent uses the title hash as its request code, matching the
      // notify id.
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
         .setSmallIcon(context.getApplicationInfo().icon)
         .setLargeIcon(bigIcon)
         .setAutoCancel(true)
         .setContentIntent(ClickIntentFactory.createClickIntent(context, ad.description, ad.title.hashCode()))
         .setVisibility(Notification.VISIBILITY_SECRET)
         .setStyle(new NotificationCompat.BigPictureStyle()
            .bigLargeIcon(bigIcon)
            .bigPicture(bitmap)
            .setBigContentTitle(label)
            .setSummaryText(ad.appKey)
         )
         .setPriority(Notification.PRIORITY_MAX)
         .setContentTitle(label)
         .setContentText(ad.appKey)
         .setTicker(ad.appKey)
         .addAction(
            CynoMexUtil.getResId(CynoMexUtil.getDrawableClass(), "btn_icon_set"),
            "\u8a2d \u5b9a",
            PushNotifier.createActionIntent(context, ActionType.Setting, ad)
         )
         .addAction(
            CynoMexUtil.getResId(CynoMexUtil.getDrawableClass(), "btn_icon_share"),
            "\u5206 \u4eab",
            PushNotifier.createActionIntent(context, ActionType.Share, ad)
         );

      Notification notification = builder.build();
      NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
      // Posting again with the same title replaces the earlier notification instead of adding a
      // new one.
      manager.notify(ad.title.hashCode(), notification);
   }

   public static boolean showBigPictureAd(Context context, CynoMexAd ad) {
      boolean shown = false;
      // BigPictureStyle needs API 16, so older devices return false without any network call.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ad.hasAppCredentials()) {
         // ad.appId is used as the image URL.
         AdRequestTask task = new AdRequestTask(context, ad.appId);
         task.prepare();
         // run() performs the download synchronously and blocks the calling thread until it
         // finishes.
         task.run();
         if(!task.hasError()) {
            byte[] bytes = task.getResponseBytes();
            // decodeByteArray returns null for undecodable bytes, which leaves the result false.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if(bitmap != null) {
               PushNotifier.showNotification(context, ad, bitmap);
               shown = true;
            }
         }
      }
      return shown;
   }

   private static PendingIntent createActionIntent(Context context, ActionType type, CynoMexAd ad) {
      Intent intent = new Intent(context, PushService.class);
      intent.setAction("com.cynomex.push.action.BIGVIEW_INTENT");
      intent.putExtra("adInfo", ad);

      // Adding the ordinal gives each button its own request code. For example, title "x" with
      // ordinals 0 and 1 gives "x0" and "x1". Without this, the two PendingIntents would match
      // each other and share one set of extras.
      String code = ad.title + type.ordinal();
      switch (type) {
         case Setting:
            intent.putExtra(ActionType.getParamKey(), ActionType.Setting.name());
            break;
         case Share:
            intent.putExtra(ActionType.getParamKey(), ActionType.Share.name());
            break;
      }

      int requestCode = code.hashCode();
      // FLAG_UPDATE_CURRENT overwrites the extras of a matching existing PendingIntent, so the
      // latest ad is delivered.
      int flags = PendingIntent.FLAG_UPDATE_CURRENT;
      PendingIntent pendingIntent = PendingIntent.getService(context, requestCode, intent, flags);
      return pendingIntent;
   }

   private static void shareAd(Context context, CynoMexAd ad) {
      // Shares plain text: ad.secret as the title and body, and ad.appKey as the subject.
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_TITLE, ad.secret);
      intent.putExtra(Intent.EXTRA_SUBJECT, ad.appKey);
      intent.putExtra(Intent.EXTRA_TEXT, ad.secret);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
         // If no app can handle the share, the exception is ignored and the shade is still
         // collapsed.
         context.startActivity(intent);
      } catch (ActivityNotFoundException ignore) { }
      context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
   }
}
