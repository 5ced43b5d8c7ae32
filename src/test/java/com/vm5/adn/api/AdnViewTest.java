/*
 * Tests AdnView end to end against a LocalAdServer on a free port. setUp builds the view for
 * placement "pid1", grants INTERNET, and registers a listener that records "success", "failed" or
 * "banner" in a list. It then waits until the adplay material pack's version.txt exists, so no
 * test starts while that download is still running. Each test sends an AdRequest2 through show(),
 * with type 1 for video or 2 for playable. It then polls with waitFor, which advances the main
 * looper clock and real time together.
 */
package com.vm5.adn.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vm5.adn.server.LocalAdServer;
import com.vm5.adplay.ui.AdplayBanner;
import com.vm5.advideo.activity.AdActivity;
import com.vm5.advideo.view.AdView;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdListenerAdapter;
import unnamed.AdRequest2;

@RunWith(RobolectricTestRunner.class)
public class AdnViewTest {
   private LocalAdServer server;
   /**
    * Copy-on-write, so the listener can append from any thread while the test thread reads or
    * prints the list.
    */
   private final List<String> events = new CopyOnWriteArrayList<>();
   private Activity activity;
   private AdnView view;

   @Before
   public void setUp() throws Exception {
      server = LocalAdServer.start(0);
      activity = Robolectric.buildActivity(Activity.class).setup().get();
      // Robolectric grants no permission unless asked, and the view's network requests need
      // INTERNET.
      shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
      view = new AdnView(activity, "pid1", 0);
      activity.setContentView(view);
      view.setAdnListener(new AdListenerAdapter() {
         public void onAdFetchFailed2() { events.add("failed"); }
         public void onAdFetchSuccess2() { events.add("success"); }
         public void onBannerReady(AdplayBanner banner) { events.add("banner"); }
      });
      // the adplay material pack the view's SDK start fetches shares the banner's folder
      waitFor(() -> new File(activity.getFilesDir(), "adplay_res/version.txt").exists());
   }

   @After
   public void tearDown() {
      server.stop();
   }

   @Test
   public void showAdGetsAVideoAd() throws Exception {
      show(1);
      // The ad counts as shown once the view is visible and the server has received an impression
      // track.
      waitFor(() -> view.getVisibility() == View.VISIBLE && server.requests().stream().anyMatch(r -> r.contains("t=impression")));
      assertTrue(view.getChildAt(0) instanceof AdView);
      assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/ads/api/sdk/request ") && r.contains("pid=pid1")));
      // One more second of looper time lets any late callback arrive, so "[success]" alone shows
      // that neither "failed" nor "banner" followed.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      assertEquals("[success]", events.toString());

      // a tap in the middle of the laid-out ad opens the full-screen player
      for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
         // Down then up at the view's centre. This uses the size from the layout done by
         // setContentView.
         view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
      }
      Intent started = shadowOf(activity).getNextStartedActivity();
      // Compares class names null-safely, so a missing intent fails as an assertion rather than
      // with a NullPointerException.
      assertEquals(AdActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
   }

   @Test
   public void anErrorReplyReachesTheListener() throws Exception {
      server.keyError = true;
      show(1);
      waitFor(() -> events.contains("failed"));
      // On a failed fetch the view hides itself completely.
      assertEquals(View.GONE, view.getVisibility());
   }

   @Test
   public void aPlayableBannerAdShowsItsImage() throws Exception {
      show(2);
      waitFor(() -> events.contains("banner"));
      AdplayBanner banner = (AdplayBanner) view.getChildAt(0);
      assertEquals(View.VISIBLE, banner.getVisibility());
      // The banner's first child is an ImageView whose drawable must hold a decoded bitmap of the
      // ad image.
      assertNotNull(((BitmapDrawable) ((ImageView) banner.getChildAt(0)).getDrawable()).getBitmap());
   }

   /** A video (1) or playable (2) ad request, as the view's owner makes it. */
   private void show(int type) {
      // The same request is stored on the view and then passed to showAd.
      AdRequest2 request = new AdRequest2(activity, type, (byte) 0);
      view.setAdRequest(request);
      view.showAd(request);
   }

   private void waitFor(BooleanSupplier done) throws InterruptedException {
      boolean ok = false;
      // Up to 400 rounds of 25 ms of looper time and 25 ms of real sleep, about 10 seconds. A
      // failed wait prints the recorded events.
      for (int i = 0; i < 400 && !(ok = done.getAsBoolean()); i++) {
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
         Thread.sleep(25);
      }
      assertTrue(events.toString(), ok);
   }
}
