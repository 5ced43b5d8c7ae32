package unnamed;

import android.util.Log;

final class ConnectionTimer extends TimedAction {

    private EffectManager client;


    ConnectionTimer(EffectManager client, float delay) {
        super(1.0F);
        this.client = client;
    }

    @Override
    public final void onAction() {
        // Counts ticks of 1.0 (an incoming line resets waitTime). The 51st tick makes waitTime
        // exceed 50, tells the listener and marks the action finished.
        this.client.waitTime++;
        Log.e("GameClient", (new StringBuilder()).append("Time = ").append(this.client.waitTime).toString());
        if (this.client.waitTime > 50) {
            Log.e("GameClient", "Time Out !!");
            finished = true;
            this.client.netListener.onTimeout();
        }
    }
}
