/*
 * Robolectric tests of LocalSave round trips. Values written with commit come back typed after a
 * fresh open. While the copy under the app's files directory exists, open reads it, and it reads
 * the copy on external storage only once that one is gone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.welmelor.lib.YoActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveFileTest {
	private YoActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(YoActivity.class).create().get();
		// The account name becomes a folder in both save paths, as in tester/fallback.sav.
		activity.setAccountName("tester");
		activity.getStorageManager();
		// Marks external storage as mounted, so the external copy written in the fallback test can
		// be reached.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void typedEntriesComeBackWithTheirTypes() {
		LocalSave save = new LocalSave("typed");
		save.put("Gold", 120);
		// The same key with a string value sits beside the int: the test expects getInt to still
		// give 120 and getStringOr to give "many".
		save.put("Gold", "many");
		save.put("Won", true);
		// parseLine takes the serialized form name:value:tag~, with f for float and l for long.
		// The test expects both entries back verbatim in serialize(), and 9000000000 does not fit
		// an int.
		save.parseLine("Rate:1.5:f~Big:9000000000:l~");
		save.commit();

		LocalSave back = new LocalSave("typed");
		back.open();
		assertEquals(120, back.getInt("Gold"));
		assertEquals("many", back.getStringOr("Gold", ""));
		assertTrue(back.getBoolean("Won", false));
		assertTrue(back.serialize().contains("Rate:1.5:f~"));
		assertTrue(back.serialize().contains("Big:9000000000:l~"));
	}

	@Test
	public void internalFileIsReadFirstAndExternalWhenItIsMissing() throws IOException {
		LocalSave save = new LocalSave("fallback");
		save.put("Token", 5);
		save.commit();
		File external = new File(Environment.getExternalStorageDirectory(),
				"Android/data/com.gamestudio/" + SaveManager.getInstance().getAppName() + "/tester/fallback.sav");
		FileWriter writer = new FileWriter(external);
		writer.write("Token:9:i~init:true:b~");
		writer.close();

		LocalSave back = new LocalSave("fallback");
		back.open();
		// The internal copy wins while it exists: 5, not the external 9.
		assertEquals(5, back.getInt("Token"));

		assertTrue(new File(activity.getFilesDir(), "tester/fallback.sav").delete());
		// With the internal file deleted, the same object reopens and now reads the external copy.
		back.open();
		assertEquals(9, back.getInt("Token"));
	}
}
