/*
 * Writes a Boolean as a JSON string, "true" or "false" in quotes, and writes null as the string
 * "null" instead of a JSON null.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class BooleanWriter extends JsonValueWriter {

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        Boolean b = (Boolean) value;
        out.value(b == null ? "null" : b.toString());
    }

}
