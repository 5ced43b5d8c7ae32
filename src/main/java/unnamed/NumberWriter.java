/*
 * Casts the value to Number and writes it as a JSON number; a non-Number value throws
 * ClassCastException.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class NumberWriter extends JsonValueWriter {

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        out.value((Number) value);
    }

}
