// Stand-in for Play services' protobuf-nano message (outside code): size and writing.
package unnamed;

import java.io.IOException;

public abstract class Message2 {
	public abstract int getSerializedSize();

	public abstract void writeTo(CodedWriter out) throws IOException;
}
