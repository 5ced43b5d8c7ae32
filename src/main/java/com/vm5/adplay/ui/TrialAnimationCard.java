/*
 * Shows a text label that zooms in from five times its size while fading in over one second, then
 * holds for another half second. setText, setLanguage and setAnimationListener store values that
 * buildAnimation reads, so they must come first, and buildAnimation must run before onShow because
 * onShow starts the set it creates.
 */
package com.vm5.adplay.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import unnamed.DebugLog;

public class TrialAnimationCard extends BaseAdplayCard
{
	private String language = "en";
	private String text;
	private Animation.AnimationListener animationListener;
	private AnimationSet animationSet;

	public TrialAnimationCard(Context c, int w, int h, int orientation)
	{
		super(c, w, h, orientation);
		DebugLog.logDebugTagged("TrialAnimationCard", "TrialAnimationCard create");
	}

	@Override
	public final void onShow()
	{
		startAnimation(animationSet);
	}

	@Override
	public final void onHide()
	{}

	public final void buildAnimation()
	{
		DebugLog.logDebugTagged("TrialAnimationCard", "TrialAnimationCard init");
		Animation scaleIn =
				new ScaleAnimation(
						5, 1, 5, 1,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
		scaleIn.setDuration(1000);
		Animation fadeIn =
				new AlphaAnimation(0, 1);
		fadeIn.setDuration(1000);
		Animation fadeTo =
				new AlphaAnimation(1, 1);
		// An alpha from 1 to 1 changes nothing visible but stretches the set to 1.5 seconds, so
		// the end callback fires after a half-second hold.
		fadeTo.setStartOffset(1000);
		fadeTo.setDuration(500);
		animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleIn);
		animationSet.addAnimation(fadeIn);
		animationSet.addAnimation(fadeTo);

		int w = 0;
		int h = 0;
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			// Landscape uses a third of the width and 9 percent of the full height; portrait uses
			// half the width and a quarter of that, so width 1080 gives 540 by 135, and "jp"
			// raises 135 to 202 after truncation.
			w = mInnerWidth / 3;
			h = (int) (mHeight * 0.09);
		}
		else
		{
			w = mInnerWidth / 2;
			h = w / 4;
		}
		if (language.equals("jp"))
		{
			h *= 1.5;
		}

		FrameLayout.LayoutParams params =
				new FrameLayout.LayoutParams(w, h, Gravity.CENTER);
		AutoResizeTextView textView = new AutoResizeTextView(mContext);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		textView.setTextSize(100);
		textView.setTextColor(0xFFFFFFFF);
		textView.setShadowLayer(1f, 2f, 2f, 0xFF888888);
		addView(textView, params);
		// The listener is read here only, so one set after buildAnimation is never attached.
		animationSet.setAnimationListener(animationListener);
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public void setAnimationListener(Animation.AnimationListener l)
	{
		animationListener = l;
	}
}
