/*
 * JsonValueWriter that writes its value as a JSON number through Gson's JsonWriter; a non-Number
 * value throws ClassCastException.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class NumberAdapterOne
        extends JsonValueWriter {
    @Override
    public final void write(JsonWriter paramJsonWriter, Object paramObject)
            throws IOException {
        paramJsonWriter.value((Number) paramObject);
    }
}
