package unnamed;

final class DefaultBlockA extends BytePayload {
    DefaultBlockA(byte[] transformedKey) {
        super(transformedKey);
    }

    @Override
    protected final byte[] data() {
        return TextCodec.decode("");
    }
}
