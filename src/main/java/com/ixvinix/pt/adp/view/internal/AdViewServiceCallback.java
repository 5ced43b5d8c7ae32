package com.ixvinix.pt.adp.view.internal;

import com.ixvinix.pt.adp.view.TWMAdRequest;

/**
 * Receives the errors of an ad request.
 */
public interface AdViewServiceCallback {
    void noticeError(TWMAdRequest.ErrorCode errorCode);
}
