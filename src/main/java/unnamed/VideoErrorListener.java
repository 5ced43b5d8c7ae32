package unnamed;

import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.TWMVideoAd;
import com.ixvinix.pt.adp.view.internal.AdViewServiceCallback;

/**
 * 處理{@link com.ixvinix.pt.adp.view.TWMVideoAd} 相關應甩出去的錯誤
 */
public final class VideoErrorListener implements AdViewServiceCallback {
    /**
     * 影音廣告元件
     */
    private TWMVideoAd videoAd;

    /**
     * 預設建構子
     * 
     * @param videoAd  影音廣告
     */
    public VideoErrorListener(final TWMVideoAd videoAd) {
        this.videoAd = videoAd;
    }

    /**
     * Every error code is passed to TWMVideoAd.failAd unchanged; nothing is retried or filtered here.
     */
    @Override
    public final void noticeError(final TWMAdRequest.ErrorCode errorCode) {
        final String message = "noticeError("+errorCode+") invoked!! ";
        TWMVideoAd.failAd(videoAd, errorCode);
    }
}
