// Stand-in for Play services' protobuf-nano output (outside code): varints into a byte buffer.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class CodedWriter {
	/**
	 * The buffer grows as needed, unlike protobuf-nano's fixed buffer, which throws when it runs
	 * out of space.
	 */
	public final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void writeRawVarint32(int value) {
		while ((value & ~0x7F) != 0) {
			out.write((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		out.write(value);
	}

	public void writeTag(int field, int wireType) {
		writeRawVarint32(field << 3 | wireType);
	}

	public void writeGroupNoTag(Message2 m) throws IOException {
		m.writeTo(this);
	}

	public void writeMessageNoTag(Message2 m) throws IOException {
		writeRawVarint32(m.getSerializedSize());
		m.writeTo(this);
	}

	static int varintSize(int value) {
		int n = 1;
		while ((value & ~0x7F) != 0) {
			n++;
			value >>>= 7;
		}
		return n;
	}

	public static int computeGroupSize(int field, Message2 m) {
		return 2 * varintSize(field << 3) + m.getSerializedSize();
	}

	public static int computeMessageSize(int field, Message2 m) {
		int size = m.getSerializedSize();
		return varintSize(field << 3) + varintSize(size) + size;
	}
}
