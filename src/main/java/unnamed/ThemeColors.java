/*
 * Every getter is a static lookup with no shared state except the accent color; a true flag
 * selects the first constant and a false flag the second.
 */
package unnamed;

import android.graphics.Color;

/**
 * Fixed theme values: one opaque accent color and the side-tab intro card's twelve layout ratios,
 * each one of two constant fractions of the card's inner width or height, chosen by the flag.
 */
public final class ThemeColors
{
    /**
     * Color.rgb packs the channels with alpha fixed at 255; the value is computed once when the
     * class loads.
     */
    private static final int accentColor = Color.rgb(252, 152, 28);

    /**
     * A true flag gives the whole width, 1; false gives 0.748, so a width of 1000 yields 748.
     */
    public static float getCardWidthRatio(boolean flag)
    {
        float f;
        if(flag)
            f = 1F;
        else
            f = 0.748F;
        return f;
    }

    public static int getAccentColor()
    {
        return accentColor;
    }

    /**
     * For either flag this and getCardHeightRatio add up to 1: 0.181 + 0.819 and 0.291 + 0.709.
     */
    public static float getCardTopRatio(boolean flag)
    {
        float f;
        if(flag)
            f = 0.181F;
        else
            f = 0.291F;
        return f;
    }

    public static float getCardHeightRatio(boolean flag)
    {
        float f;
        if(flag)
            f = 0.819F;
        else
            f = 0.709F;
        return f;
    }

    /**
     * The tab ratios pair as top 0.441 with height 0.239 for true, and top 0.255 with height 0.139
     * for false.
     */
    public static float getTabTopRatio(boolean flag)
    {
        float f;
        if(flag)
            f = 0.441F;
        else
            f = 0.255F;
        return f;
    }

    public static float getTabWidthRatio(boolean flag)
    {
        float f;
        if(flag)
            f = 0.129F;
        else
            f = 0.236F;
        return f;
    }

    /**
     * Tip width, height and bottom are read together: 0.627, 0.167 and 0.643 for true; 0.475,
     * 0.097 and 0.502 for false.
     */
    public static float getTipWidthRatio(boolean flag)
    {
        float f;
        if(flag)
            f = 0.627F;
        else
            f = 0.475F;
        return f;
    }

    public static float getTipHeightRatio(boolean flag)
    {
        float f;
        if(flag)
            f = 0.167F;
        else
            f = 0.097F;
        return f;
    }

    public static float getTabHeightRatio(boolean flag)
    {
        float f;
        if(flag)
            f = 0.239F;
        else
            f = 0.139F;
        return f;
    }

    public static float getTipBottomRatio(boolean flag)
    {
        float f;
        if(flag)
            f = 0.643F;
        else
            f = 0.502F;
        return f;
    }

    /**
     * Logo top, margin and size follow the same flag: 0.505, 0.05 and 0.072 for true; 0.292, 0.09
     * and 0.133 for false.
     */
    public static float getLogoTopRatio(boolean flag)
    {
        float f;
        if(flag)
            f = 0.505F;
        else
            f = 0.292F;
        return f;
    }

    public static float getLogoMarginRatio(boolean flag)
    {
        float f;
        if(flag)
            f = 0.05F;
        else
            f = 0.09F;
        return f;
    }

    public static float getLogoSizeRatio(boolean flag)
    {
        float f;
        if(flag)
            f = 0.072F;
        else
            f = 0.133F;
        return f;
    }

}
