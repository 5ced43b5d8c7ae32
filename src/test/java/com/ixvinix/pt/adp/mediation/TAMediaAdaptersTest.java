/*
 * Checks that the mediation custom-event adapters hand on TWM ads. Each test starts its own
 * LocalAdServer on a free port and puts its address in the twm.server system property, which
 * tearDown clears before stopping the server. The LoadingWebView shadow makes page loads fire
 * their client callbacks. Adapter classes are created by name through reflection, and the
 * listeners record events in a list that the tests poll with TWMAdsTest.waitFor.
 */
package com.ixvinix.pt.adp.mediation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.ixvinix.pt.adp.standin.LocalAdServer;
import com.ixvinix.pt.adp.view.TWMAdActivity;
import com.ixvinix.pt.adp.view.TWMAdsTest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TWMAdsTest.LoadingWebView.class)
public class TAMediaAdaptersTest {
	/**
	 * A copy-on-write list, so reads in waitFor see appends made from any thread.
	 */
	private final List<String> events = new CopyOnWriteArrayList<String>();
	private final MediationAdRequest request = new MediationAdRequest(null, AdRequest.Gender.FEMALE);
	private LocalAdServer server;
	private Activity host;

	@Before
	public void setUp() throws Exception {
		server = new LocalAdServer(0);
		// Set before any ad is requested, so the ad code in this test talks to this server.
		System.setProperty("twm.server", server.address());
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		System.clearProperty("twm.server");
		server.stop();
	}

	private CustomEventInterstitialListener interstitialListener() {
		return new CustomEventInterstitialListener() {
			public void onReceivedAd() { events.add("receive"); }
			public void onFailedToReceiveAd() { events.add("fail"); }
			public void onPresentScreen() { events.add("present"); }
			public void onDismissScreen() { events.add("dismiss"); }
			public void onLeaveApplication() { events.add("leave"); }
		};
	}

	@Test
	public void bannerAdapterHandsOnTheTwmBanner() throws Exception {
		// Loaded by name and created with newInstance, which needs an accessible no-argument
		// constructor.
		final TAMediaBanner banner = (TAMediaBanner) Class.forName("com.ixvinix.pt.adp.mediation.TAMediaBanner").newInstance();
		final View[] got = new View[1];
		banner.requestBannerAd(new CustomEventBannerListener() {
			public void onReceivedAd(View view) { got[0] = view; }
			public void onFailedToReceiveAd() { events.add("fail"); }
			public void onPresentScreen() { }
			public void onDismissScreen() { }
			public void onLeaveApplication() { }
		}, host, "twm", "unit-b", AdSize.IAB_MRECT, request, null);
		// waitFor polls the main looper until the listener has been given a view.
		TWMAdsTest.waitFor(() -> got[0] != null);
		// The view handed on is the adapter's own adView, and no fail was recorded.
		assertEquals(banner.adView, got[0]);
		assertEquals("[]", events.toString());
	}

	@Test
	public void interstitialAdaptersLoadAndShowTheTwmInterstitial() throws Exception {
		// Both interstitial adapters must behave alike: receive, then showInterstitial starts
		// TWMAdActivity.
		for (String name : new String[] { "TAMediaInterstitial", "TAMediaInterstitial3" }) {
			// Cleared for each adapter, so the receive waited on comes from that adapter.
			events.clear();
			CustomEventInterstitial ad = (CustomEventInterstitial) Class.forName("com.ixvinix.pt.adp.mediation." + name).newInstance();
			ad.requestInterstitialAd(interstitialListener(), host, "twm", "unit-i", request, null);
			TWMAdsTest.waitFor(() -> events.contains("receive"));
			ad.showInterstitial();
			assertEquals(TWMAdActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
