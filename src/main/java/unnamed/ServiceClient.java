/*
 * Keeps the binding to a device analytics service and sends hits through it. The service field is
 * shared state: connect and onServiceConnected set it, while disconnect, IdleTask and
 * ServiceDisconnectTask clear it and tell the job's dispatcher. Each connect or successful send
 * restarts an idle timeout, after which IdleTask disconnects. The public calls run checkState and
 * checkInitialized first.
 */
package unnamed;

import android.content.ComponentName;
import android.os.RemoteException;

import com.google.android.gms.analytics.internal.Command;

import java.util.Collections;
import java.util.List;

public final class ServiceClient extends ServiceClientBase {	
	final ServiceConnection connection;
	IAnalyticsService service;
	private final DelayedTask idleTask;
	private Throttler idleTimer;
	
	protected ServiceClient(Job job) {
	    super(job);
	    this.idleTimer = new Throttler(job.getClock());
	    this.connection = new ServiceConnection(this);
	    this.idleTask = new IdleTask(this, job);
	}
	
	/**
	 * Restarts the throttler and schedules the idle task SERVICE_IDLE_TIMEOUT ahead, so the
	 * disconnect follows the most recent activity.
	 */
	final void resetIdleTimer(){
		this.idleTimer.start();
		DelayedTask task = this.idleTask;
		this.job.getConfig();
		task.schedule(ConfigValues.SERVICE_IDLE_TIMEOUT.get().longValue());
	}
	
	@Override
	protected final void onInit() {
	}
	
	final void onDisconnected(){
		this.job.getDispatcher().onServiceDisconnected();
	}
	
	final void onServiceConnected(IAnalyticsService service) {
		checkState();
		this.service = service;
		resetIdleTimer();
		this.job.getDispatcher().onServiceConnected();
	}
	
	public final boolean sendHit(HitParams hitParams) {
	    Validator.checkNotNull(hitParams);
	    boolean z = true;
	    checkState();
	    checkInitialized();
	    IAnalyticsService localIAnalyticsService = this.service;
	    // Without a bound service, the hit is not sent and false is returned, so callers must
	    // connect first.
	    if (localIAnalyticsService == null) {
	      z = false;
	    } else {
	    	String path;
		    // useAlternatePath chooses which of Tracker2's two paths the hit goes to.
		    if (hitParams.useAlternatePath) {
		    	this.job.getConfig();
		    	path = Tracker2.getAlternatePath();
		    } else {
		    	this.job.getConfig();
		    	path = Tracker2.getDefaultPath();
		    }
	      // The hit is sent with no commands attached.
	      List<Command> localObject = Collections.emptyList();
	      try {
	          localIAnalyticsService.sendHits(hitParams.parameters, hitParams.timestamp, path, localObject);
	          resetIdleTimer();
	      } catch (RemoteException localRemoteException) {
	    	  logMessage("Failed to send hits to AnalyticsService");
	    	  z = false;
	    	  }
	    	}
	    return z;
	}
	
	public final boolean isConnected() {
		checkState();
		checkInitialized();
		return service != null;
	}
	
	public final boolean connect() {
	    checkState();
	    checkInitialized();
	    boolean z = true;
	    // If a service is already held, returns true without binding again; a failed bind returns
	    // false and leaves the field null.
	    if (this.service == null) {
	      IAnalyticsService localIAnalyticsService = this.connection.connect();
	      if (localIAnalyticsService != null) {
	        this.service = localIAnalyticsService;
	        resetIdleTimer();
	      } else {
	    	  return false;
	      }
	    }
	    return z;
	}
	
	public final void disconnect() {
	    checkState();
	    checkInitialized();
	    try
	    {
	    	// Unbind failures from either exception are ignored, so the local state below is still
	    	// cleared.
	    	ConnectionManager.getInstance().unbindService(this.job.getContext(), this.connection);
	    }
	    catch (IllegalStateException localIllegalStateException) {}
	    catch (IllegalArgumentException localIllegalArgumentException) {
	    }
	    // The dispatcher is told only when a service was held, so a second disconnect sends no
	    // extra notification.
	    if (this.service != null) {
	      this.service = null;
	      this.job.getDispatcher().onServiceDisconnected();
	    }
	}
}
