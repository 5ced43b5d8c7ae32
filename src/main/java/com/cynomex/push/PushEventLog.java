/*
 * Keeps a JSON array of event JSON strings in shared preferences under "type3events", where each
 * event is identified by its ad_id. saveEvent replaces any entry with the same ad_id and appends
 * the new one, removeEvent drops matching entries, and loadEvents returns the list at most once
 * per clock hour. All three methods hold one static lock, so their read-modify-write steps do not
 * interleave within the process. A JSON parse failure ends the operation silently.
 */
package com.cynomex.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushEventLog {
   private static final Object lock = new Object();

   /**
    * Hour number of the last load. It starts at -1, which no real hour matches, so the first call
    * always reads.
    */
   private static long lastFetchHour = -1L;

   // Returns the stored events at most once per hour; otherwise an empty list.
   public static ArrayList loadEvents(Context context) {
      ArrayList events;
      synchronized (lock) {
         events = new ArrayList();
         // Whole hours since the epoch. For example, 7,200,000 ms / 3,600,000 gives hour 2.
         long currentTimeHour = System.currentTimeMillis() / 3600000;
         // A second call in the same hour returns an empty list even if events were saved in
         // between. The hour is recorded before parsing, so a parse failure still uses up that
         // hour.
         if (currentTimeHour != lastFetchHour) {
            lastFetchHour = currentTimeHour;

            SharedPreferences prefs = context.getSharedPreferences("alo_CynoMexPushService", Context.MODE_PRIVATE);
            // The "[]" default makes an absent key parse as an empty array.
            String eventsJson = prefs.getString("type3events", "[]");

            try {
               JSONArray eventsArray = new JSONArray(eventsJson);

               int count = eventsArray.length();
               for (int i = 0; i < count; i++) {
                  // Entries that yield null are skipped, not added.
                  String eventJson = eventsArray.optString(i, null);
                  if (eventJson != null) {
                     events.add(eventJson);
                  }
               }
            } catch (JSONException ignore) {
            }
         }
      }
      return events;
   }

   /**
    * Rebuilds the array without any event whose ad_id equals adId. A null adId matches nothing, so
    * every entry is kept.
    */
   public static void removeEvent(Context context, String adId) {
      synchronized (lock) {
         SharedPreferences prefs = context.getSharedPreferences("alo_CynoMexPushService", Context.MODE_PRIVATE);
         String eventsJson = prefs.getString("type3events", "[]");

         try {
            JSONArray newEvents = new JSONArray();
            JSONArray events = new JSONArray(eventsJson);

            int count = events.length();
            for (int i = 0; i < count; i++) {
               // An entry that is not valid JSON, or has no ad_id, throws JSONException, which
               // abandons the removal without writing anything.
               String eventJson = events.getString(i);
               JSONObject eventData = new JSONObject(eventJson);
               String eventAdId = eventData.getString("ad_id");
               if (!eventAdId.equals(adId)) {
                  newEvents.put(eventData.toString());
               }
            }

            // commit() writes synchronously while the lock is still held, so the read and the
            // write form one step.
            prefs.edit().putString("type3events", newEvents.toString()).commit();
         } catch (JSONException ignore) {
         }
      }
   }

   public static void saveEvent(Context context, String eventJson) {
      synchronized (lock) {
         SharedPreferences prefs = context.getSharedPreferences("alo_CynoMexPushService", Context.MODE_PRIVATE);
         String eventsJson = prefs.getString("type3events", "[]");

         try {
            // The new event must parse and contain ad_id. Otherwise nothing is stored.
            JSONObject eventMetaData = new JSONObject(eventJson);
            String eventAdId = eventMetaData.getString("ad_id");
            JSONArray events = new JSONArray(eventsJson);
            JSONArray newEvents = new JSONArray();

            int count = events.length();
            for (int i = 0; i < count; i++) {
               String oldEventJson = events.getString(i);
               JSONObject oldEventMetaData = new JSONObject(oldEventJson);
               String oldEventAdId = oldEventMetaData.getString("ad_id");
               // Drops every older entry with the same ad_id, so the ad_id appears once after the
               // save.
               if (!eventAdId.equals(oldEventAdId)) {
                  newEvents.put(oldEventMetaData);
               }
            }

            // The new event goes last. For example, [A(ad 1), B(ad 2)] plus C(ad 1) becomes [B,
            // C].
            newEvents.put(eventJson);

            prefs.edit().putString("type3events", newEvents.toString()).commit();
         } catch (JSONException ignore) {
         }
      }
   }
}
