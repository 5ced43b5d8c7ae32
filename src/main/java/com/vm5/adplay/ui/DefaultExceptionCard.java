/*
 * Builds an error end page on a card whose inner size and orientation come from the base class: a
 * full-size background image, a rounded light panel centred over it, an app icon and a download
 * button, each sized as fractions of the inner width or height. The children are added in that
 * order, so each later view draws over the earlier ones. onShow starts the fade animation on the
 * download button. The three animations each carry a listener built with this card, and the
 * setters fill the four views with images and give the button its click listener.
 */
package com.vm5.adplay.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import unnamed.ColorPalette;
import unnamed.ExceptionCardFadeListener;
import unnamed.ExceptionCardPulseListener;
import unnamed.ExceptionCardBounceListener;

public class DefaultExceptionCard extends BaseAdplayCard {

	private ImageView bgBlurView;
	private ImageView endPageView;
	private ImageView apkIconView;
	private ImageView downloadBtn;

	public Animation fadeAnimation;
	public Animation pulseAnimation;
	public Animation bounceAnimation;

	public DefaultExceptionCard(Context context, int width, int height,
			int orient) {
		super(context, width, height, orient);

		// The eight radii are an x and a y radius for each of the four corners. Each is 8 dp
		// converted to pixels with the screen density, so a density of 2 gives 16 px.
		final float DP8 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				8, getResources().getDisplayMetrics());
		final float radii[] = new float[] { DP8, DP8, DP8, DP8, DP8, DP8, DP8,
				DP8 };

		final LayoutParams rvPlgp1 = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		bgBlurView = new ImageView(mContext);
		endPageView = new ImageView(mContext);
		apkIconView = new ImageView(mContext);
		downloadBtn = new ImageView(mContext);
		
		// Runs from opacity 1 to opacity 1, so it changes nothing visible during its 500 ms.
		fadeAnimation = new AlphaAnimation(1, 1);
		fadeAnimation.setDuration(500);

		// Grows the view from 1 to 1.2 times its size around its own centre in 300 ms.
		// bounceAnimation then shrinks it from 1.2 back to 1 over 800 ms with a bouncing curve.
		pulseAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		pulseAnimation.setDuration(300);

		bounceAnimation = new ScaleAnimation(1.2f, 1, 1.2f, 1,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		bounceAnimation.setDuration(800);
		bounceAnimation.setInterpolator(new BounceInterpolator());

		fadeAnimation.setAnimationListener(new ExceptionCardFadeListener(this));
		pulseAnimation
				.setAnimationListener(new ExceptionCardPulseListener(this));
		bounceAnimation
				.setAnimationListener(new ExceptionCardBounceListener(this));

		bgBlurView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(bgBlurView, rvPlgp1);

		int plWidth;
		int plHeight;
		// The panel takes a larger share of the height in landscape: an inner size of 1000 by 600
		// in landscape gives a panel of 796 by 447.
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			plHeight = (int) (mInnerHeight * 0.745);
			plWidth = (int) (mInnerWidth * 0.796);
		} else {
			plHeight = (int) (mInnerHeight * 0.623);
			plWidth = (int) (mInnerWidth * 0.865);
		}

		final LayoutParams rvPlgp2 = new LayoutParams(plWidth, plHeight,
				Gravity.CENTER);

		final ShapeDrawable rvSHD1 = new ShapeDrawable(new RoundRectShape(radii,
				null, null));

		rvSHD1.getPaint().setColor(ColorPalette.lightTextColor);

		// Set drawable
		endPageView.setBackground(rvSHD1);

		// Add view to main frame
		addView(endPageView, rvPlgp2);

		// set apkIconImage
		LayoutParams plgp;
		// Landscape puts the square icon at fixed left and top offsets. Portrait centres it
		// horizontally and only offsets it from the top. Its side follows the inner width, so an
		// inner width of 1000 gives 151 px in landscape.
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {

			final int lMargin = (int) (mInnerWidth * 0.167);
			final int tMargin = (int) (mInnerHeight * 0.227);
			final int lSide = (int) (mInnerWidth * 0.151);
			plgp = new LayoutParams(lSide, lSide);
			plgp.setMargins(lMargin, tMargin, 0, 0);

		} else {
			final int tMargin = (int) (mInnerHeight * 0.118);
			final int lSide = (int) (mInnerWidth * 0.29);
			plgp = new LayoutParams(lSide, lSide, Gravity.CENTER_HORIZONTAL);
			plgp.setMargins(0, tMargin, 0, 0);
		}
		
		apkIconView.setScaleType(ImageView.ScaleType.FIT_START);
		addView(apkIconView, plgp);

		// set downloadBtn
		int rootWidth;
		int tMargin;
		int rootHeight;
		// The button is always 40 percent as tall as it is wide. A portrait inner size of 1000 by
		// 1600 gives a 520 by 208 button at a top margin of 1043.
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			tMargin = (int) (mInnerHeight * 0.6);
			rootWidth = (int) (mInnerWidth * 0.302);
			rootHeight = (int) (rootWidth * 0.4);
		} else {

			tMargin = (int) (mInnerHeight * 0.652);
			rootWidth = (int) (mInnerWidth * 0.52);
			rootHeight = (int) (rootWidth * 0.4);
		}

		plgp = new LayoutParams(rootWidth, rootHeight, Gravity.CENTER_HORIZONTAL);
		plgp.setMargins(0, tMargin, 0, 0);

		downloadBtn.setScaleType(ImageView.ScaleType.FIT_START);
		downloadBtn.setContentDescription("googleplay_btn");
		addView(downloadBtn, plgp);
	}

	/**
	 * Static access to the private button of the given card.
	 */
	public static ImageView getDownloadBtn(DefaultExceptionCard defaultExceptionCard) {
		return defaultExceptionCard.downloadBtn;
	}

	@Override
	public final void onShow() {
		if (downloadBtn != null)
			downloadBtn.startAnimation(fadeAnimation);
	}

	@Override
	public final void onHide() {
	}

	public void setApkBgBlurImage(Bitmap image) {
		if (bgBlurView != null)
			bgBlurView.setImageBitmap(image);
	}

	public void setApkBgBlurImage(Drawable image) {
		if (bgBlurView != null)
			bgBlurView.setImageDrawable(image);
	}
	
	public void setApkIconImage(Drawable image) {
		if (apkIconView != null)
			apkIconView.setImageDrawable(image);
	}
	
	

	public void setDownloadBtnImage(Drawable image) {
		if (downloadBtn != null)
			downloadBtn.setImageDrawable(image);
	}

	public void setDownloadBtnListener(OnClickListener l) {
		if (downloadBtn != null)
			downloadBtn.setOnClickListener(l);
	}

	public void setEndPageImage(Drawable image) {
		if (endPageView != null)
			endPageView.setImageDrawable(image);
	}

}
