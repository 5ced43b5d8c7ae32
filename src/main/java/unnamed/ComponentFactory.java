/*
 * Builds the components that share a Job. Only the loader also receives this factory; the others
 * take just the job.
 */
package unnamed;

import android.content.Context;

public final class ComponentFactory {
    final Context context;
    final Context appContext;
    
    public ComponentFactory(Context context){
	Validator.checkNotNull(context);
	Context dummy = context.getApplicationContext();
	Validator.checkNotNull(dummy, "Application context can't be null");
	this.appContext = dummy;
	// Both fields hold the application context, not the context that was passed in. A null
	// application context fails the check with the message above.
	this.context = this.appContext;
    }
    protected static Reporter createReporter(Job job) {
	return new Reporter(job);
    }
    
    final Loader createLoader(Job job) {
	return new Loader(job, this);
    }
    
    protected static Tracker2 createTracker(Job job) {
	return new Tracker2(job);
    }
    
    public static ServiceClient createServiceClient(Job job) {
	return new ServiceClient(job);
    }
    
    public static Store createStore(Job job) {
	return new Store(job);
    }
    
    public static Sender createSender(Job job) {
	return new Sender(job);
    }
}
