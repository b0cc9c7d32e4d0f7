package glide.load.model;

import java.nio.ByteBuffer;

/** ByteArrayBufferFactory's converter: the bytes wrapped in a ByteBuffer. */
public final class ByteArrayLoader$ByteArrayBufferFactory$Converter implements ByteArrayLoader.ByteArrayConverter<ByteBuffer> {
    @Override
    public ByteBuffer convert(byte[] model) {
        return ByteBuffer.wrap(model);
    }

    @Override
    public Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }
}
