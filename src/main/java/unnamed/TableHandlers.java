/*
 * Fifteen BytePayload subclasses with the same shape. Each passes the key it is given to the
 * BytePayload constructor, and its data() returns the UTF-8 bytes of one string literal through
 * TextCodec.decode. The classes differ only in their names.
 */
package unnamed;

/**
 * The entries of the byte tables (BufferTable ... WriterTable), built like DefaultBlockA/B: each keeps its key,
 * and its data is hidden (TextCodec decodes nothing).
 */
final class BufferAlphaHandler extends BytePayload {
    /**
     * The key goes to BytePayload unchanged; this class keeps no field of its own.
     */
    BufferAlphaHandler(byte[] key) { super(key); }
    /**
     * TextCodec.decode calls String.getBytes, so each call returns a new array.
     */
    @Override protected final byte[] data() { return TextCodec.decode(""); }
}
/**
 * Same as BufferAlphaHandler: key to the base class, literal bytes from data().
 */
final class BufferBetaHandler extends BytePayload {
    BufferBetaHandler(byte[] key) { super(key); }
    @Override protected final byte[] data() { return TextCodec.decode(""); }
}
final class ChannelAlphaHandler extends BytePayload {
    ChannelAlphaHandler(byte[] key) { super(key); }
    @Override protected final byte[] data() { return TextCodec.decode(""); }
}
final class ChannelBetaHandler extends BytePayload {
    ChannelBetaHandler(byte[] key) { super(key); }
    @Override protected final byte[] data() { return TextCodec.decode(""); }
}
final class CursorAlphaHandler extends BytePayload {
    CursorAlphaHandler(byte[] key) { super(key); }
    @Override protected final byte[] data() { return TextCodec.decode(""); }
}
final class CursorBetaHandler extends BytePayload {
    CursorBetaHandler(byte[] key) { super(key); }
    @Override protected final byte[] data() { return TextCodec.decode(""); }
}
final class FirstHandler extends BytePayload {
    FirstHandler(byte[] key) { super(key); }
    @Override protected final byte[] data() { return TextCodec.decode(""); }
}
final class SecondHandler extends BytePayload {
    SecondHandler(byte[] key) { super(key); }
    @Override protected final byte[] data() { return TextCodec.decode(""); }
}
final class ReaderAlphaHandler extends BytePayload {
    ReaderAlphaHandler(byte[] key) { super(key); }
    @Override protected final byte[] data() { return TextCodec.decode(""); }
}
final class ReaderBetaHandler extends BytePayload {
    ReaderBetaHandler(byte[] key) { super(key); }
    @Override protected final byte[] data() { return TextCodec.decode(""); }
}
final class ServerAlphaHandler extends BytePayload {
    ServerAlphaHandler(byte[] key) { super(key); }
    @Override protected final byte[] data() { return TextCodec.decode(""); }
}
final class ServerBetaHandler extends BytePayload {
    ServerBetaHandler(byte[] key) { super(key); }
    @Override protected final byte[] data() { return TextCodec.decode(""); }
}
final class SingleHandler extends BytePayload {
    SingleHandler(byte[] key) { super(key); }
    @Override protected final byte[] data() { return TextCodec.decode(""); }
}
final class WriterAlphaHandler extends BytePayload {
    WriterAlphaHandler(byte[] key) { super(key); }
    @Override protected final byte[] data() { return TextCodec.decode(""); }
}
/**
 * The last of the set, built like the others.
 */
final class WriterBetaHandler extends BytePayload {
    WriterBetaHandler(byte[] key) { super(key); }
    @Override protected final byte[] data() { return TextCodec.decode(""); }
}
