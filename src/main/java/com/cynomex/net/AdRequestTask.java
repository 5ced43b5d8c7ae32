/*
 * Builds and sends one HTTP request and keeps its status code and body for the caller. Parameters
 * keep the order they were added in and are URL-encoded into a query. run appends that query to
 * the URL for GET or writes it as the form body for POST. run blocks until the reply is read or a
 * 15-second timeout ends it. prepare clears an earlier result, and subclasses can override
 * onResponse to use the body.
 */
package com.cynomex.net;

import android.content.Context;

import com.cynomex.util.AdLogger;
import com.cynomex.util.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request, run on the calling thread: a GET with the parameters in the query, or a form
 * POST. The result goes to onResponse, which hands the status code to the callback.
 */
public class AdRequestTask implements Runnable {
	protected final Context context;
	private final String url;
	private RequestMethod method = RequestMethod.GET;
	/**
	 * Adding a name again replaces its value but keeps the name's first position in the query.
	 */
	private final Map<String, String> params = new LinkedHashMap<>();
	private ResultCallback callback;
	/**
	 * -1 until a run finishes, and set back to -1 after any I/O failure.
	 */
	private int statusCode = -1;
	private byte[] responseBytes;

	public AdRequestTask(Context context) {
		this(context, null);
	}

	public AdRequestTask(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	public void setMethod(RequestMethod method) {
		this.method = method;
	}

	public void addParam(String name, String value) {
		params.put(name, value);
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	/** Clears the result of an earlier run. */
	public void prepare() {
		statusCode = -1;
		responseBytes = null;
	}

	public String toQueryString() {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (query.length() > 0)
					query.append('&');
				// String.valueOf turns a null value into the text "null" rather than dropping the
				// parameter.
				query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// Java guarantees UTF-8 support, so this is not expected to be reached.
			throw new IllegalStateException(e);
		}
		return query.toString();
	}

	@Override
	public void run() {
		String target = url;
		String query = toQueryString();
		if (method == RequestMethod.GET && query.length() > 0)
			target += (target.contains("?") ? "&" : "?") + query;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (method == RequestMethod.POST) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(query.getBytes("UTF-8"));
				out.close();
			}
			statusCode = connection.getResponseCode();
			// For status 400 and above the error stream is read, so a server's error body is kept
			// too. A null stream leaves the body empty.
			InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				try {
					byte[] buffer = new byte[4096];
					// Copies the body in 4096-byte chunks until the stream ends.
					for (int n; (n = in.read(buffer)) > 0; )
						body.write(buffer, 0, n);
				} catch (IOException e) {
					// Disconnects before rethrowing to the outer catch, which then clears the
					// result.
					connection.disconnect();
					throw e;
				} finally {
					in.close();
				}
			}
			responseBytes = body.toByteArray();
		} catch (IOException e) {
			// Any I/O failure, including a timeout, ends as status -1 with a null body, which
			// hasError reports.
			AdLogger.log("request failed: " + target + " " + e);
			statusCode = -1;
			responseBytes = null;
		}
		// Runs after both success and failure, so the callback always hears the final status.
		onResponse(statusCode, getResponseBody());
	}

	/** A failed connection or a status outside 200-299. */
	public boolean hasError() {
		// For example, 204 is not an error, while 302 and -1 are.
		return statusCode < 200 || statusCode > 299;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public byte[] getResponseBytes() {
		return responseBytes;
	}

	public String getResponseBody() {
		try {
			return responseBytes == null ? null : new String(responseBytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	protected void onResponse(int statusCode, String body) {
		if (callback != null)
			callback.onResult(statusCode);
	}
}
