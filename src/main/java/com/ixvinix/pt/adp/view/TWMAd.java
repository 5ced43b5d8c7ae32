package com.ixvinix.pt.adp.view;

/**
 * An ad that loads on request and reports to a TWMAdViewListener.
 */
public interface TWMAd {
    boolean isReady();

    void loadAd(TWMAdRequest adRequest);

    void setAdListener(TWMAdViewListener listener);

    void stopLoading();
}
