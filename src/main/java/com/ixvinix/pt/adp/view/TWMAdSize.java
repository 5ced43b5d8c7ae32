package com.ixvinix.pt.adp.view;

/**
 * Banner sizes in dp; SMART_BANNER takes the full width.
 */
public enum TWMAdSize {
    BANNER(320, 50),
    IAB_BANNER(468, 60),
    IAB_MRECT(300, 250),
    IAB_LEADERBOARD(728, 90),
    SMART_BANNER(-1, 50);

    final int widthDp;
    final int heightDp;

    TWMAdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
