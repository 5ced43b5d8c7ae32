/*
 * Decodes the audio stream with the base class's MediaCodec and plays the PCM through an
 * AudioTrack. prepare must run first: it creates the codec, connects the source, starts the track
 * and sets state to 1. start accepts only that state, opens the source and launches a DecodeTask
 * thread that shares stopRequested, audioEnabled, audioTrack and sampleRate with this object. stop
 * only raises the flag that the thread polls, and release tears down the codec, the source and the
 * track.
 */
package unnamed;

import android.media.AudioTrack;
import android.media.MediaFormat;
import android.os.Handler;

public final class AudioTrackRenderer extends MediaCodecRenderer {
    private Thread decodeThread;
    boolean stopRequested = false;
    AudioTrack audioTrack;
    boolean audioEnabled = false;
    int sampleRate;

    public AudioTrackRenderer(DataSource dataSource, MediaFormat mediaFormat, Handler handler) {
        super(dataSource, mediaFormat, handler);
        // Read from the format passed in, so that format must contain this key. The decode loop
        // derives its idle sleep from this rate.
        this.sampleRate = mediaFormat.getInteger("sample-rate");
        this.state = 0;
    }

    @Override
    public final void prepare() {
        DebugLog.logDebugTagged("MediaCodecAudioTrackRenderer", "prepare: " + this.state);
        super.prepare();
        int minBufferSize = AudioTrack.getMinBufferSize(this.sampleRate, 4, 2);
        this.audioTrack = new AudioTrack(3, this.sampleRate, 4, 2, minBufferSize, 1);
        // play() is called only when the track initialized. Otherwise no PCM is written later,
        // because the decode loop checks the play state before every write.
        if (this.audioTrack != null && this.audioTrack.getState() == 1) {
            this.audioTrack.play();
        }
        this.codec.configure(this.format, null, null, 0);
        this.state = 1;
    }

    @Override
    public final void setAudioEnabled(boolean z) {
        this.audioEnabled = z;
    }

    @Override
    public final void start() {
        if (!isPrepared()) {
            DebugLog.logErrorTagged("MediaCodecAudioTrackRenderer", "start invalid: not prepare yet: " + this.state);
            return;
        }
        super.start();
        this.decodeThread = new Thread(new DecodeTask(this, (byte) 0));
        if (this.decodeThread.getState() == Thread.State.NEW) {
            this.decodeThread.start();
        }
        this.state = 2;
    }

    @Override
    public final void stop() {
        super.stop();
        if (this.decodeThread != null && this.decodeThread.isAlive()) {
            DebugLog.logDebugTagged("MediaCodecAudioTrackRenderer", "stopStreaming: " + this.decodeThread.isAlive() + ", " + this.decodeThread.getState());
            this.stopRequested = true;
        }
    }

    @Override
    public final void release() {
        super.release();
        if (this.audioTrack != null) {
            this.audioTrack.pause();
            this.audioTrack.stop();
            this.audioTrack.release();
            this.audioTrack = null;
        }
        this.state = -1;
    }
}
