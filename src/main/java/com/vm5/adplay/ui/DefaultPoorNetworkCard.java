/*
 * Builds a bar along the top of the card: a background view in the accent colour, and over it a
 * horizontal row that centres a wifi icon and a white text. The bar and its contents are sized as
 * fractions of the card. onShow starts fadeOutAnimation on the whole card, after giving both fades
 * new listeners built with this card. onHide removes those listeners and cancels both fades.
 */
package com.vm5.adplay.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.ColorPalette;
import unnamed.PoorNetworkSlideListener;
import unnamed.PoorNetworkFadeListener;

/**
 * Poor network card: a bar with a wifi icon and a text message,
 * which fades out and in while the card is shown.
 */
public class DefaultPoorNetworkCard extends BaseAdplayCard {

	/**
	 * Created once and reused: on each call, onShow resets both animations and sets their duration
	 * from animDuration.
	 */
	public Animation fadeOutAnimation = new AlphaAnimation(1, 0);
	public Animation fadeInAnimation = new AlphaAnimation(0, 1);

	private int animDuration = 1000;

	private DefaultPoorNetworkCard selfCard;
	private ImageView bgImage;
	private ImageView wifiIconImage;
	private AutoResizeTextView textView;

	public DefaultPoorNetworkCard(Context context, int width, int height,
			int orientation) {
		super(context, width, height, orientation);
		selfCard = this;
		LinearLayout containerBar = new LinearLayout(mContext);

		bgImage = new ImageView(mContext);
		wifiIconImage = new ImageView(mContext);
		textView = new AutoResizeTextView(mContext);

		int plgpH;
		// The bar height comes from the card height, not from the inner size; for example, portrait
		// with a height of 1080 gives 59 px.
		if(this.mOrientation == Configuration.ORIENTATION_LANDSCAPE)
			 plgpH = (int) (mHeight * 0.104);
		else 
			 plgpH = (int) (mHeight * 0.055);
		
		// The row matches the bar height, so its centred content sits inside the coloured
		// background.
		final LinearLayout.LayoutParams rootPlgp1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, plgpH, 17.0f);

		final LayoutParams plgp1 = new LayoutParams(LayoutParams.MATCH_PARENT,
				plgpH);

		bgImage.setBackgroundColor(ColorPalette.accentColor);

		// Add to main frame
		addView(bgImage, plgp1);

		int wiW;
		int wiH;
		
		// The icon is 83.3 percent as tall as it is wide. A portrait inner width of 1000 gives an
		// icon of 63 by 52.
		if(this.mOrientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			wiW = (int) (mInnerWidth * 0.033);
			wiH = (int) (wiW * .833);
		}
		else {
			wiW = (int) (mInnerWidth * 0.063);
			wiH = (int) (wiW * .833);
		}
		
		final LayoutParams plgp2 = new LayoutParams(wiW, wiH);

		containerBar.addView(wifiIconImage, plgp2);

		int txtLeftMargin;
		// The text padding is half of the icon's width share: 31 px for a portrait inner width of
		// 1000.
		if(this.mOrientation == Configuration.ORIENTATION_LANDSCAPE)
			 txtLeftMargin = (int) (mInnerWidth * .033 * 0.5);
		else 
			 txtLeftMargin = (int) (mInnerWidth * .063 * 0.5);


		final LayoutParams plgp3 = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// The size is in scaled pixels, the unit setTextSize uses by default.
		textView.setTextSize(100);
		textView.setTextColor(Color.WHITE);
		textView.setPadding(txtLeftMargin, 0, 0, 0);

		containerBar.addView(textView, plgp3);
		containerBar.setOrientation(LinearLayout.HORIZONTAL);
		containerBar.setGravity(Gravity.CENTER);

		addView(containerBar, rootPlgp1);

	}

	@Override
	public final void onShow() {
		fadeOutAnimation.reset();
		fadeInAnimation.reset();

		fadeOutAnimation.setDuration(animDuration);
		fadeInAnimation.setDuration(animDuration);

		fadeOutAnimation.setAnimationListener(new PoorNetworkSlideListener(this));

		fadeInAnimation.setAnimationListener(new PoorNetworkFadeListener(this));

		// The fade runs on the whole card, so the bar and its contents fade together.
		selfCard.startAnimation(fadeOutAnimation);
	}

	@Override
	public final void onHide() {
		// The listeners are removed first, because cancel reports the end of a running animation
		// and that report would reach them.
		if (fadeOutAnimation != null)
			fadeOutAnimation.setAnimationListener(null);
		if (fadeInAnimation != null) {
			fadeInAnimation.setAnimationListener(null);
			fadeInAnimation.cancel();
		}
		if (fadeOutAnimation != null)
			fadeOutAnimation.cancel();

		selfCard.clearAnimation();
	}

	public void setBgImage(Drawable image) {
		if (bgImage != null)
			bgImage.setImageDrawable(image);
	}
	
	public void setText(CharSequence s) {
		if (textView != null)
			textView.setText(s);
	}
	
	public void setWifiIconImage(Drawable image) {
		if (wifiIconImage != null)
			wifiIconImage.setImageDrawable(image);
	}

	public static DefaultPoorNetworkCard getSelfCard(
			DefaultPoorNetworkCard defaultPoorNetworkCard) {
		return defaultPoorNetworkCard.selfCard;
	}
}
