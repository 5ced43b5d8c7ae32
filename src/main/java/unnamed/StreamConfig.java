/*
 * Holds the three stream URLs and the two formats, and setupPipeline turns them into a session's
 * renderers and quality controller. Every source and renderer shares one handler. The quality
 * controller is given the same source objects that the renderers read, so its counters reflect the
 * live streams.
 */
package unnamed;

import android.media.MediaFormat;
import android.os.Handler;

/**
 * 包含了连接需求的相关全部信息
 */
public class StreamConfig {
    final String controlUrl;
    final String videoUrl;
    final String audioUrl;
    MediaFormat videoFormat;
    MediaFormat audioFormat;

    public StreamConfig(String videoUrl, String audioUrl, String controlUrl, MediaFormat videoFormat, MediaFormat audioFormat) {
        this.videoUrl = videoUrl;
        this.audioUrl = audioUrl;
        this.controlUrl = controlUrl;
        this.videoFormat = videoFormat;
        this.audioFormat = audioFormat;
    }

    public void setupPipeline(MediaSession mediaSession, Handler handler) {
        VideoDataSource videoDataSource = new VideoDataSource(mediaSession.getContext(), this.videoUrl, handler);
        AudioDataSource audioDataSource = new AudioDataSource(mediaSession.getContext(), this.audioUrl, handler);
        ControlDataSource ctrlDataSource = new ControlDataSource(mediaSession.getContext(), this.controlUrl, handler);
        MediaCodecVideoRenderer mediaCodecVideoRenderer = new MediaCodecVideoRenderer(videoDataSource, this.videoFormat, handler);
        AudioTrackRenderer audioTrackRenderer = new AudioTrackRenderer(audioDataSource, this.audioFormat, handler);
        // The touch renderer is sized from the video format, so that format must carry width and
        // height; getInteger throws if either is missing.
        MultiTouchRenderer multiTouchRenderer = new MultiTouchRenderer(ctrlDataSource, this.videoFormat.getInteger("width"), this.videoFormat.getInteger("height"), handler);
        QualityController qualityController = new QualityController(videoDataSource, audioDataSource, ctrlDataSource, handler);
        mediaSession.setVideoRenderer(mediaCodecVideoRenderer);
        mediaSession.setAudioRenderer(audioTrackRenderer);
        mediaSession.setTouchRenderer(multiTouchRenderer);
        mediaSession.setQualityController(qualityController);
    }
}
