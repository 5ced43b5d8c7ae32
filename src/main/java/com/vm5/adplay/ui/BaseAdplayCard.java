/*
 * Fits a card to a screen of the given size and orientation and derives the inner content size
 * that subclasses lay out against. When the screen is too square, the constructor first trims the
 * long side. It then takes a fixed share of the height for an inner box in a 16:9 or 9:16 ratio.
 * onShow, onHide and onRelease are empty hooks.
 */
package com.vm5.adplay.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.FrameLayout;

/**
 * End Page 為 FrameLayout
 */
public class BaseAdplayCard extends FrameLayout {

    public BaseAdplayCard(Context context, int width, int height, int orientation) {
        super(context);
        mContext = context;
        mWidth = width;
        mHeight = height;
        mOrientation = orientation;

        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // E.g. landscape 1000x800: 1000 < 1328, so height becomes 600.
            mAdjusted = (mWidth < mHeight * 1.66) ? true : false;
            if (mAdjusted)
                mHeight = mWidth * 3 / 5;
        } else {
            mAdjusted = (mHeight < mWidth * 1.66) ? true : false;
            if (mAdjusted)
                mWidth = mHeight * 9 / 16;
        }

        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // With height 600, inner height is (int)543.6 = 543 and inner width is 543*16/9 = 965.
            mInnerHeight = (int) (mHeight * 0.906);
            mInnerWidth = (mInnerHeight * 16 / 9);
        } else {
            mInnerHeight = (int) (mHeight * 0.933);
            mInnerWidth = (mInnerHeight *  9/ 16);
        }
    }

    public final int getInnerWidth() {
        return mInnerWidth;
    }

    public final int getInnerHeight() {
        return mInnerHeight;
    }

    public final boolean isAdjusted() {
        return mAdjusted;
    }

    /**
     * Method callback
     */
    public void onShow() {
    }

    /**
     * Method callback
     */
    public void onHide() {
    }

    /**
     * Method callback
     */
    public void onRelease() {
    }

    protected int mWidth;
    protected int mHeight;
    protected Context mContext;
    protected int mOrientation;
    private boolean mAdjusted;
    public int mInnerHeight;
    public int mInnerWidth;
}
