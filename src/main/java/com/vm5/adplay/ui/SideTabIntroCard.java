/*
 * Builds a side-tab intro card whose card, two tab frames, logos and tip text are sized and placed
 * from the inner width and height times ThemeColors ratios. onShow creates all the slide, scale,
 * pulse and burst animations and starts the card's slide-up. The listener classes each receive
 * this card and use the static accessors, such as getSlideInRightAnim, getPulseUpAnim,
 * setReadyToPlay and tickCountdown, to drive later steps. fadeOut runs only after readyToPlay is
 * set and starts the exit animations. onRelease, also reached through onHide, detaches and nulls
 * every animation field and cancels the countdown timer, so onShow must run again before the
 * animations exist.
 */
package com.vm5.adplay.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;

import unnamed.Guard;
import unnamed.SideTabAutoHideListener;
import unnamed.SideTabCollapseListener;
import unnamed.SideTabCountdownTask;
import unnamed.SideTabExpandListener;
import unnamed.SideTabHideListener;
import unnamed.SideTabMessageHandler;
import unnamed.SideTabPulseListener;
import unnamed.SideTabRepeatListener;
import unnamed.SideTabResetListener;
import unnamed.SideTabShowListener;
import unnamed.SideTabSlideAnimation;
import unnamed.SideTabSwapListener;
import unnamed.ThemeColors;

public class SideTabIntroCard extends DefaultIntroCard
{
	private Animation slideUpAnim;
	private Animation slideInRightAnim;
	private Animation slideInLeftAnim;
	private Animation slideDownAnim;
	private Animation slideOutRightAnim;
	private Animation slideOutLeftAnim;
	private AnimationSet burstAnim;
	private Animation cornerZoomAnim;
	private Animation scaleInAnim;
	private Animation scaleInShortAnim;
	private Animation pulseUpAnim;
	private Animation pulseDownAnim;
	/**
	 * Created lazily by startCountdown and cancelled and nulled by stopCountdown, so a non-null
	 * value means a countdown may be scheduled.
	 */
	private Timer autoStartTimer;
	private long autoStartDelayMills;
	/**
	 * Whole seconds left, derived from autoStartDelayMills by integer division and lowered by
	 * tickCountdown.
	 */
	private long autoStartCountdown;
	private boolean animating;
	private boolean introDone;
	/**
	 * Gates fadeOut; fadeOut clears it, so the exit sequence runs once per time it is set to true.
	 */
	private boolean readyToPlay;
	private Guard layoutCallback;

	protected SideTabIntroCard()
	{
		super(null, 0, 0, 0);
	}

