/*
 * Base for callables that carry their input in the public params array; subclasses read that array
 * in call.
 */
package unnamed;

import java.util.concurrent.Callable;

public abstract class WorkerCallable<Params, Result> implements Callable<Result> {
    public Params[] params;
    private WorkerCallable(){
	super();
    }
    WorkerCallable(byte ignored) {
	this();
    }
}
