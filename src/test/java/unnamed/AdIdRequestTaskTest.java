/*
 * Robolectric test of AdIdRequestTask against a local ad server. The ad request carries the
 * advertising id stored beforehand in parameter p23; after that the stored value under
 * "_tamedia"/"_adid" is replaced by the id AdvertisingIdClient returns now. The server address
 * reaches the task through the "twm.server" system property, which is cleared in finally.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ixvinix.pt.adp.standin.LocalAdServer;
import com.ixvinix.pt.adp.view.TWMAdSize;
import com.ixvinix.pt.adp.view.internal.BaseVolleyListener;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdIdRequestTaskTest {

    /**
     * Drains due main-looper tasks and sleeps 10 ms per round, up to 500 rounds (about 5 s),
     * before asserting.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void storedIdIsSentAndThenRefreshed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Saved before the task runs, so the request can only carry this value if it reads the
        // stored id rather than a fresh one.
        NetworkChecker.saveAdId(context, "stored-id");
        LocalAdServer server = new LocalAdServer(0);
        System.setProperty("twm.server", server.address());
        try {
            new AdIdRequestTask(null, context, "unit", TWMAdSize.BANNER, null,
                    new BaseVolleyListener(context, code -> { }) { }, true, "B", "TWMAdView").execute();
            // Waits for exactly one request on the ad path; a second request would keep the wait
            // going until it fails.
            waitFor(() -> server.received(LocalAdServer.AD_PATH).size() == 1);
            assertEquals("stored-id", server.received(LocalAdServer.AD_PATH).get(0).get("p23"));
            String fresh = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            // The refresh is checked separately and later, since the request above already went
            // out with the old id.
            waitFor(() -> fresh.equals(context.getSharedPreferences("_tamedia", 0).getString("_adid", "")));
        } finally {
            System.clearProperty("twm.server");
            server.stop();
        }
    }
}
