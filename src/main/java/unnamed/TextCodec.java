package unnamed;

/**
 * Base of the byte tables (the *Table classes). The tables hide their data; decode gives back the
 * bytes of the text it is given and decodes nothing.
 */
public abstract class TextCodec {
	static byte[] decode(String text) {
		return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}
}
