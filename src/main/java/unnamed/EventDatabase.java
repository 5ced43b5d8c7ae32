/*
 * Stores event ids per mac in a SQLite table "me" as comma-separated text. queryEvents gathers the
 * ids for a list of macs, and on the way it deletes rows that no longer hold any ids. removeEvent
 * strips one id from every row. Instance methods need open() first and close() afterwards. The
 * static methods synchronize on LOCK, and any failure inside removeEvent deletes the whole
 * database file.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cynomex.push.EventDbHelper;

import java.util.HashSet;

public final class EventDatabase {
   /**
    * Held by deleteDatabase and removeEvent. The instance methods do not take it.
    */
   public static final Object LOCK = new Object();
   private SQLiteDatabase database = null;
   private EventDbHelper helper = null;

   static {
      String.format("UPDATE %s SET %s = %s || \',\' || \'%s\' WHERE %s=\'%s\'", "me", "event_id", "event_id", "%s", "mac", "%s");
      String.format("select count(*) from %s where %s=?", "me", "mac");
   }


   public EventDatabase(Context context) {
      this.helper = new EventDbHelper(this, context);
   }

   /**
    * Expects a selection ending in " OR ", cuts that tail off, and runs the query. It adds every
    * non-empty id to eventIds, and each row whose text is only commas is deleted and followed by
    * VACUUM.
    */
   private void collectEvents(HashSet eventIds, StringBuilder selection) {
      int lastOr = selection.lastIndexOf(" OR ");
      if(lastOr > 0) {
         selection.delete(lastOr, selection.length());
      }

      // Needs open() to have been called, or database is still null.
      Cursor cursor = this.database.query("me", null, selection.toString(), null, null, null, null);

      while(cursor.moveToNext()) {
         String mac = cursor.getString(cursor.getColumnIndex("mac"));
         String events = cursor.getString(cursor.getColumnIndex("event_id"));
         if(events.replaceAll(",", "").equals("")) {
            // Rows without any event ids left are removed
            String[] whereArgs = new String[]{mac};
            this.database.delete("me", "mac = ?", whereArgs);
            this.database.execSQL("VACUUM");
         } else {
            // Empty pieces from doubled commas, such as ",,", are skipped below.
            String[] parts = events.split(",");
            int count = parts.length;
            int index = 0;

            while(index < count) {
               String eventId = parts[index];
               if(eventId != null && !eventId.equals("")) {
                  eventIds.add(eventId);
               }
               ++index;
            }
         }
      }

      cursor.close();
   }

   public static void deleteDatabase(Context context) {
      synchronized(LOCK) {
         context.getDatabasePath("alo_cynomex_all.db").delete();
      }
   }

   public static void removeEvent(Context context, String eventId) {
      Object lock = LOCK;
      synchronized(lock) {
         try {
            if(context.getDatabasePath("alo_cynomex_all.db").exists()) {
               EventDatabase eventDatabase = new EventDatabase(context);
               eventDatabase.open();
               // replace removes every whole comma-separated occurrence of the id but keeps the commas
               // between the others. A row left empty is deleted later by collectEvents.
               StringBuilder sql = (new StringBuilder("update ")).append("me").append(" set ").append("event_id").append(" = trim(replace(replace(\',\' || ").append("event_id").append(" || \',\', \',\' || ? || \',\', \',,\'), \',\' || ? || \',\', \',,\'), \',\')");
               // The id is bound twice because an id that appears twice in a row shares a comma
               // between its two matches. Example: "a,b,b" becomes ",a,b,b,", the first pass gives
               // ",a,,b,", the second gives ",a,,,,", and trim leaves "a".
               eventDatabase.database.execSQL(sql.toString(), new Object[]{eventId, eventId});
               eventDatabase.database.close();
            }
         } catch (Exception e) {
            // Any error, including a failure to open the database, removes the whole database
            // file.
            deleteDatabase(context);
         }

      }
   }

   public final void close() {
      this.database.close();
   }

   /**
    * Returns the distinct event ids for the given macs. An empty array runs no query and returns
    * an empty set.
    */
   public final HashSet queryEvents(String[] macs) {
      HashSet eventIds = new HashSet();
      StringBuilder selection = new StringBuilder();
      // The '-1' entry heads only the first batch. Later batches start from a fresh builder
      // without it.
      selection.append("mac=\'-1\' OR ");
      int batchCount = 0;
      int length = macs.length;

      // Query in batches of OR-joined mac conditions
      for(int index = 0; index < length; ++index) {
         String mac = macs[index];
         // Doubles single quotes so that a mac cannot end the SQL string literal.
         selection.append("mac=\'").append(String.valueOf(mac).replace("\'", "\'\'")).append("\' OR ");
         // A query runs after every 11 macs. Example: 12 macs run one query for macs 1 to 11
         // inside the loop, then one for the 12th after it.
         if(batchCount == 10) {
            this.collectEvents(eventIds, selection);
            selection = new StringBuilder();
            batchCount = 0;
         } else {
            ++batchCount;
         }
      }

      if(batchCount != 0) {
         this.collectEvents(eventIds, selection);
      }

      return eventIds;
   }

   /**
    * True only when sqlite_master lists exactly one table named "me".
    */
   public final boolean tableExists() {
      boolean exists = false;
      Cursor cursor = this.database.rawQuery("select * from sqlite_master where type= \'table\' and name= \'me\'", null);
      if(cursor != null) {
         if(cursor.getCount() == 1) {
            exists = true;
         } else {
            exists = false;
         }

         cursor.close();
      }

      return exists;
   }

   public final EventDatabase open() {
      this.database = this.helper.getWritableDatabase();
      return this;
   }
}
