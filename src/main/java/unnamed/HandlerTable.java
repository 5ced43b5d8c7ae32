package unnamed;

final class HandlerTable {
    static final TextCodec[] handlers = new TextCodec[] { new FirstHandler(TextCodec.decode("")), new SecondHandler(TextCodec.decode("")) };
}
