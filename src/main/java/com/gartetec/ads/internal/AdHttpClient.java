/*
 * Runs each request as a task on a cached thread pool and keeps it in a per-context list until its
 * answer is handled. The outcome is posted to a main-looper handler. Cancelling a context drops
 * its list and flags each request in it; a flagged request still makes its network call, but its
 * callback is skipped. Requests sent with a null context are never listed, so they cannot be
 * cancelled. A status of 400 or more counts as a failure, and the error body is passed along.
 */
package com.gartetec.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the SDK's requests on a worker thread (a form POST, or a GET without a form; redirects
 * are followed) and answers on the main thread, unless the requests of that context were cancelled.
 */
public final class AdHttpClient {
	public interface Callback {
		/** pageUrl is the address the answer came from, after redirects. */
		void onResponse(String pageUrl, String body);

		void onFailure(Throwable error, String body);
	}

	private static final AdHttpClient instance = new AdHttpClient();
	/**
	 * A cached pool starts a new thread when none is idle, so requests run at the same time and
	 * are not queued.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * Callbacks go through this handler, so they run on the UI thread whichever thread called
	 * send.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Guarded by its own monitor, because send, cancelRequests and the posted delivery can run on
	 * different threads.
	 */
	private final Map<Context, List<Request>> pending = new HashMap<>();

	public static AdHttpClient getInstance() {
		return instance;
	}

	public void send(Context context, String url, String form, Callback callback) {
		Request request = new Request(context, url, form, callback);
		// With a null context the request is not listed and cannot be cancelled.
		if (context != null)
			synchronized (pending) {
				if (!pending.containsKey(context))
					pending.put(context, new ArrayList<Request>());
				pending.get(context).add(request);
			}
		// The request is listed before it runs, so a cancel made right after send already finds
		// it.
		executor.execute(request);
	}

	public void cancelRequests(Context context) {
		synchronized (pending) {
			// The whole list is removed, so requests sent later with the same context go into a
			// fresh list and are not cancelled.
			List<Request> requests = pending.remove(context);
			if (requests != null)
				for (Request request : requests)
					request.cancelled = true;
		}
	}

	private final class Request implements Runnable {
		final Context context;
		final String url;
		final String form;
		final Callback callback;
		/**
		 * Volatile because cancelRequests may write it on one thread while the main thread reads
		 * it without the lock.
		 */
		volatile boolean cancelled = false;

		Request(Context context, String url, String form, Callback callback) {
			this.context = context;
			this.url = url;
			this.form = form;
			this.callback = callback;
		}

		@Override
		public void run() {
			String body = null;
			String pageUrl = url;
			Throwable error = null;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				// Connect and read each get 10 seconds; a timeout raises an IOException and ends
				// in onFailure.
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				// Writing a body makes HttpURLConnection send a POST; with no form the request
				// stays a GET.
				if (form != null) {
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = connection.getOutputStream();
					try {
						out.write(form.getBytes("UTF-8"));
					} finally {
						out.close();
					}
				}
				int status = connection.getResponseCode();
				// Below 400 the normal stream is read, otherwise the error stream, which is null
				// when the server sent no body; that case gives an empty string.
				InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
				body = in == null ? "" : read(in);
				// Read after the response, so it holds the address reached after any redirects
				// HttpURLConnection followed.
				pageUrl = connection.getURL().toString();
				// For example, a 404 with an HTML body reaches onFailure with the message HTTP 404
				// and that HTML as the body.
				if (status >= 400)
					error = new IOException("HTTP " + status);
			} catch (IOException e) {
				// Only IOException, which includes MalformedURLException and timeouts, is turned
				// into a failure here.
				error = e;
			}
			// Final copies for the posted runnable, since the locals are reassigned inside the
			// try.
			final String answer = body;
			final String from = pageUrl;
			final Throwable failure = error;
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					// Removal comes before the cancel check, so no answered request stays listed;
					// after a cancel the list is either gone or a newer one without this request.
					synchronized (pending) {
						List<Request> requests = pending.get(context);
						if (requests != null)
							requests.remove(Request.this);
					}
					// Checked on the main thread right before delivery, so a cancel made earlier
					// on the main thread is honoured.
					if (cancelled)
						return;
					if (failure == null)
						callback.onResponse(from, answer);
					else
						callback.onFailure(failure, answer);
				}
			});
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
		} finally {
			in.close();
		}
		// The bytes are decoded as UTF-8 whatever charset the response declares.
		return out.toString("UTF-8");
	}
}
