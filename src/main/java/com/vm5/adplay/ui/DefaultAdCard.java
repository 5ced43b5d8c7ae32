/*
 * Builds an ad frame at the adjusted outer size with a top bar. The bar holds a centred title
 * image, a close button at the left and a store button at the right. The bar height is a share of
 * the card height, and each button takes a third of the width. When the base class adjusted the
 * size, a white outline is drawn as the background and stretched past the view's bounds on two
 * opposite sides. The setters hand images and click listeners to these child views.
 */
package com.vm5.adplay.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.widget.ImageView;

import unnamed.DebugLog;

public class DefaultAdCard extends BaseAdplayCard {

    private ImageView closeButton;
    private ImageView storeButton;
    private ImageView titleImage;

    private int mStrokeWidth;

    public DefaultAdCard(Context context, int width, int height, int orientation) {
        super(context, width, height, orientation);

        // 計算 STROKE_WIDTH
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mStrokeWidth = (int) Math.round(mHeight * 0.0024); // 佔高度的千分之二點四
        } else {
            mStrokeWidth = (int) Math.round(mWidth * 0.0024); // 佔寬度的千分之二點四
        }

        DebugLog.logDebugTagged(TAG,
                String.format("width=%d, height=%d", mWidth, mHeight));

        // An adjusted landscape card is centred both ways in its parent. Every other case is only
        // centred horizontally at the top.
        if (isAdjusted() && mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLayoutParams(new LayoutParams(mWidth, mHeight, Gravity.CENTER));
        } else {
            setLayoutParams(new LayoutParams(mWidth, mHeight,
                    Gravity.CENTER_HORIZONTAL));
        }

        // 建立標題
        int titleWidth;
        int barHeight;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // E.g. landscape height 600 gives a 43 px bar and a title width of (int)(14.0125*43) =
            // 602. Portrait height 1600 gives a 72 px bar and a title width of (int)(5.138*72) =
            // 369.
            barHeight = (int) (mHeight * 0.073); // 按钮高度佔7.3%
            titleWidth = (int) (14.0125 * barHeight); // 圖片寬度為高度的 14.0125 倍
        } else {
            barHeight = (int) (mHeight * 0.045); // 按钮高度佔4.5%
            titleWidth = (int) (5.138 * barHeight); // 圖片寬度為高度的 5.138 倍
        }
        LayoutParams params = new LayoutParams(titleWidth, barHeight, Gravity.CENTER_HORIZONTAL);
        titleImage = new ImageView(mContext);
        addView(titleImage, params);

        // 建立關閉按钮
        int buttonWidth = mWidth / 3; // 按钮寬度佔1/3
        // 按钮高度依比例產生
        LayoutParams params1 = new LayoutParams(buttonWidth, barHeight);
        closeButton = new ImageView(mContext);
        // content description
        closeButton.setContentDescription("close_btn");
        // FIT_START here and FIT_END on the store button pin each image to the outer edge of its
        // slot, so both sit against the card's sides.
        closeButton.setScaleType(ImageView.ScaleType.FIT_START);
        addView(closeButton, params1);

        // 建立商店按钮
        LayoutParams params2 = new LayoutParams(buttonWidth, barHeight, Gravity.RIGHT);
        storeButton = new ImageView(mContext);
        // content description
        storeButton.setContentDescription("store_btn");
        storeButton.setScaleType(ImageView.ScaleType.FIT_END);
        addView(storeButton, params2);

        // 調整背景圖層
        if (isAdjusted()) {
            // 產生矩形(框線)
            ShapeDrawable rectshape = new ShapeDrawable(new RectShape());

            // 畫筆
            Paint paint = rectshape.getPaint();
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mStrokeWidth);

            Drawable[] drawables = new Drawable[1];
            drawables[0] = rectshape;

            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            // Negative insets grow the layer by one stroke width beyond the view. In landscape
            // this happens on the left and right, and in portrait on the top and bottom.
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                // left, top, right, bottom
                layerDrawable.setLayerInset(0, -mStrokeWidth, 0, -mStrokeWidth,
                        0);
            } else {
                layerDrawable.setLayerInset(0, 0, -mStrokeWidth, 0,
                        -mStrokeWidth);
            }
            setBackground(layerDrawable);
        }
    }

    public void setAdplayTitleBgImage(Drawable drawable) {
    }

    public void setAdplayTitleImage(Drawable bitmap) {
        if (titleImage != null)
            titleImage.setImageDrawable(bitmap);
    }

    public void setCloseBtnImage(Drawable drawable) {
        if (closeButton != null)
            closeButton.setImageDrawable(drawable);
    }

    /**
     * Listeners attach to the button views, not to the card itself.
     */
    public void setCloseBtnListener(OnClickListener onClickListener) {
        if (closeButton != null)
            closeButton.setOnClickListener(onClickListener);
    }

    public void setStoreBtnImage(Drawable drawable) {
        if (storeButton != null)
            storeButton.setImageDrawable(drawable);
    }

    public void setStoreBtnListener(OnClickListener onClickListener) {
        if (storeButton != null)
            storeButton.setOnClickListener(onClickListener);
    }

    private static final String TAG = "DefaultAdCard";
}
