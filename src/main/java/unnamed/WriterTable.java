package unnamed;

final class WriterTable {
    static final TextCodec[] handlers = new TextCodec[] { new WriterAlphaHandler(TextCodec.decode("")), new WriterBetaHandler(TextCodec.decode("")) };
}
