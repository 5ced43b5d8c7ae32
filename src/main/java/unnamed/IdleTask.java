/*
 * ServiceClient schedules this task after each connect or successful send. When it fires and the
 * client is still connected, it logs and disconnects.
 */
package unnamed;

final class IdleTask extends DelayedTask {
    private ServiceClient client;
    IdleTask(ServiceClient client, Job job) {
	super(job);
	this.client = client;
    }
    @Override
    public final void runTask() {
	this.client.checkState();
	if (this.client.isConnected()) {
		this.client.logMessage("Inactivity, disconnecting from device AnalyticsService");
		this.client.disconnect();
	}
    }
}
