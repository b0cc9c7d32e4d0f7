package glide.load.model;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** ByteArrayStreamFactory's converter: the bytes as an InputStream. */
public final class ByteArrayLoader$ByteArrayStreamFactory$Converter implements ByteArrayLoader.ByteArrayConverter<InputStream> {
    @Override
    public InputStream convert(byte[] model) {
        return new ByteArrayInputStream(model);
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
