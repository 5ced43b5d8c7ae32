/*
 * Checks that removing an event id edits the comma-separated event_id lists of the "me" table.
 * Rows are written straight through SQLiteDatabase, then EventDatabase.removeEvent runs and
 * queryEvents reads the result back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventDatabaseTest {

   @Test
   public void removedEventIsGoneAndEmptiedRowsAreSkipped() {
      Context context = RuntimeEnvironment.getApplication();
      // Opened first so the database file and its table are in place before the raw inserts, and
      // closed before removeEvent.
      EventDatabase store = new EventDatabase(context).open();
      // Flags 0 is OPEN_READWRITE.
      SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("alo_cynomex_all.db").getPath(), null, 0);
      db.execSQL("INSERT INTO me (mac, event_id) VALUES (?, ?)", new Object[]{"aa", "e1,e2"});
      db.execSQL("INSERT INTO me (mac, event_id) VALUES (?, ?)", new Object[]{"bb", "e3"});
      db.execSQL("INSERT INTO me (mac, event_id) VALUES (?, ?)", new Object[]{"cc", "e3,e31"});
      db.close();
      store.close();

      EventDatabase.removeEvent(context, "e3");

      store = new EventDatabase(context).open();
      // queryEvents merges the ids of every given mac into one set; "bb", left with no ids, adds
      // nothing to it.
      assertEquals(new HashSet<>(Arrays.asList("e1", "e2")), store.queryEvents(new String[]{"aa", "bb"}));
      assertEquals(false, store.queryEvents(new String[]{"bb"}).contains("e3"));
      // only the whole id goes: e31 stays
      assertEquals(new HashSet<>(Arrays.asList("e31")), store.queryEvents(new String[]{"cc"}));
      store.close();
   }
}
