package unnamed;

final class ChannelTable {
    static final TextCodec[] handlers = new TextCodec[] { new ChannelAlphaHandler(TextCodec.decode("")), new ChannelBetaHandler(TextCodec.decode("")) };
}
