package com.ixvinix.pt.adp.view;

/**
 * Ad events plus the playback events of a video ad.
 */
public interface TWMVideoAdListener extends TWMAdViewListener {
    void onPrepared();

    void onPlayingVideo();

    void onCompletion();
}
