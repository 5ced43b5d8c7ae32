package unnamed;

final class ServerTable {
    static final TextCodec[] handlers = new TextCodec[] { new ServerAlphaHandler(TextCodec.decode("")), new ServerBetaHandler(TextCodec.decode("")) };
}
