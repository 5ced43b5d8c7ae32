/*
 * Runs one blocking HTTP request off the main thread and reports its trimmed UTF-8 body to the
 * callback on the main looper. The target is WebAccessor.resolve of the accessor's url. When
 * fields is non-null the fields are sent as a URL-encoded form body; when it is null nothing is
 * written and the request stays a plain read. Any exception along the way (bad URL, timeout, error
 * status, read failure) turns the reply into "".
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.message.BasicNameValuePair;

/**
 * Loads a WebAccessor's page, posting the form fields when there are any, and hands the reply to
 * the callback on the main looper ("" when the server can't be reached).
 */
final class PostRequestThread extends Thread {
	private final WebAccessor accessor;
	private final BasicNameValuePair[] fields;
	private final ResultCallback callback;

	PostRequestThread(WebAccessor accessor, BasicNameValuePair[] fields, ResultCallback callback) {
		this.accessor = accessor;
		this.fields = fields;
		this.callback = callback;
	}

	@Override
	public final void run() {
		String reply;
		try {
			HttpURLConnection http = (HttpURLConnection) new URL(WebAccessor.resolve(accessor.url)).openConnection();
			// Connect and read are each capped at 10 s; passing either limit throws, so the caller
			// gets "".
			http.setConnectTimeout(10000);
			http.setReadTimeout(10000);
			if (fields != null) {
				StringBuilder form = new StringBuilder();
				// Builds name=value pairs, both URL-encoded, with & only between pairs: (a,"x
				// y"),(b,"1") gives "a=x+y&b=1".
				for (BasicNameValuePair field : fields)
					form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getName(), "UTF-8"))
							.append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
				http.setDoOutput(true);
				try (OutputStream out = http.getOutputStream()) {
					out.write(form.toString().getBytes("UTF-8"));
				}
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = http.getInputStream()) {
				byte[] buffer = new byte[4096];
				// Reads 4096-byte chunks until read returns -1 and appends each chunk, so a body
				// of any length arrives whole.
				for (int n; (n = in.read(buffer)) > 0;)
					body.write(buffer, 0, n);
			}
			reply = body.toString("UTF-8").trim();
		} catch (Exception e) {
			reply = "";
		}
		// A final copy, because the anonymous Runnable can capture only a final local.
		final String result = reply;
		// The callback always runs on the main thread and never on this worker.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(result);
			}
		});
	}
}
