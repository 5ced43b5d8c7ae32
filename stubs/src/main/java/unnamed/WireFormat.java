// Stand-in for Play services' protobuf-nano wire format (outside code): field number of a tag.
package unnamed;

public final class WireFormat {
	public static int a(int tag) {
		return tag >>> 3;
	}
}
