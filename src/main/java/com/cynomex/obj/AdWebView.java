package com.cynomex.obj;

import android.app.Activity;
import android.graphics.Color;
import android.webkit.WebView;

/** The web view an HTML ad runs in: scripts on, transparent, no scroll bars. */
public class AdWebView extends WebView {
	public AdWebView(Activity activity) {
		super(activity);
		getSettings().setJavaScriptEnabled(true);
		setBackgroundColor(Color.TRANSPARENT);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
	}
}