	@Override
	public final void onShow()
	{
		// params
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				(int) (mInnerWidth * ThemeColors.getCardWidthRatio(false)),
				(int) (mInnerHeight * ThemeColors.getCardHeightRatio(false)));
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		// A negative bottom margin equal to the full inner height starts the card below the
		// visible area, and slideUpAnim then moves it into place.
		params.bottomMargin = -mInnerHeight;
		// anim
		slideUpAnim =
				new SideTabSlideAnimation(
						this,
						null,
						(mInnerWidth - (int) (mInnerWidth * ThemeColors.getCardWidthRatio(false))) / 2,
						(mInnerWidth - (int) (mInnerWidth * ThemeColors.getCardWidthRatio(false))) / 2,
						mInnerHeight,
						(int) (mInnerHeight * ThemeColors.getCardTopRatio(false)),
						1,
						(byte) 0);
		// Card x stays centred: with inner width 1000 and a width ratio of 0.8 the card is 800
		// wide and sits at x 100, while y moves from the bottom edge up to the card-top ratio.
		SideTabSlideAnimation.configure(
				(SideTabSlideAnimation) slideUpAnim,
				3,
				(int) (mInnerWidth * ThemeColors.getCardWidthRatio(false)),
				(int) (mInnerHeight * ThemeColors.getCardHeightRatio(false)));
		slideUpAnim.setAnimationListener(
				new SideTabShowListener(this));
		// anim
		slideDownAnim =
				new SideTabSlideAnimation(
						this,
						null,
						(mInnerWidth - (int) (mInnerWidth * ThemeColors.getCardWidthRatio(false))) / 2,
						(mInnerWidth - (int) (mInnerWidth * ThemeColors.getCardWidthRatio(false))) / 2,
						(int) (mInnerHeight * ThemeColors.getCardTopRatio(false)),
						11 * mInnerHeight / 10,
						1,
						(byte) 0);
		// slideDownAnim ends at 11/10 of the inner height, for example at y 1100 for a height of
		// 1000, so the card finishes wholly past the bottom edge; it has no listener of its own.
		SideTabSlideAnimation.configure(
				(SideTabSlideAnimation) slideDownAnim,
				3,
				(int) (mInnerWidth * ThemeColors.getCardWidthRatio(false)),
				(int) (mInnerHeight * ThemeColors.getCardHeightRatio(false)));
		// params
		FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
				(int) (mInnerWidth * ThemeColors.getTabWidthRatio(false)),
				(int) (mInnerHeight * ThemeColors.getTabHeightRatio(false) * 1.5));
		params1.gravity = Gravity.END | Gravity.BOTTOM;
		// The margin puts the frame's bottom edge where a tab at the tab-top ratio ends: with
		// height 1000, top 0.6 and tab height 0.1 the margin is 300, so the bottom edge is at 700;
		// the frame is 1.5 tab heights tall, so it reaches up to 550.
		params1.bottomMargin =
				(int) (mInnerHeight
						* (1 - ThemeColors.getTabTopRatio(false)
								- ThemeColors.getTabHeightRatio(false)));
		// params
		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
				(int) (mInnerWidth * ThemeColors.getTabWidthRatio(false)),
				(int) (mInnerHeight * ThemeColors.getTabHeightRatio(false)));
		params2.gravity = Gravity.END | Gravity.TOP;
		// A top margin of twice the inner height starts the right tab frame far below the visible
		// area; params3 does the same for the left frame.
		params2.topMargin = 2 * mInnerHeight;
		// anim
		slideInRightAnim =
				new SideTabSlideAnimation(
						this,
						null,
						mInnerWidth,
						mInnerWidth - (int) (mInnerWidth * ThemeColors.getTabWidthRatio(false)),
						(int) (mInnerHeight * ThemeColors.getTabTopRatio(false)),
						(int) (mInnerHeight * ThemeColors.getTabTopRatio(false)),
						1,
						(byte) 0);
		// The right tab moves from x equal to the inner width, just off the right edge, to width
		// minus tab width, flush with the edge, at a fixed y; slideOutRightAnim below runs the
		// same path in reverse.
		SideTabSlideAnimation.configure(
				(SideTabSlideAnimation) slideInRightAnim,
				0,
				(int) (mInnerWidth * ThemeColors.getTabWidthRatio(false)),
				(int) (mInnerHeight * ThemeColors.getTabHeightRatio(false)));
		slideInRightAnim.setAnimationListener(
				new SideTabExpandListener(this));
		// anim
		slideOutRightAnim =
				new SideTabSlideAnimation(
						this,
						null,
						mInnerWidth - (int) (mInnerWidth * ThemeColors.getTabWidthRatio(false)),
						mInnerWidth,
						(int) (mInnerHeight * ThemeColors.getTabTopRatio(false)),
						(int) (mInnerHeight * ThemeColors.getTabTopRatio(false)),
						1,
						(byte) 0);
		SideTabSlideAnimation.configure(
				(SideTabSlideAnimation) slideOutRightAnim,
				0,
				(int) (mInnerWidth * ThemeColors.getTabWidthRatio(false)),
				(int) (mInnerHeight * ThemeColors.getTabHeightRatio(false)));
		// params
		FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(
				(int) (mInnerWidth * ThemeColors.getTabWidthRatio(false)),
				(int) (mInnerHeight * ThemeColors.getTabHeightRatio(false)));
		params3.gravity = Gravity.START | Gravity.TOP;
		params3.topMargin = 2 * mInnerHeight;
		// anim
		slideInLeftAnim =
				new SideTabSlideAnimation(
						this,
						null,
						-(int) (mInnerWidth * ThemeColors.getTabWidthRatio(false)),
						0,
						(int) (mInnerHeight * ThemeColors.getTabTopRatio(false)),
						(int) (mInnerHeight * ThemeColors.getTabTopRatio(false)),
						1,
						(byte) 0);
		// The left tab moves from minus the tab width, just off the left edge, to x 0;
		// slideOutLeftAnim reverses this and carries the auto-hide listener.
		SideTabSlideAnimation.configure(
				(SideTabSlideAnimation) slideInLeftAnim,
				1,
				(int) (mInnerWidth * ThemeColors.getTabWidthRatio(false)),
				(int) (mInnerHeight * ThemeColors.getTabHeightRatio(false)));
		slideInLeftAnim.setAnimationListener(
				new SideTabCollapseListener(this));
		// anim
		slideOutLeftAnim =
				new SideTabSlideAnimation(
						this,
						null,
						0,
						-(int) (mInnerWidth * ThemeColors.getTabWidthRatio(false)),
						(int) (mInnerHeight * ThemeColors.getTabTopRatio(false)),
						(int) (mInnerHeight * ThemeColors.getTabTopRatio(false)),
						1,
						(byte) 0);
		SideTabSlideAnimation.configure(
				(SideTabSlideAnimation) slideOutLeftAnim,
				1,
				(int) (mInnerWidth * ThemeColors.getTabWidthRatio(false)),
				(int) (mInnerHeight * ThemeColors.getTabHeightRatio(false)));
		slideOutLeftAnim.setAnimationListener(
				new SideTabAutoHideListener(this));
		// params
		int size = (int) (mInnerWidth * ThemeColors.getLogoSizeRatio(false));
		int margin = (int) (mInnerWidth * ThemeColors.getLogoMarginRatio(false));
		FrameLayout.LayoutParams params4 =
				new FrameLayout.LayoutParams(size, size);
		FrameLayout.LayoutParams params5 =
				new FrameLayout.LayoutParams(size, size);
		params4.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
		params5.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
		// The two logo slots are equal squares with the same margin, one against the right edge
		// and one against the left.
		params4.rightMargin = margin;
		params5.leftMargin = margin;
		// anim
		scaleInAnim =
				new ScaleAnimation(
						0, 1, 0, 1,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
		scaleInAnim.setDuration(200);
		// scaleInAnim and scaleInShortAnim both grow from zero to full size about the view centre
		// in 200 ms; only scaleInAnim reports to a listener.
		scaleInAnim.setAnimationListener(
				new SideTabSwapListener(this));
		// anim
		scaleInShortAnim =
				new ScaleAnimation(
						0, 1, 0, 1,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
		scaleInShortAnim.setDuration(200);
		// anim
		pulseUpAnim =
				new ScaleAnimation(
						1, 1.5f, 1, 1.5f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
		pulseUpAnim.setDuration(500);
		// pulseUpAnim waits 500 ms, then grows to 1.5 times over 500 ms; pulseDownAnim returns to
		// full size, and the listeners on each can fetch the other through getPulseUpAnim and
		// getPulseDownAnim.
		pulseUpAnim.setStartOffset(500);
		// pulseDown
		pulseDownAnim =
				new ScaleAnimation(
						1.5f, 1, 1.5f, 1,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
		pulseDownAnim.setDuration(500);
		// listener
		pulseUpAnim.setAnimationListener(
				new SideTabPulseListener(this));
		pulseDownAnim.setAnimationListener(
				new SideTabRepeatListener(this));
		// anim
		cornerZoomAnim =
				new SideTabSlideAnimation(
						this,
						null,
						mInnerWidth - size - (int) (mInnerWidth * ThemeColors.getLogoMarginRatio(false)),
						(mInnerWidth - size) / 2,
						(int) (mInnerHeight * ThemeColors.getLogoTopRatio(false)),
						(int) (mInnerHeight * ThemeColors.getLogoTopRatio(false)),
						0,
						(byte) 0);
		cornerZoomAnim.setDuration(500);
		cornerZoomAnim.setStartOffset(500);
		cornerZoomAnim.setAnimationListener(
				new SideTabResetListener(this));
		// anim
		AnimationSet scaleAndFade = new AnimationSet(false);
		ScaleAnimation scale =
				new ScaleAnimation(
						1, 5, 1, 5,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation fade =
				new AlphaAnimation(1, 0);
		scaleAndFade.addAnimation(scale);
		scaleAndFade.addAnimation(fade);
		scaleAndFade.setDuration(500);
		scaleAndFade.setAnimationListener(
				new SideTabHideListener(this));
		burstAnim = scaleAndFade;
		// params
		FrameLayout.LayoutParams params6 =
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
		FrameLayout.LayoutParams params7 = new FrameLayout.LayoutParams(
				(int) (mInnerWidth * ThemeColors.getTipWidthRatio(false)),
				(int) (mInnerHeight * ThemeColors.getTipHeightRatio(false)));
		params7.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		params7.bottomMargin = (int) (mInnerHeight * ThemeColors.getTipBottomRatio(false));
		((FrameLayout) null).setLayoutParams(params);
		((FrameLayout) null).setLayoutParams(params2);
		((FrameLayout) null).setLayoutParams(params3);
		((View) null).setLayoutParams(params1);
		((View) null).setAlpha(0f);
		((ImageView) null).setLayoutParams(params4);
		((ImageView) null).setLayoutParams(params5);
		((ImageView) null).setLayoutParams(params6);
		((ImageView) null).setLayoutParams(params6);
		((ImageView) null).setLayoutParams(params6);
		((ImageView) null).setLayoutParams(params6);
		((TextView) null).setLayoutParams(params7);
		((TextView) null).setTextColor(ThemeColors.getAccentColor());
		((TextView) null).setText("");
		((TextView) null).setGravity(Gravity.CENTER);
		((FrameLayout) null).addView(null);
		((FrameLayout) null).addView(null);
		((FrameLayout) null).addView(null);
		((FrameLayout) null).addView(null);
		((FrameLayout) null).addView(null);
		((FrameLayout) null).addView(null);
		addView(null);
		addView(null);
		addView(null);
		addView(null);
		addView(null);
		((FrameLayout) null).startAnimation(slideUpAnim);
	}

	@Override
	public final void onHide()
	{
		onRelease();
	}

	@Override
	public final void onRelease()
	{
		// Listeners and visibility are cleared first so clicks stop reaching the card before its
		// views and animations are torn down.
		setOnClickListener(null);
		setPlayBtnListener(null);
		setVisibility(INVISIBLE);
		removeAllViews();
		if (slideUpAnim != null)
		{
			// Each listener is removed before the field is nulled, so an animation that is still
			// running cannot call back into this card; the null checks make a second call skip
			// every block.
			slideUpAnim.setAnimationListener(null);
			slideUpAnim = null;
		}
		if (slideDownAnim != null)
		{
			slideDownAnim.setAnimationListener(null);
			slideDownAnim = null;
		}
		if (slideInRightAnim != null)
		{
			slideInRightAnim.setAnimationListener(null);
			slideInRightAnim = null;
		}
		if (slideOutRightAnim != null)
		{
			slideOutRightAnim.setAnimationListener(null);
			slideOutRightAnim = null;
		}
		if (slideInLeftAnim != null)
		{
			slideInLeftAnim.setAnimationListener(null);
			slideInLeftAnim = null;
		}
		if (slideOutLeftAnim != null)
		{
			slideOutLeftAnim.setAnimationListener(null);
			slideOutLeftAnim = null;
		}
		if (burstAnim != null)
		{
			burstAnim.setAnimationListener(null);
			burstAnim = null;
		}
		if (cornerZoomAnim != null)
		{
			cornerZoomAnim.setAnimationListener(null);
			cornerZoomAnim = null;
		}
		if (scaleInAnim != null)
		{
			scaleInAnim.setAnimationListener(null);
			scaleInAnim = null;
		}
		if (scaleInShortAnim != null)
		{
			scaleInShortAnim.setAnimationListener(null);
			scaleInShortAnim = null;
		}
		if (pulseUpAnim != null)
		{
			pulseUpAnim.setAnimationListener(null);
			pulseUpAnim = null;
		}
		if (pulseDownAnim != null)
		{
			pulseDownAnim.setAnimationListener(null);
			pulseDownAnim = null;
		}
		stopCountdown();
		layoutCallback = null;
	}

	@Override
	public final void fadeOut()
	{
		if (readyToPlay)
		{
			// Clearing readyToPlay first makes any further call do nothing until setReadyToPlay
			// sets it again.
			readyToPlay = false;
			animating = false;
			introDone = true;
			// The countdown is stopped so no countdown task keeps running during the exit
			// animations.
			stopCountdown();
			((ImageView) null).setVisibility(INVISIBLE);
			((FrameLayout) null).removeView(null);
			FrameLayout.LayoutParams params =
					(FrameLayout.LayoutParams) ((ImageView) null).getLayoutParams();
			int size, margin;
			params.gravity = Gravity.START | Gravity.TOP;
			size = (int) (mInnerWidth * ThemeColors.getLogoSizeRatio(false));
			margin = (int) (mInnerWidth * ThemeColors.getLogoMarginRatio(false));
			// The logo is pinned at top-left gravity with leftMargin equal to width minus size
			// minus margin, the same x where cornerZoomAnim begins, so the zoom starts from where
			// the logo is drawn.
			params.leftMargin = mInnerWidth - size - margin;
			params.topMargin = (int) (mInnerHeight * ThemeColors.getLogoTopRatio(false));
			addView(null, params);
			((ImageView) null).startAnimation(cornerZoomAnim);
			((FrameLayout) null).startAnimation(slideDownAnim);
			((FrameLayout) null).startAnimation(slideOutRightAnim);
			((FrameLayout) null).startAnimation(slideOutLeftAnim);
		}
	}

	public void setLayoutCallback(Guard callback)
	{
		layoutCallback = callback;
	}

	public static SideTabMessageHandler getHelper(SideTabIntroCard card)
	{
		return null;
	}

	public static FrameLayout getPlayFrame(SideTabIntroCard card)
	{
		return null;
	}

	public static FrameLayout getTabFrame(SideTabIntroCard card)
	{
		return null;
	}

	public static FrameLayout getExitFrame(SideTabIntroCard card)
	{
		return null;
	}

	public static ImageView getLogoImage(SideTabIntroCard card)
	{
		return null;
	}

	public static ImageView getCardImage(SideTabIntroCard card)
	{
		return null;
	}

	// Sets the ready state to the value passed in.
	public static boolean setReadyToPlay(SideTabIntroCard card, boolean ready)
	{
		card.readyToPlay = ready;
		return ready;
	}

	public static Animation getSlideInRightAnim(SideTabIntroCard card)
	{
		return card.slideInRightAnim;
	}

	public static Animation getScaleInAnim(SideTabIntroCard card)
	{
		return card.scaleInAnim;
	}

	public static boolean isIntroDone(SideTabIntroCard card)
	{
		return card.introDone;
	}

	public static void notifyLayoutCallback(SideTabIntroCard card)
	{
		if (card.layoutCallback != null)
		{
			Guard callback = card.layoutCallback;
			boolean done = card.introDone;
		}
	}

	public static Animation getSlideInLeftAnim(SideTabIntroCard card)
	{
		return card.slideInLeftAnim;
	}

	public static Animation getPulseUpAnim(SideTabIntroCard card)
	{
		return card.pulseUpAnim;
	}

	public static Animation getPulseDownAnim(SideTabIntroCard card)
	{
		return card.pulseDownAnim;
	}

	public static boolean isAnimating(SideTabIntroCard card)
	{
		return false;
	}

	public static AnimationSet getBurstAnim(SideTabIntroCard card)
	{
		return card.burstAnim;
	}

	public static long getAutoStartCountdown(SideTabIntroCard card)
	{
		return card.autoStartCountdown;
	}

	public static long tickCountdown(SideTabIntroCard card)
	{
		// Pre-decrement stores and returns the new value, so a countdown of 5 returns 4.
		return card.autoStartCountdown -= 1;
	}

	@Override
	public void setPlayBtnImage(Drawable imageDrawable)
	{
		setImageIfPresent(null, imageDrawable);
	}

	public void setExitTabImage(Drawable imageDrawable)
	{
		setImageIfPresent(null, imageDrawable);
	}

	@Override
	public void setApkBgImage(Drawable imageDrawable)
	{
		setImageIfPresent(null, imageDrawable);
	}

	public void setWhiteImage(Drawable imageDrawable)
	{
		setImageIfPresent(null, imageDrawable);
	}

	@Override
	public final Bitmap captureBgBitmap()
	{
		return null;
	}

	public static void resetIntro(SideTabIntroCard card)
	{}

	public static void setLayoutMode(SideTabIntroCard card, int mode)
	{}

	public void setExitBtnImage(Drawable imageDrawable)
	{
		setImageIfPresent(null, imageDrawable);
	}

	public void setPlayTabImage(Drawable imageDrawable)
	{
		setImageIfPresent(null, imageDrawable);
	}

	public void setAutoStartDelayMills(long millis)
	{
		autoStartDelayMills = millis;
		// Integer division truncates: 4500 ms gives 4 seconds and any delay under 1000 ms gives 0.
		autoStartCountdown = autoStartDelayMills / 1000;
	}

	private void stopCountdown()
	{
		if (autoStartTimer != null)
		{
			// A cancelled Timer cannot schedule new tasks, so the field is nulled to make
			// startCountdown create a fresh one.
			autoStartTimer.cancel();
			autoStartTimer = null;
		}
	}

	public static void startCountdown(SideTabIntroCard card)
	{
		if (card.autoStartTimer == null)
		{
			card.autoStartTimer = new Timer();
		}
		// The countdown is reset from autoStartDelayMills on every start; the task first runs one
		// second after the call and then once a second at a fixed rate.
		card.autoStartCountdown = card.autoStartDelayMills / 1000;
		card.autoStartTimer.scheduleAtFixedRate(
				// task
				new SideTabCountdownTask(card),
				// delay
				1000,
				// period
				1000);
	}

	private static void setImageIfPresent(ImageView imageView, Drawable imageDrawable)
	{
		// A null view is skipped, so each image setter does nothing when its target view is
		// absent.
		if (imageView != null)
		{
			imageView.setImageDrawable(imageDrawable);
		}
	}

	/**
	 * The same listener is attached to two views, so either can trigger play, and onRelease passes
	 * null here to detach both.
	 */
	public void setPlayBtnListener(OnClickListener l)
	{
		((FrameLayout) null).setOnClickListener(l);
		((View) null).setOnClickListener(l);
	}

	public void setExitBtnListener(OnClickListener l)
	{
		((FrameLayout) null).setOnClickListener(l);
	}
}
