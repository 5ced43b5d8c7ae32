package com.ixvinix.pt.adp.view;

/**
 * Events of one ad: received or failed, full screen shown or dismissed, app left for a click.
 */
public interface TWMAdViewListener {
    void onReceiveAd(TWMAd ad);

    void onFailedToReceiveAd(TWMAd ad, TWMAdRequest.ErrorCode errorCode);

    void onPresentScreen(TWMAd ad);

    void onDismissScreen(TWMAd ad);

    void onLeaveApplication(TWMAd ad);
}
