/*
 * Builds the closing screen of an ad from a full-size background image, a rounded card, an app
 * icon, an auto-resizing title and a download button. They are added in that order, so later views
 * draw over earlier ones. Each child's size and top margin are fractions of the inner width and
 * height computed by the base class, with separate figures for landscape and portrait. Three
 * animations are built, each with its own listener object given this card, and onShow starts the
 * first one on the download button.
 */
package com.vm5.adplay.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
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
import unnamed.EndCardFirstAnimListener;
import unnamed.EndCardSecondAnimListener;
import unnamed.EndCardThirdAnimListener;

/**
 * End Page 為 FrameLayout
 */
public class DefaultEndCard extends BaseAdplayCard {

    // 內部物件
    private ImageView apkBgBlurImage;
    /**
     * All five views are created in the constructor, so the null checks in the setters always pass
     * for a constructed card.
     */
    private ImageView endPageImage;
    private ImageView apkIconImage;
    private AutoResizeTextView titleText;
    private ImageView downloadButton;

    // animation
    public Animation fadeAnimation;
    public Animation scaleUpAnimation;
    public Animation bounceAnimation;

    public DefaultEndCard(Context context, int width, int height, int orientation) {
        super(context, width, height, orientation);

        // 參數設定
        int cardHeight;
        int cardWidth;
        int topMargin;

        // 圓角度數
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());

        // RoundRectShape takes eight values, an x and a y radius for each of the four corners,
        // here all 8 dp converted to pixels.
        float[] outerRadii = new float[]{
                radius, radius,
                radius, radius,
                radius, radius,
                radius, radius};

        // 建立 End Page
        LayoutParams params;
        // MATCH_PARENT lets the background image fill the whole card.
        params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        apkBgBlurImage = new ImageView(mContext);
        endPageImage = new ImageView(mContext);
        apkIconImage = new ImageView(mContext);
        downloadButton = new ImageView(mContext);
        titleText = new AutoResizeTextView(mContext);

        // 建立 Animation
        fadeAnimation = new AlphaAnimation(1.0f, 1.0f);
        fadeAnimation.setDuration(500);

        // Pivots at 0.5 relative to the view itself, so the button grows 20% about its centre in
        // 300 ms.
        scaleUpAnimation = new ScaleAnimation(
                1.0f, 1.2f, 1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUpAnimation.setDuration(300);

        // Runs the scale back from 1.2 to 1.0 over 800 ms, with BounceInterpolator making it
        // settle in bounces.
        bounceAnimation = new ScaleAnimation(
                1.2f, 1.0f, 1.2f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounceAnimation.setDuration(800);
        bounceAnimation.setInterpolator(new BounceInterpolator());

        fadeAnimation.setAnimationListener(new EndCardFirstAnimListener(this));
        scaleUpAnimation.setAnimationListener(new EndCardSecondAnimListener(this));
        bounceAnimation.setAnimationListener(new EndCardThirdAnimListener(this));

        // add background blur
        addView(apkBgBlurImage, params);

        // end card
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // E.g. inner 965x543 gives a top margin of (int)78.7 = 78, a card height of (int)426.3
            // = 426 and a width of (int)757.5 = 757.
            topMargin = (int) (mInnerHeight * 0.145); // 圖片頂部邊界
            cardHeight = (int) (mInnerHeight * 0.785); // 320/438
            cardWidth = (int) (mInnerWidth * 0.785); // 568/724
            params = new LayoutParams(cardWidth, cardHeight, Gravity.CENTER_HORIZONTAL);
        } else {
            topMargin = 0;
            cardHeight = (int) (mInnerHeight * 0.623); // 320/514
            cardWidth = (int) (mInnerWidth * 0.865); // 246/284
            // Portrait centres the card both ways with no top margin.
            params = new LayoutParams(cardWidth, cardHeight, Gravity.CENTER);
        }
        // Applies to whichever params the branch picked; portrait's margin of 0 leaves the card
        // centred.
        params.setMargins(0, topMargin, 0, 0);
        // With no inset or inner radii the shape is a solid rounded rectangle. As the view's
        // background it sits under any image given to setEndPageImage.
        ShapeDrawable rectshape = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
        Paint paint = rectshape.getPaint();
        paint.setColor(ColorPalette.lightTextColor);
        endPageImage.setBackground(rectshape);
        addView(endPageImage, params);

        // icon
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            topMargin = (int) (mInnerHeight * 0.046); // 圖片頂部邊界
            // The icon is square, and both sides come from the inner width, e.g. (int)(965*0.151)
            // = 145 in landscape.
            cardHeight = (int) (mInnerWidth * 0.151); // 圖片高度
            cardWidth = cardHeight; // 圖片寬度
        } else {
            topMargin = (int) (mInnerHeight * 0.118); // 圖片頂部邊界
            cardHeight = (int) (mInnerWidth * 0.290); // 圖片高度
            cardWidth = cardHeight; // 圖片寬度
        }
        params = new LayoutParams(cardWidth, cardHeight, Gravity.CENTER_HORIZONTAL);
        params.setMargins(0, topMargin, 0, 0);
        apkIconImage.setScaleType(ImageView.ScaleType.FIT_START);
        addView(apkIconImage, params);

