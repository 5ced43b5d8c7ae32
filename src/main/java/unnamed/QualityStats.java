/*
 * Value holder for one quality sample, which can be exported as JSON or as a log string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class QualityStats {
    public long latency;
    public int fps;
    public int wps;
    public int videoBandwidth;
    public int audioBandwidth;

    public QualityStats(long latency, int fps, int wps, int videoBandwidth, int audioBandwidth) {
        this.latency = latency;
        this.fps = fps;
        this.wps = wps;
        this.videoBandwidth = videoBandwidth;
        this.audioBandwidth = audioBandwidth;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("fps", this.fps);
            json.put("wps", this.wps);
            json.put("latency", this.latency);
            json.put("video_bandwidth", this.videoBandwidth);
            json.put("audio_bandwidth", this.audioBandwidth);
        } catch (JSONException e) {
        }
        return json;
    }

    @Override
    public final String toString() {
        return "Latency = " + this.latency + ", Fps = " + this.fps + ", Wps = " + this.wps + ", Vbs = " + this.videoBandwidth + ", Abs = " + this.audioBandwidth;
    }
}
