/*
 * Checks that TrackSender.sendTrack, run on a plain thread without a Looper, has already sent its
 * request when it returns. Right after join, exactly one track request must be recorded by the
 * LocalAdServer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vm5.adn.server.LocalAdServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackSenderTest {

   @Test
   public void aThreadWithoutLooperSendsTheTrackBeforeReturning() throws Exception {
      LocalAdServer server = LocalAdServer.start(0);
      Context context = RuntimeEnvironment.getApplication();
      // An anonymous TrackEvent that names itself "session" and carries cmpId m1 into the track
      // request.
      TrackEvent session = new TrackEvent(context) {
         @Override
         public String eventName() {
            return "session";
         }
      };
      session.cmpId = "m1";
      WatchEvent watch = new WatchEvent(session);
      // Expected in the query as t=watch(3), URL-encoded as watch%283%29.
      watch.watchValue = "3";
      Thread sender = new Thread(() -> TrackSender.sendTrack(watch));
      sender.start();
      // The requests are read right after join with no polling, so a send deferred to a handler
      // would leave the list empty.
      sender.join();

      List<String> requests = server.requests();
      server.stop();
      assertEquals(1, requests.size());
      assertTrue(requests.get(0), requests.get(0).startsWith("/ads/api/sdk/track ") && requests.get(0).contains("t=watch%283%29") && requests.get(0).contains("cmp_id=m1"));
   }
}
