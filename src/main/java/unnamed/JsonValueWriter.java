package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes one value of a known kind to a JSON stream.
 */
abstract class JsonValueWriter {
	public abstract void write(JsonWriter out, Object value) throws IOException;
}
