/*
 * Builds an intro card that holds the background image from construction and adds and animates the
 * play button only when onShow runs. onShow places the button just below the inner area and starts
 * moveAnimation, whose listener gets this card. onHide calls fadeOut, which stops the running
 * animations and fades both views out. clearAnimation records the cancel in a flag, and static
 * accessors expose that flag along with the spin animation, the button and the container.
 * onRelease clears the container reference and the move animation, and it must run only once,
 * since a second call dereferences the null container.
 */
package com.vm5.adplay.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.IntroMoveListener;
import unnamed.IntroFadeOutListener;
import unnamed.MarginAnimation2;

/**
 * Intro card: shows a background image and a play button that moves up
 * from the bottom edge to the middle of the card. On hide, the play button
 * scales up and fades out together with the background.
 */
public class DefaultIntroCard extends BaseAdplayCard {

	private MarginAnimation2 moveAnimation;
	private RotateAnimation spinAnimation;
	private AnimationSet fadeOutSet;

	/**
	 * Set only by clearAnimation and read through isAnimationCancelled; nothing here resets it.
	 */
	private boolean animationCancelled = false;

	private FrameLayout container;

	private ImageView apkBgImage;
	private ImageView playBtnImage;

	public DefaultIntroCard(Context context, int width, int height,
			int orientation) {
		super(context, width, height, orientation);
		// The card itself, kept so that onRelease can hide it and then drop the reference.
		// getContainer returns null after that.
		container = this;
		apkBgImage  = new ImageView(mContext);
		playBtnImage = new ImageView(mContext);
		
		playBtnImage.setClickable(false);
		LayoutParams bgParams = new LayoutParams(
				mInnerWidth, 
				mInnerHeight);
		addView(apkBgImage, bgParams);

	}

	@Override
	public void clearAnimation() {
		animationCancelled = true;
		super.clearAnimation();
	}
	@Override
	public void onShow() {

		// ----- starting configure ad intro card -----

		LayoutParams bgParams = new LayoutParams(
				mInnerWidth, 
				mInnerHeight);

		int plgpW;
		int plgpH;
		LayoutParams playBtnParams;
		// The button is a square 30 percent of the inner height in landscape or of the inner width
		// in portrait. A top margin equal to the inner height starts it just below the visible
		// area.
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			plgpW = (int) (mInnerHeight * 0.3);
			plgpH = plgpW;
			playBtnParams = new LayoutParams(plgpW, plgpH, Gravity.CENTER_HORIZONTAL);
			playBtnParams.setMargins(0, mInnerHeight, 0, 0);
		} else {
			plgpW = (int) (mInnerWidth * 0.3);
			plgpH = plgpW;
			playBtnParams = new LayoutParams(plgpW, plgpH, Gravity.CENTER_HORIZONTAL);
			playBtnParams.setMargins(0, mInnerHeight, 0, 0);
		}

		playBtnImage.setScaleType(ImageView.ScaleType.FIT_START);

		
		// addView throws if the button already has a parent, so onShow can run only once per card.
		addView(playBtnImage, playBtnParams);
		
		// ---------- initialize animation ----------

		int moveTarget;
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			// This is the top margin that centres the button vertically: an inner height of 600
			// with a 180 px button gives 300 - 90 = 210.
			moveTarget = (int) (mInnerHeight * .5 - plgpH * 0.5);
			moveAnimation = new MarginAnimation2(playBtnImage, 0, 0,
					mInnerHeight, moveTarget, 0, 700);
		} else {
			moveTarget = (int) (mInnerHeight * .5 - plgpH * 0.5);
			moveAnimation = new MarginAnimation2(playBtnImage, 0, 0,
					mInnerHeight, moveTarget, 0, 700);
		}

		moveAnimation.setAnimationListener(new IntroMoveListener(this));

		// Three full turns every 3 s, repeated forever. It is not started here and is reached
		// through getSpinAnimation.
		spinAnimation = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF,
				.5f, Animation.RELATIVE_TO_SELF, .5f);
		spinAnimation.setDuration(3000);
		spinAnimation.setRepeatCount(Animation.INFINITE);

		playBtnImage.startAnimation(moveAnimation);
	}

	@Override
	public void onHide() {
		fadeOut();
	}

	@Override
	public void onRelease() {
		setOnClickListener(null);
		container.setVisibility(View.INVISIBLE);
		container = null;
		if (apkBgImage != null) {
			apkBgImage.setDrawingCacheEnabled(false);
		}

		if (moveAnimation != null) {
			moveAnimation.setAnimationListener(null);
			moveAnimation.clearView();
			moveAnimation = null;
		}

	}

	public void fadeOut() {
		// The listeners are removed before cancel, because cancel reports a running animation as
		// ended and would otherwise run their end callbacks.
		if (spinAnimation != null)
			spinAnimation.setAnimationListener(null);
		if (moveAnimation != null)
			moveAnimation.setAnimationListener(null);
		if (spinAnimation != null)
			spinAnimation.cancel();
		if (moveAnimation != null)
			moveAnimation.cancel();
		playBtnImage.clearAnimation();
		Animation af2 = new AlphaAnimation(1,0);
		af2.setDuration(600);
		// The background gets its own fade instance, because one Animation object should not drive
		// two views at once.
		Animation af3 = new AlphaAnimation(1,0);
		af3.setDuration(600);
		Animation af = new ScaleAnimation(1, 5.0f, 1, 5.0f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		af.setDuration(600);

		// With false, the fade and the 5x scale each keep their own interpolator. Both run for 600
		// ms, so the button grows and vanishes together.
		fadeOutSet = new AnimationSet(false);
		fadeOutSet.addAnimation(af3);
		fadeOutSet.addAnimation(af);
		fadeOutSet.setAnimationListener(new IntroFadeOutListener(this));

		playBtnImage.startAnimation(fadeOutSet);
		apkBgImage.startAnimation(af2);
	}

	
	public Bitmap captureBgBitmap(){
		if (apkBgImage == null)
			return null;
		// The cache stays enabled until onRelease turns it off. getDrawingCache can return null if
		// the view has not been laid out yet.
		apkBgImage.setDrawingCacheEnabled(true);
		return apkBgImage.getDrawingCache(true);
	}
	
	public void setApkBgImage(Drawable image) {
		if (apkBgImage != null)
			apkBgImage.setImageDrawable(image);
	}

	public void setPlayBtnImage(Drawable ic_intro_play) {
		if (playBtnImage != null)
			playBtnImage.setImageDrawable(ic_intro_play);
	}

	public static boolean isAnimationCancelled(DefaultIntroCard defaultIntroCard) {
		return defaultIntroCard.animationCancelled;
	}

	public static RotateAnimation getSpinAnimation(
			DefaultIntroCard defaultIntroCard) {
		return defaultIntroCard.spinAnimation;
	}

	public static ImageView getPlayBtnImage(DefaultIntroCard defaultIntroCard) {
		return defaultIntroCard.playBtnImage;
	}

	public static FrameLayout getContainer(DefaultIntroCard defaultIntroCard) {
		return defaultIntroCard.container;
	}
}
