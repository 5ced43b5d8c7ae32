package unnamed;

final class BufferTable {
    static final TextCodec[] handlers = new TextCodec[] { new BufferAlphaHandler(TextCodec.decode("")), new BufferBetaHandler(TextCodec.decode("")) };
}
