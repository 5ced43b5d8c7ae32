package unnamed;

/**
 * A table entry built from a key; subclasses give its bytes through data().
 */
abstract class BytePayload extends TextCodec {
	final byte[] key;

	BytePayload(byte[] key) {
		this.key = key;
	}

	protected abstract byte[] data();
}
