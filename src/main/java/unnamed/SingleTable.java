package unnamed;

final class SingleTable {
    static final TextCodec[] handlers = new TextCodec[] { new SingleHandler(TextCodec.decode("")) };
}
