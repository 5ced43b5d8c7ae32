package unnamed;

final class ClientTable {
    static final TextCodec[] handlers = new TextCodec[] { new DefaultBlockA(TextCodec.decode("")), new DefaultBlockB(TextCodec.decode("")) };
}
