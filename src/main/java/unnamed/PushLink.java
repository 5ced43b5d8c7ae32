/*
 * A cached push link for one app package and key, stored as compact JSON. The text form written by
 * toString is read back by the string constructor. getLink hands out the url only while the stored
 * key and targeting still match and the link is less than a week old.
 */
package unnamed;

import android.content.Context;

import com.cynomex.push.AppKeys;
import com.cynomex.util.AdLogger;
import com.cynomex.util.CynoMexUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushLink {
   public String packageName = null;
   public String key = null;
   public long expiry = -1L;
   public String url = null;
   public long lastTime = -1L;
   public int linkKey = -1;
   public String targeting = null;
   private long lastDisplayTime = -1L;
   private long lastDisplayTimeOffset = -1L;
   private long clickCount = -1L;


   /**
    * If the text does not parse, every field keeps its default, including targeting, which stays
    * null and not "{}".
    */
   public PushLink(String jsonText) {
      try {
         JSONObject json = new JSONObject(jsonText);
         this.packageName = json.optString("pn", null);
         this.key = json.optString("k", null);
         this.expiry = json.optLong("e", -1L);
         this.url = json.optString("u", null);
         this.lastTime = json.optLong("lt", -1L);
         this.linkKey = json.optInt("lk", -1);
         this.targeting = json.optString("t", "{}");
         this.lastDisplayTime = json.optLong("ldo", -1L);
         this.lastDisplayTimeOffset = json.optLong("ldot", -1L);
         this.clickCount = json.optLong("co", -1L);
      } catch (JSONException e) {
         ;
      }

   }

   public PushLink(String packageName, String key, long expiry) {
      this.packageName = packageName;
      this.key = key;
      this.expiry = expiry;
   }

   /**
    * Returns null when the key differs, when the stored targeting no longer equals the current
    * push targeting, or when lastTime is 604800000 ms, which is 7 days, or older.
    */
   public final String getLink(Context context, int requestedKey) {
      String link = null;
      if(this.linkKey != requestedKey) {
         AdLogger.log("getLink key :" + this.linkKey + "!=" + requestedKey);
      } else if(CynoMexUtil.toTargeting(this.targeting).equals(CynoMexUtil.getPushTargeting(context)) && System.currentTimeMillis() - this.lastTime < 604800000L) {
         link = this.url;
      }

      return link;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(other instanceof PushLink) {
         PushLink link = (PushLink)other;
         // Only the package name and the key are compared. The url, times and targeting play no
         // part.
         result = AppKeys.isEqual(link.packageName, this.packageName) && AppKeys.isEqual(link.key, this.key);
      } else {
         result = super.equals(other);
      }

      return result;
   }

   @Override
   public final String toString() {
      // For null fields, put leaves the key out, so the string constructor reads them back as
      // null.
      JSONObject json = new JSONObject();

      try {
         json.put("pn", this.packageName);
         json.put("k", this.key);
         json.put("e", this.expiry);
         json.put("u", this.url);
         json.put("lt", this.lastTime);
         json.put("lk", this.linkKey);
         json.put("t", this.targeting);
         json.put("ldo", this.lastDisplayTime);
         json.put("ldot", this.lastDisplayTimeOffset);
         json.put("co", this.clickCount);
      } catch (JSONException e) {
         ;
      }

      return json.toString();
   }
}
