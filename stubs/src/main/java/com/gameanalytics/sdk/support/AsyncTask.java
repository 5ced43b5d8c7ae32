// Stand-in for the GameAnalytics SDK's copy of Android's AsyncTask: work runs one task at a time on a pool
// thread (SerialExecutor, AsyncTaskCallable), and the result comes back on the main looper (ResultHandler).
package com.gameanalytics.sdk.support;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AsyncTaskCallable;
import unnamed.AsyncTaskResult;
import unnamed.ResultHandler;
import unnamed.SerialExecutor;

public abstract class AsyncTask<Params, Progress, Result> {
	public static final Executor THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();
	private static final Executor SERIAL_EXECUTOR = new SerialExecutor((byte) 0);
	private static ResultHandler handler;
	public final AtomicBoolean mTaskInvoked = new AtomicBoolean();
	private final AsyncTaskCallable worker = new AsyncTaskCallable(this);

	protected abstract Result doInBackground(Params... params);

	/** For the worker, which is in another package than the subclasses. */
	@SuppressWarnings("unchecked")
	public final Result doInBackground(Object[] params, Void... unused) {
		return doInBackground((Params[]) params);
	}

	protected void onPreExecute() {
	}

	protected void onPostExecute(Result result) {
	}

	public void onProgressUpdate(Object[] values) {
	}

	@SuppressWarnings("unchecked")
	public final AsyncTask<Params, Progress, Result> execute(Params... params) {
		onPreExecute();
		worker.params = params;
		SERIAL_EXECUTOR.execute(new FutureTask<Object>(worker));
		return this;
	}

	public final Object postResult(Object result) {
		synchronized (AsyncTask.class) {
			if (handler == null)
				handler = new ResultHandler();
		}
		handler.obtainMessage(1, new AsyncTaskResult<Object>(this, result)).sendToTarget();
		return result;
	}

	@SuppressWarnings("unchecked")
	public final void finish(Object result) {
		onPostExecute((Result) result);
	}
}
