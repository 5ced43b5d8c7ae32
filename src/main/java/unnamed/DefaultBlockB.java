package unnamed;

final class DefaultBlockB extends BytePayload {
    DefaultBlockB(byte[] transformedKey) {
        super(transformedKey);
    }

    @Override
    protected final byte[] data() {
        return TextCodec.decode("");
    }
}
