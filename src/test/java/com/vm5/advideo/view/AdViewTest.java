/*
 * Tests the video AdView in the way AdnView uses it. load() fetches a reply from LocalAdServer
 * through AdRequestSender and can repoint the video at a missing file. It then hands the reply to
 * a new AdView with a "hit" tracker, a Recorder listener and two retries. The main test checks, in
 * order, caching and pruning, the stored play time, inline playback, the full-screen AdActivity
 * and its "see more" link. Tracking is checked by searching the server's request log for
 * substrings with hit().
 */
package com.vm5.advideo.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.vm5.adn.server.LocalAdServer;
import com.vm5.advideo.activity.AdActivity;
import com.vm5.advideo.model.AdVideoModel;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdEventListener;
import unnamed.AdRequest2;
import unnamed.AdRequestSender;
import unnamed.AdVideoDao;
import unnamed.ErrorCode3;
import unnamed.JsonResponseHandler;
import unnamed.LoadOptionsBuilder;
import unnamed.TrackEvent;
import unnamed.VideoCache;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
   private LocalAdServer server;
   private final List<String> events = new CopyOnWriteArrayList<>();
   private Activity activity;
   private AdView adView;

   @Before
   public void setUp() throws Exception {
      server = LocalAdServer.start(0);
      activity = Robolectric.buildActivity(Activity.class).setup().get();
      // the manifest asks for it; Robolectric grants nothing by itself
      shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
   }

   @After
   public void tearDown() {
      server.stop();
   }

   @Test
   public void videoAdIsCachedPlayedInlineAndFullScreenAndTracked() throws Exception {
      // A file left in the cache folder beforehand must be gone once the new ad has been cached.
      File cache = VideoCache.getDirectory(activity, activity.getPackageName());
      cache.mkdirs();
      File stale = new File(cache, "advideo_old.mp4");
      assertTrue(stale.createNewFile());

      load();
      waitFor(() -> adView.getVisibility() == View.VISIBLE && hit("t=impression"));

      // cached: the ad's file is on disk, the earlier run's file is pruned, the ad is stored
      File video = new File(cache, "advideo_ad1.mp4");
      // The cached file must match the server's video bytes exactly.
      assertArrayEquals(LocalAdServer.VIDEO, Files.readAllBytes(video.toPath()));
      assertFalse(stale.exists());
      // A play time above 0 for "ad1" shows that the ad was stored.
      assertTrue(AdVideoDao.getInstance().getPlayedTime("ad1") > 0);
      assertEquals("received ad1", events.get(0));
      assertTrue(hit("/ads/api/sdk/request ") && hit("pid=pid1"));

      // inline
      AdBanner banner = (AdBanner) adView.getChildAt(0);
      AdVideoView inline = banner.getVideoView();
      assertEquals(video.getPath(), shadowOf(inline).getVideoPath());

      // full screen on a tap, with a click track
      banner.onTouch(inline, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
      Intent intent = shadowOf(activity).getNextStartedActivity();
      AdActivity full = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
      // The full-screen root's first child is the VideoView.
      ViewGroup root = (ViewGroup) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
      assertEquals("file://" + video.getPath(), shadowOf((VideoView) root.getChildAt(0)).getVideoURIString());
      assertEquals("opened", events.get(events.size() - 1));
      waitFor(() -> hit("t=click") && hit("label=fullscreen"));

      // the player's "see more" opens the landing page and tracks a click and a conversion
      AdActivity.getTopBar(full).getChildAt(0).performClick();
      assertEquals(Intent.ACTION_VIEW, shadowOf(full).getNextStartedActivity().getAction());
      waitFor(() -> hit("label=full_screen_see_more") && hit("t=convert"));
   }

   @Test
   public void keyErrorReplyReachesTheListener() throws Exception {
      server.keyError = true;
      load();
      waitFor(() -> events.contains("error " + ErrorCode3.KEY_NOT_MATCH));
      assertEquals(View.GONE, adView.getVisibility());
   }

   @Test
   public void aVideoTheServerCannotFindReachesTheListenerAsAnError() throws Exception {
      // Set before load() so the reply is repointed before the AdView sees it.
      missingVideo = true;
      load();
      waitFor(() -> events.contains("error " + ErrorCode3.INTERNAL_ERROR));
      assertEquals(View.GONE, adView.getVisibility());
   }

   /**
    * Read only in load(), and false unless a test sets it.
    */
   private boolean missingVideo;

   /** What AdnView does for a video ad: request, then hand the reply to a video AdView. */
   private void load() throws Exception {
      JSONObject[] reply = new JSONObject[1];
      AdRequest2 request = new AdRequest2(activity, 1, (byte) 0);
      request.setAuid("pid1");
      AdRequestSender.sendAdRequest(request, new JsonResponseHandler() {
         @Override
         public void onSuccess(int status, Header[] headers, JSONObject response) {
            reply[0] = response;
         }
      });
      // Waits until the request's JSON reply has arrived.
      waitFor(() -> reply[0] != null);
      if (missingVideo)
         reply[0].getJSONArray("data").getJSONObject(0).put("content_video", server.address() + "/files/gone.mp4");
      adView = new AdView(activity, "pid1", 0);
      activity.setContentView(adView);
      // Tracking goes through a TrackEvent whose event name is "hit".
      adView.setAdHitBuilder(new TrackEvent((Context) activity) {
         @Override
         public String eventName() {
            return "hit";
         }
      });
      adView.setAdViewListener(new Recorder());
      LoadOptionsBuilder options = new LoadOptionsBuilder();
      options.maxRetries = 2;
      adView.applyAdConfig(reply[0], options.build());
   }

   private boolean hit(String part) {
      return server.requests().stream().anyMatch(r -> r.contains(part));
   }

   private void waitFor(BooleanSupplier done) throws InterruptedException {
      // Up to 500 rounds of a looper idle and a 20 ms sleep, about 10 seconds. A final idle runs
      // anything posted during the last sleep before the check. A failure prints the events and
      // the server requests.
      for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
         shadowOf(Looper.getMainLooper()).idle();
         Thread.sleep(20);
      }
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(events + " " + server.requests(), done.getAsBoolean());
   }

   private class Recorder implements AdEventListener {
      public void onAdReceived(AdVideoModel model) { events.add("received " + model.getAdId()); }
      public void onAdError(ErrorCode3 error) { events.add("error " + error); }
      public void onAdOpened() { events.add("opened"); }
      public void onAdDismissed(AdVideoModel model) { events.add("dismissed"); }
      public void onAdClicked() { events.add("clicked"); }
      /**
       * Left empty, so load completion adds nothing to the event list.
       */
      public void onAdLoaded(AdView view) { }
      public void onAdCompleted() { events.add("completed"); }
   }
}
