/*
 * Wraps an HTTP entity so its content is gunzipped only when the body really starts with the gzip
 * magic bytes. getContent peeks at two bytes through a PushbackInputStream, pushes them back, and
 * returns either a GZIPInputStream over that stream or the pushback stream itself. consumeContent
 * closes all three streams from the latest getContent before delegating to the wrapper.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.GZIPInputStream;

import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

final class GzipDecompressingEntity extends HttpEntityWrapper {
	public GzipDecompressingEntity(HttpEntity httpentity) {
		super(httpentity);
	}

	@Override
	public final void consumeContent() throws IOException {
		AsyncHttpClient.silentCloseInputStream(inputStream);
		AsyncHttpClient.silentCloseInputStream(pushbackStream);
		AsyncHttpClient.silentCloseInputStream(gzipStream);
		super.consumeContent();
	}

	@Override
	public final InputStream getContent() throws IOException {
		inputStream = wrappedEntity.getContent();
		pushbackStream = new PushbackInputStream(inputStream, 2);
		PushbackInputStream pushbackInputStream = pushbackStream;
		FilterInputStream filterInputStream = pushbackInputStream;
		boolean isFound = false;
		if (pushbackInputStream != null) {
			byte buf[] = new byte[2];
			int header = ((PushbackInputStream) (pushbackInputStream))
					.read(buf);
			// Unreading restores the peeked bytes, so neither the gzip reader nor a plain reader
			// loses the start of the body.
			if (header > 0) {
				((PushbackInputStream) (pushbackInputStream)).unread(buf, 0, header);
			}
			// 35615 is the gzip magic number 0x8b1f read little-endian
			if (header == 2 && 35615 == (buf[0] & 0xff | buf[1] << 8 & 0xff00)) {
				isFound = true;
			}
		}

		if (isFound) {
			gzipStream = new GZIPInputStream(pushbackStream);
			filterInputStream = gzipStream;
		}

		return filterInputStream;
	}

	@Override
	public final long getContentLength() {
		// Reports the wrapped entity's length, which for a gzipped body is the compressed size.
		return wrappedEntity != null ? wrappedEntity.getContentLength() : 0L;
	}

	private InputStream inputStream;
	private PushbackInputStream pushbackStream;
	private GZIPInputStream gzipStream;
}
