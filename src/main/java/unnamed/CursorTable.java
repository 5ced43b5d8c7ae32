package unnamed;

final class CursorTable {
    static final TextCodec[] handlers = new TextCodec[] { new CursorAlphaHandler(TextCodec.decode("")), new CursorBetaHandler(TextCodec.decode("")) };
}
