/*
 * Error callback for native ad requests that passes each error code unchanged to TWMNativeAd.a,
 * along with the ad given at construction.
 */
package unnamed;

import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.TWMNativeAd;
import com.ixvinix.pt.adp.view.internal.AdViewServiceCallback;

/**
 * 原生廣告無法取得廣告時的處理
 */
public final class NativeErrorListener implements AdViewServiceCallback {
    /**
     * 原生廣告元件
     */
    private TWMNativeAd nativeAd;

    /**
     * 預設建構元
     * 
     * @param nativeAd  原生廣告
     */
    public NativeErrorListener(final TWMNativeAd nativeAd) {
        super();
        this.nativeAd = nativeAd;
    }

    @Override
    public final void noticeError(final TWMAdRequest.ErrorCode errorCode) {
        final String message = "noticeError("+errorCode+") invoked!! ";
        // No filtering or retry happens here, and all handling is left to TWMNativeAd.a.
        TWMNativeAd.a(nativeAd, errorCode);
    }
}
