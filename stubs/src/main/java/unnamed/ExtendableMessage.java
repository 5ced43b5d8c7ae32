// Stand-in for Play services' protobuf-nano extendable message (outside code).
package unnamed;

public abstract class ExtendableMessage<M extends ExtendableMessage<M>> extends Message2 {
}
