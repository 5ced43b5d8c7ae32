/*
 * Builds a black card at the base class's inner size, pushed down by a top margin and outlined by
 * a white stroke. Its helpers add children inset by the stroke width so they leave the outline
 * uncovered. The stroke is 0.24% of the adjusted height in landscape or of the width in portrait,
 * rounded. The card's own layout params are set in the constructor.
 */
package com.vm5.adplay.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.View;

import unnamed.DebugLog;

public class BaseInsideCard extends BaseAdplayCard {
    private int mStrokeWidth;

    public BaseInsideCard(Context context, int width, int height, int orientation) {
        super(context, width, height, orientation);

        // getStrokeWidth
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // E.g. height 600 gives round(1.44) = 1. Heights under 209 round to 0, which Paint
            // draws as a one-pixel hairline.
            mStrokeWidth = (int) Math.round(mHeight * 0.0024); // 佔高度的千分之二點四
        } else {
            mStrokeWidth = (int) Math.round(mWidth * 0.0024); // 佔寬度的千分之二點四
        }

        DebugLog.logDebugTagged(TAG, "STROKE_WIDTH = " + mStrokeWidth);

        // 預設黑色背景
        setBackgroundColor(Color.BLACK);

        // 計算 TOP MARGIN
        int topMargin;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Margins use the adjusted height, e.g. 600 * 0.073 = 43.8, truncated to 43.
            topMargin = (int) (mHeight * 0.073); // 邊界寬度佔7.3%
        } else {
            topMargin = (int) (mHeight * 0.045); // 邊界寬度佔4.5%
        }

        // 取得內部 View 大小
        int cardHeight = getInnerHeight();
        int cardWidth = getInnerWidth();

        LayoutParams params = new LayoutParams(cardWidth, cardHeight,
                Gravity.CENTER_HORIZONTAL);
        params.setMargins(0, topMargin, 0, 0);
        setLayoutParams(params);

        // 產生矩形(框線)
        ShapeDrawable rectshape = new ShapeDrawable(new RectShape());
        // 畫筆
        Paint paint = rectshape.getPaint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mStrokeWidth);

        // The stroke rectangle is layered over the black background set above.
        setBackground(new LayerDrawable(new Drawable[] {new ColorDrawable(Color.BLACK), rectshape}));

        DebugLog.logDebugTagged(TAG, String.format("width=%d, height=%d", cardWidth, cardHeight));
    }

    /**
     * 添加 child view 在 card 內部，但是四週會保留 strokeWidth 邊框
     */
    public final void addInsideView(View child) {
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        params.setMargins(mStrokeWidth, mStrokeWidth, mStrokeWidth, mStrokeWidth);

        addView(child, params);
    }

    /**
     * 添加 child view 在 card 內部，但是四週會保留 strokeWidth 邊框
     */
    public final void addInsideViewWithParams(View child, LayoutParams params) {
        // Only width and height are taken from params, each shrunk by twice the stroke, e.g.
        // 300x200 with stroke 1 becomes 298x198. They must be pixel sizes, and any gravity or
        // margins in params are dropped.
        LayoutParams newPs = new LayoutParams(
                params.width - 2 * mStrokeWidth,
                params.height - 2 * mStrokeWidth);

        newPs.setMargins(mStrokeWidth, mStrokeWidth, mStrokeWidth, mStrokeWidth);

        addView(child, newPs);
    }

    private static final String TAG = "BaseInsideCard";
}
