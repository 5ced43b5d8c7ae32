/*
 * Builds a full-screen frame in which a web view renders the HTML passed in the intent, with a
 * button in the top-right corner that finishes the activity. Two static flags let other code ask
 * about it: one follows resume and pause, and the other is set from outside through setShowing and
 * cleared on destroy.
 */
package com.gartetec.ads.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.gartetec.ads.internal.AdSession;

/** Shows an interstitial's page full screen, with a close button. */
public class WSAdActivity extends Activity {
	/**
	 * Static, so these flags describe the most recent instance's calls, not a particular activity.
	 */
	private static boolean active = false;
	private static boolean showing = false;

	/** In the foreground. */
	public static boolean isActive() {
		return active;
	}

	/** Asked to show and not yet closed. */
	public static boolean isShowing() {
		return showing;
	}

	public static void setShowing() {
		showing = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		WebView page = new WebView(this);
		// The HTML comes from the extra under AdSession.KEY_PAGE, the same key that
		// AdSession.toBundle writes.
		page.loadDataWithBaseURL(null, getIntent().getStringExtra(AdSession.KEY_PAGE), "text/html", "UTF-8", null);
		root.addView(page);
		Button close = new Button(this);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Added after the web view, and FrameLayout draws later children on top, so the button
		// stays above the page.
		root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		active = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		active = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared on destroy rather than in the button's handler, so closing with Back also ends
		// the showing state.
		showing = false;
	}
}
