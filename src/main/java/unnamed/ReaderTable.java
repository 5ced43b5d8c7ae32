package unnamed;

final class ReaderTable {
    static final TextCodec[] handlers = new TextCodec[] { new ReaderAlphaHandler(TextCodec.decode("")), new ReaderBetaHandler(TextCodec.decode("")) };
}
