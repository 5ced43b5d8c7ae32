/*
 * Media player callbacks for a video ad shown in a TWMAdView. When the player is prepared, it
 * applies the mute setting from the record under k(adView), starts playback from the beginning,
 * and adjusts which child view is visible. When playback completes, it posts a new
 * AdRequestRunnable. On an error, it only stops the player.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.ixvinix.pt.adp.view.TWMAdView;
import com.ixvinix.pt.adp.view.internal.AdManager;
import com.ixvinix.pt.adp.view.internal.BaseMediaListener;
import com.ixvinix.pt.adp.view.internal.TWMVideoView;
import com.ixvinix.pt.adp.view.webview.JSWebView;

/**
 * {@inheritDoc}
 * <p>
 * 處理 {@link TWMVideoView} 相關的事件，例如：播放完成、錯誤、準備完成。
 * 
 * @see TWMVideoView
 */
public final class VideoPlayerListener extends BaseMediaListener {
    /**
     * 廣告欄位
     */
    private TWMAdView adView;

    /**
     * 預設建構子
     * 
     * @param adView  廣告欄位
     */
    private VideoPlayerListener(final TWMAdView adView) {
        super();
        this.adView = adView;
    }

    /**
     * 供其他類別建立監聽器，byte 參數不使用
     * 
     * @param adView  廣告欄位
     * @param ignored 不使用
     */
    public VideoPlayerListener(final TWMAdView adView, final byte ignored) {
        this(adView);
    }

    @Override
    public final void onCompletion(final MediaPlayer mp) {
        // The next ad is requested as soon as playback ends. AdRequestRunnable itself skips the
        // request while TWMAdActivity is showing.
        TWMAdView.a(adView, new AdRequestRunnable(adView, (byte) 0));
        adView.post(TWMAdView.a(adView));
    }

    @Override
    public final boolean onError(final MediaPlayer player, final int what, final int extra) {
        final String message = "onError("+what+"/"+extra+") invoked!!";
        player.stop();

        // Returning true tells MediaPlayer the error was handled, so onCompletion is not called
        // and no new request is posted from there.
        return true;
    }

    @Override
    public final void onPrepared(final MediaPlayer mp) {
        TWMAdView.b(adView, "video");

        final String message = "mp.currentPosition : "+mp.getCurrentPosition();
        AdManager.BaseAdUnit adUnit = AdManager.getInstance().get(TWMAdView.k(adView));
        // The player is muted unless the record says otherwise: a missing isMute entry also mutes.
        // If no record is found at all, the volume is left unchanged.
        if (adUnit != null) {
            Boolean isMute = ((Boolean) adUnit.get("isMute"));
            if (isMute != null) {
                final String muteMessage = "isMute ? " + isMute.booleanValue();
                if (isMute) {
                    mp.setVolume(0F, 0F);
                }

            }
            else {
                mp.setVolume(0F, 0F);
            }
        }
        // seekTo(0) makes each prepare start playback from the beginning.
        mp.seekTo(0);
        mp.start();

        // Only the last child, which is drawn on top, is checked. If it is a JSWebView, c(adView)
        // is shown and brought to the front and n(adView) is hidden. If it is a TWMVideoView,
        // c(adView) is only made visible.
        if (adView.getChildAt(adView.getChildCount() - 1) instanceof JSWebView) {
            TWMAdView.c(adView).setVisibility(View.VISIBLE);
            adView.bringChildToFront(TWMAdView.c(adView));
            TWMAdView.n(adView).setVisibility(View.GONE);

        }
        else if (adView.getChildAt(adView.getChildCount() - 1) instanceof TWMVideoView) {
            if (TWMAdView.c(adView).getVisibility() != View.VISIBLE) {
                TWMAdView.c(adView).setVisibility(View.VISIBLE);
            }
        }
    }
}
