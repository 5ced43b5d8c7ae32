/*
 * Runs the adplay flow in the order init, prepare, show. init sets a Recorder callback,
 * initializes AdSdk and waits for the material pack under files/adplay_res. prepare waits until
 * "adplay1" is accepted and the SDK reports ready. show asserts state 0, builds the AdplayActivity
 * from the intent the SDK started, and gives it a video surface. The tests then find cards in the
 * view tree by content description or class while waitFor keeps the main looper in step with the
 * stream threads. setUp reports Wi-Fi and registers H.264 and AAC decoders so the activity can set
 * up playback.
 */
package com.vm5.adplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.vm5.adn.server.LocalAdServer;
import com.vm5.adplay.ui.TrialAnimationCard;

import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.AdCallback;
import unnamed.AdSdk;
import unnamed.CloseReason;
import unnamed.ErrorCode;

@RunWith(RobolectricTestRunner.class)
public class AdplayActivityTest {
   private LocalAdServer server;
   private final List<String> events = new CopyOnWriteArrayList<>();
   private Activity host;
   /**
    * Kept so tearDown can take a shown activity through the rest of its lifecycle.
    */
   private ActivityController<AdplayActivity> shown;

   @Before
   public void setUp() throws Exception {
      server = LocalAdServer.start(0);
      host = Robolectric.buildActivity(Activity.class).setup().get();
      // Robolectric's default network is EDGE, too slow for a streamed game
      shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
      // the decoders a device has; nothing is decoded, the stand-in sends no video
      ShadowMediaCodec.CodecConfig idle = new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> { });
      ShadowMediaCodec.addDecoder("video/avc", idle);
      ShadowMediaCodec.addDecoder("audio/mp4a-latm", idle);
   }

   @After
   public void tearDown() {
      if (shown != null) {
         // Ends the activity's lifecycle before the server stops.
         shown.pause().stop().destroy();
      }
      server.stop();
   }

   @Test
   public void packPrepareAndShowRunTheIntroTrialAndEndCards() throws Exception {
      server.timeLimit = 2;
      AdSdk sdk = prepare();
      File pack = new File(host.getFilesDir(), "adplay_res");
      // The unpacked pack records version "1" and contains the portrait en-US exit image.
      assertEquals("1", new String(Files.readAllBytes(new File(pack, "version.txt").toPath())));
      assertTrue(new File(pack, "portrait/en-US/exit.png").isFile());
      assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/ads/api/sdk/adplay/prepare ") && r.contains("ad_id=adplay1")));

      AdplayActivity activity = show(sdk);
      // The intro card appears and the server has three streams open.
      waitFor(() -> find(activity, "intro_view") != null && server.streamsOpened().size() == 3);
      // A drawn frame is reported before the trial card is expected, and the finish card follows
      // it.
      frameRendered(activity);
      waitFor(() -> find(activity, TrialAnimationCard.class) != null);
      waitFor(() -> find(activity, "finish_view") != null);
      assertTrue(events.contains("loaded adplay1") && events.contains("shown adplay1"));
   }

   @Test
   public void aSlowStreamShowsThePoorNetworkCardThenTheExceptionCard() throws Exception {
      AdplayActivity activity = show(prepare());
      waitFor(() -> server.streamsOpened().size() == 3);
      frameRendered(activity);
      // the stand-in sends no frames: after six checks the stream counts as congested
      waitFor(() -> find(activity, "poornet") != null);
      waitFor(() -> find(activity, "badnet_view") != null);
   }

   @Test
   public void aFailedPrepareReachesTheCallbackAndNothingShows() throws Exception {
      server.prepareError = true;
      AdSdk sdk = init();
      // A failed prepare must still be taken by the handler thread, then reach the callback as
      // ERR_NO_VM and leave the SDK in state -5.
      waitFor(() -> sdk.getIntSetting("adplay1") == 0);
      waitFor(() -> events.contains("error adplay1 " + ErrorCode.ERR_NO_VM));
      assertEquals(-5, sdk.getState());
   }

   private AdSdk init() throws InterruptedException {
      AdSdk sdk = AdSdk.getInstance();
      sdk.setCallback(new Recorder());
      sdk.initialize(host, "app1", "key1");
      // init returns only once version.txt exists, so the pack is fully written before prepare or
      // show.
      waitFor(() -> new File(host.getFilesDir(), "adplay_res/version.txt").exists());
      return sdk;
   }

   private AdSdk prepare() throws InterruptedException {
      AdSdk sdk = init();
      // accepted once the handler thread has taken the "resources ready" message
      waitFor(() -> sdk.getIntSetting("adplay1") == 0);
      // Polled through the method reference until the SDK says the ad is ready.
      waitFor(sdk::isReady);
      return sdk;
   }

   /** show(), then the activity it starts, laid out full screen with its video surface. */
   private AdplayActivity show(AdSdk sdk) throws InterruptedException {
      assertEquals(0, sdk.getState());
      Intent intent = shadowOf(host).getNextStartedActivity();
      // The intent must resolve to a declared activity, not only be started.
      assertNotNull(host.getPackageManager().resolveActivity(intent, 0));
      shown = Robolectric.buildActivity(AdplayActivity.class, intent).setup();
      AdplayActivity activity = shown.get();
      // A visibility value of 0 reports the system bars as shown.
      activity.getWindow().getDecorView().dispatchSystemUiVisibilityChanged(0);
      // the surface a device's renderer would give the video view
      TextureView view = AdplayActivity.getAdView(activity);
      // Hands the player a new SurfaceTexture sized 360 by 640.
      view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 360, 640);
      // from now on frames only as the clock moves, so the cards' endless animations let the looper go idle
      ShadowChoreographer.setPaused(true);
      return activity;
   }

   /** What the screen reports once a decoded frame is drawn. */
   private static void frameRendered(AdplayActivity activity) {
      // Reports an update on the activity's own SurfaceTexture, the same call a renderer makes
      // after drawing a frame.
      AdplayActivity.getAdView(activity).getSurfaceTextureListener().onSurfaceTextureUpdated(AdplayActivity.getSurfaceTexture(activity));
   }

   private static View find(Activity activity, Object what) {
      return find(activity.getWindow().getDecorView(), what);
   }

   /**
    * A depth-first search that returns the first view whose content description equals a String
    * argument or whose exact class equals a Class argument. Subclasses do not match, and null
    * means no match.
    */
   private static View find(View view, Object what) {
      if (what.equals(view.getContentDescription()) || what.equals(view.getClass())) {
         return view;
      }
      if (view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), what);
            if (found != null) {
               return found;
            }
         }
      }
      return null;
   }

   /** Runs the main looper in step with real time (the stream threads run on real time). */
   private void waitFor(BooleanSupplier done) throws InterruptedException {
      boolean ok = false;
      // Up to 400 rounds of 50 ms of looper time plus 50 ms of real sleep, about 20 seconds.
      for (int i = 0; i < 400 && !(ok = done.getAsBoolean()); i++) {
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
         Thread.sleep(50);
      }
      assertTrue(events.toString(), ok);
   }

   /**
    * Turns each callback into a "name adId ..." string, so tests can match whole events with
    * contains.
    */
   private class Recorder implements AdCallback {
      public void onAdLoaded(String adId) { events.add("loaded " + adId); }
      public void onAdClosed(String adId, CloseReason reason, int sec) { events.add("closed " + adId + " " + reason); }
      public void onAdError(String adId, ErrorCode error) { events.add("error " + adId + " " + error); }
      public void onAdShown(String adId) { events.add("shown " + adId); }
      public void onAdReady(String adId) { events.add("ready " + adId); }
   }
}
