/*
 * Robolectric tests of the TWM banner, interstitial and video ad against a LocalAdServer started
 * on a free port for each test, its address placed in the twm.server system property and cleared
 * again in tearDown. The LoadingWebView shadow makes page loads fire their client callbacks. The
 * shared listener appends each callback to events, so one string check covers order and count.
 * server.received(path) returns the parameter maps sent to a path, which the tests compare key by
 * key.
 */
package com.ixvinix.pt.adp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.VideoView;

import com.ixvinix.pt.adp.standin.LocalAdServer;
import com.ixvinix.pt.adp.view.internal.AdManager;
import com.ixvinix.pt.adp.view.webview.JSWebView;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TWMAdsTest.LoadingWebView.class)
public class TWMAdsTest {
    /** A web view whose pages load: its client hears the page start and finish. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        @Implementation
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            // Fires the client's page-start and page-finish callbacks on each data load, then
            // records the data as the plain shadow does.
            performSuccessfulPageLoadClientCallbacks();
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    private final List<String> events = new CopyOnWriteArrayList<String>();
    private final TWMVideoAdListener listener = new TWMVideoAdListener() {
        public void onReceiveAd(TWMAd ad) { events.add("receive"); }
        public void onFailedToReceiveAd(TWMAd ad, TWMAdRequest.ErrorCode code) { events.add("fail " + code); }
        public void onPresentScreen(TWMAd ad) { events.add("present"); }
        public void onDismissScreen(TWMAd ad) { events.add("dismiss"); }
        public void onLeaveApplication(TWMAd ad) { events.add("leave"); }
        public void onPrepared() { events.add("prepared"); }
        public void onPlayingVideo() { events.add("playing"); }
        public void onCompletion() { events.add("completion"); }
    };
    private LocalAdServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = new LocalAdServer(0);
        System.setProperty("twm.server", server.address());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("twm.server");
        server.stop();
    }

    /**
     * Up to 500 rounds of running queued main-looper tasks and then sleeping 10 ms, about five
     * seconds before the final assert fails; public so the mediation test can reuse it.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Takes the next activity the host started, checks that it is TWMAdActivity, and builds that
     * activity from the same intent through setup.
     */
    private ActivityController<TWMAdActivity> startedAdActivity() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TWMAdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TWMAdActivity.class, intent).setup();
    }

    @Test
    public void bannerLoadsShowsAndReportsAClick() throws Exception {
        TWMAdView view = new TWMAdView(host, TWMAdSize.BANNER, "unit-b");
        host.setContentView(view);
        view.setAdListener(listener);
        view.loadAd(new TWMAdRequest());
        // The banner adds its web view as its only child once the ad has arrived.
        waitFor(() -> view.getChildCount() == 1);
        assertEquals("[receive]", events.toString());
        JSWebView web = (JSWebView) view.getChildAt(0);
        // The ad HTML refers to the image on the test server.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(server.address() + "/media/ad.png"));

        // Taking over a link sends one report and then opens the link as an activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.address() + "/landing");
        waitFor(() -> server.received(LocalAdServer.REPORT_PATH).size() == 1);
        Map<String, String> click = server.received(LocalAdServer.REPORT_PATH).get(0);
        // The click report carries p19 = C and the same p24 as the first ad request.
        assertEquals("C", click.get("p19"));
        assertEquals(server.received(LocalAdServer.AD_PATH).get(0).get("p24"), click.get("p24"));
        assertEquals(server.address() + "/landing", shadowOf(host).getNextStartedActivity().getDataString());
        // Leaving the application is heard after receive.
        assertEquals("[receive, leave]", events.toString());
    }

    @Test
    public void interstitialLoadsShowsAndReportsTheShow() throws Exception {
        TWMInterstitialAd ad = new TWMInterstitialAd(host, "unit-i");
        ad.setAdListener(listener);
        ad.loadAd(new TWMAdRequest());
        waitFor(ad::isReady);
        assertEquals("[receive]", events.toString());

        ad.show();
        ActivityController<TWMAdActivity> controller = startedAdActivity();
        TWMAdActivity screen = controller.get();
        assertEquals(TWMAdActivity.f(screen), TWMAdActivity.m(screen).getParent());
        waitFor(() -> server.received(LocalAdServer.REPORT_PATH).size() == 1);
        // The show report carries p19 = I, and the ad is used up once shown.
        assertEquals("I", server.received(LocalAdServer.REPORT_PATH).get(0).get("p19"));
        assertEquals(false, ad.isReady());

        TWMAdActivity.j(screen).performClick();
        assertTrue(screen.isFinishing());
        controller.destroy();
        // present came when the screen opened and dismiss when it was destroyed.
        assertEquals("[receive, present, dismiss]", events.toString());
    }

    @Test
    public void videoLoadsPlaysAndReportsProgress() throws Exception {
        TWMVideoAd ad = new TWMVideoAd(host, "unit-v");
        ad.setVideoAdListener(listener);
        ad.loadAd(new TWMAdRequest());
        waitFor(() -> events.contains("receive"));
        // the request carried the advertising id, now kept for the next requests
        String adId = host.getSharedPreferences("_tamedia", 0).getString("_adid", "");
        assertTrue(adId.length() > 0);
        // The same value went out as p23 of the first ad request.
        assertEquals(adId, server.received(LocalAdServer.AD_PATH).get(0).get("p23"));

        ad.show();
        ActivityController<TWMAdActivity> controller = startedAdActivity();
        VideoView video = (VideoView) TWMAdActivity.b(controller.get()).getChildAt(0);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/media/ad.wav"));
        // Robolectric never prepares the video, so the prepared listener is called by hand with a
        // new MediaPlayer.
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        // At least two progress reports: the first with p25 = 0, the second with p25 = 1 and p26 =
        // 1000.
        waitFor(() -> server.received(LocalAdServer.VIDEO_REPORT_PATH).size() >= 2);
        List<Map<String, String>> reports = server.received(LocalAdServer.VIDEO_REPORT_PATH);
        assertEquals("0", reports.get(0).get("p25"));
        assertEquals("1", reports.get(1).get("p25"));
        assertEquals("1000", reports.get(1).get("p26"));
        controller.destroy();
        assertEquals("[receive, present, prepared, playing, dismiss]", events.toString());
    }

    @Test
    public void bannerRequestsTheNextAdWhenTheReplySaysSo() throws Exception {
        TWMAdView view = new TWMAdView(host, TWMAdSize.BANNER, "unit-b");
        host.setContentView(view);
        view.loadAd(new TWMAdRequest());
        waitFor(() -> view.getChildCount() == 1);
        String first = TWMAdView.k(view);
        // After 29 s of looper time there is still one ad request; one more second brings the
        // second, so the next request falls due at 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(1, server.received(LocalAdServer.AD_PATH).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> server.received(LocalAdServer.AD_PATH).size() == 2);
        // the new ad's unit replaces the first one's in the store
        waitFor(() -> !first.equals(TWMAdView.k(view)));
        assertNull(AdManager.getInstance().get(first));
    }

    @Test
    public void noFillReachesTheListener() throws Exception {
        // With noFill set, the listener hears exactly fail NO_FILL and the view adds no child.
        server.noFill = true;
        TWMAdView view = new TWMAdView(host, TWMAdSize.SMART_BANNER, "unit-b");
        view.setAdListener(listener);
        view.loadAd(new TWMAdRequest());
        waitFor(() -> !events.isEmpty());
        assertEquals("[fail NO_FILL]", events.toString());
        assertEquals(0, view.getChildCount());
    }
}
