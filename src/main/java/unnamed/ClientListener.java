/*
 * Network listener for the EffectManager connection. Each incoming command is logged and passed to
 * a CommandHandler that is created on first use. Errors and timeouts show a message and disconnect
 * only while reportErrors is set. A close marks the client unconnected and notifies its listener.
 * A disconnect seen while the client is already unconnected offers a dialog that returns to the
 * main scene.
 */
package unnamed;

import android.util.Log;

final class ClientListener extends NetworkListener {

    private EffectManager client;


    ClientListener(EffectManager client) {
        this.client = client;
    }

    /**
     * @see NetworkListener#onError()
     */
    @Override
    public final void onError() {
        if (client.reportErrors) {
            MessageDialog.getInstance().showMessage("連線錯誤\n無法連接伺服器\n持續發生時請聯絡開發者");
            client.disconnect();
        }
    }

    /**
     * @see NetworkListener#onClosed(Packet)
     */
    @Override
    public final void onClosed(Packet packet) {
        // connected is cleared before the listener runs, so onResponse already sees a closed
        // client.
        this.client.connected = false;
        if (this.client.listener != null)
            this.client.listener.onResponse();
    }

    @Override
    public final void onMessage(String cmd) {
        Log.e("", (new StringBuilder()).append("cmd = ").append(cmd).toString());
        // Creates the shared handler if nothing has yet, so the first message is not lost.
        if (CommandHandler.instance == null)
            CommandHandler.instance = new CommandHandler();
        CommandHandler.instance.handle(cmd);
    }

    /**
     * @see NetworkListener#onTimeout()
     */
    @Override
    public final void onTimeout() {
        if (client.reportErrors) {
            MessageDialog.getInstance().showMessage("連線逾時\n無法連接伺服器\n持續發生時請聯絡開發者");
            client.disconnect();
        }
    }

    @Override
    public final void onDisconnect() {
        // While connected is still true, a disconnect shows nothing.
        if (!this.client.connected)
            MessageDialog.getInstance().show("連線錯誤\n與伺服器連線中斷", new ReconnectCallback(this));
    }
}