        // title
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            topMargin = (int) (mInnerHeight * 0.347); // title 頂部邊界
            cardHeight = (int) (mInnerHeight * 0.110); // title 高度
            cardWidth = (int) (mInnerWidth * 0.655); // title 寬度
            params = new LayoutParams(cardWidth, cardHeight, Gravity.CENTER_HORIZONTAL);
        } else {
            topMargin = (int) (mInnerHeight * 0.315); // title 頂部邊界
            cardHeight = (int) (mInnerHeight * 0.092); // title 高度
            cardWidth = (int) (mInnerWidth * 0.760); // title 寬度
            params = new LayoutParams(cardWidth, cardHeight, Gravity.CENTER_HORIZONTAL);
        }
        params.setMargins(0, topMargin, 0, 0);
        titleText.setGravity(Gravity.CENTER);
        // TextView.setTextSize(float) reads this as 100 sp.
        titleText.setTextSize(100);
        titleText.setTextColor(ColorPalette.darkTextColor);
        addView(titleText, params);

        // download button
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            topMargin = (int) (mInnerHeight * 0.679); // 按钮頂部邊界
            cardWidth = (int) (mInnerWidth * 0.293); // 按钮寬度
            // The button keeps a 5:2 shape, e.g. landscape inner width 965 gives width 282 and
            // height (int)112.8 = 112.
            cardHeight = (int) (cardWidth * 0.4); // 按钮高度
            params = new LayoutParams(cardWidth, cardHeight, Gravity.CENTER_HORIZONTAL);
        } else {
            topMargin = (int) (mInnerHeight * 0.652); // 按钮頂部邊界
            cardWidth = (int) (mInnerWidth * 0.52); // 按钮寬度
            cardHeight = (int) (cardWidth * 0.4); // 按钮高度
            params = new LayoutParams(cardWidth, cardHeight, Gravity.CENTER_HORIZONTAL);
        }

        // google play button
        params.setMargins(0, topMargin, 0, 0);
        downloadButton.setScaleType(ImageView.ScaleType.FIT_START);
        downloadButton.setContentDescription("googleplay_btn");
        addView(downloadButton, params);
    }

    /**
     * Method override 顯示 google play button 動畫
     */
    @Override
    public final void onShow() {
        // Only the first animation is started here; onHide does nothing.
        if (downloadButton != null)
            downloadButton.startAnimation(fadeAnimation);
    }

    @Override
    public final void onHide() {

    }

    public static ImageView getDownloadButton(DefaultEndCard view) {
        return view.downloadButton;
    }

    /**
     * Two overloads set the background view, one from a Bitmap and one from a Drawable.
     */
    public void setApkBgBlurImage(Bitmap bitmap) {
        if (apkBgBlurImage != null)
            apkBgBlurImage.setImageBitmap(bitmap);
    }

    public void setApkBgBlurImage(Drawable drawable) {
        if (apkBgBlurImage != null)
            apkBgBlurImage.setImageDrawable(drawable);
    }

    public void setApkIconImage(Drawable drawable) {
        if (apkIconImage != null)
            apkIconImage.setImageDrawable(drawable);
    }

    public void setDownloadBtnImage(Drawable drawable) {
        if (downloadButton != null)
            downloadButton.setImageDrawable(drawable);
    }

    public void setDownloadBtnListener(OnClickListener onClickListener) {
        if (downloadButton != null)
            downloadButton.setOnClickListener(onClickListener);
    }

    public void setEndPageImage(Drawable drawable) {
        if (endPageImage != null)
            endPageImage.setImageDrawable(drawable);
    }

    public void setTitleText(CharSequence chars) {
        if (titleText != null)
            titleText.setText(chars);
    }
}
