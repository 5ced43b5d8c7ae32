/*
 * Handles the service dropping its binding. If the client still holds a service, it clears it,
 * logs the component name and notifies the dispatcher through onDisconnected. If the client has
 * already disconnected, it does nothing.
 */
package unnamed;

import android.content.ComponentName;

final class ServiceDisconnectTask implements Runnable {
    private ServiceConnection connection;
    private ComponentName name;
    ServiceDisconnectTask(ServiceConnection connection, ComponentName name) {
	this.connection = connection;
	this.name = name;
    }
    public final void run() {
	this.connection.client.checkState();
	if (this.connection.client.service != null) {
		ServiceClient client = this.connection.client;
		client.service = null;
		client.logMessage("Disconnected from device AnalyticsService", this.name);
		client.onDisconnected();
	}
    }
}
