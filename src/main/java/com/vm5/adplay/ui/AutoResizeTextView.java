/*
 * Fits the text to the view by binary search over whole pixel sizes from 1 up to the requested
 * size, asking the sizer whether each candidate fits the padded content box. setTextSize records
 * the requested size as a ceiling instead of applying it, and each text change or resize reruns
 * the search. The result is applied through the superclass setter, so the ceiling is never
 * overwritten by a fitted size.
 */
package com.vm5.adplay.ui;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import unnamed.AutoSizeTextSizer;

/**
 * A text view whose text shrinks to fit its box. The text size set is the largest it takes;
 * AutoSizeTextSizer says whether a size fits.
 */
public class AutoResizeTextView extends TextView {

    private final AutoSizeTextSizer sizer = new AutoSizeTextSizer(this);
    private final RectF available = new RectF();
    /**
     * Ceiling in pixels; starts as the theme's size and changes only through setTextSize.
     */
    private float maxTextSize;
    /**
     * Content width from the last fit; zero until the view has been laid out with a positive size.
     */
    private int widthLimit;

    public AutoResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Converted to pixels because both the search bounds and the final apply use pixel units.
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    /** Takes the largest whole size up to the one set that fits the box; before layout, the size set. */
    private void fitText() {
        if (sizer == null)
            return; // TextView's own constructor
        widthLimit = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (widthLimit <= 0 || height <= 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            return;
        }
        available.set(0, 0, widthLimit, height);
        // Example: a ceiling of 40 searches 1..40; the first probe is 21, and a fit raises low to
        // 21, otherwise high drops to 20. The loop ends with low equal to high, which is 1 when
        // nothing fits.
        int low = 1, high = Math.max(1, (int) maxTextSize);
        while (low < high) {
            int mid = (low + high + 1) / 2;
            if (sizer.checkTextFit(mid, available) < 0)
                low = mid;
            else
                high = mid - 1;
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
    }

    public static TextPaint getTextPaint(AutoResizeTextView view) {
        return view.getPaint();
    }

    public static int getWidthLimit(AutoResizeTextView view) {
        return view.widthLimit;
    }

    public static float getSpacingMult(AutoResizeTextView view) {
        return view.getLineSpacingMultiplier();
    }

    public static float getSpacingAdd(AutoResizeTextView view) {
        return view.getLineSpacingExtra();
    }
}
