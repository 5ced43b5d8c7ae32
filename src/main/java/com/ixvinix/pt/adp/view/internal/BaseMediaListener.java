package com.ixvinix.pt.adp.view.internal;

import android.media.MediaPlayer;

/**
 * The player callbacks a TWMVideoView sets in one go.
 */
public abstract class BaseMediaListener implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
}
