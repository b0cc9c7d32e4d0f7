package glide.load.model;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;

/**
 * A {@link ModelLoader} for model objects that are byte arrays.
 *
 * @param <Data> The type of data that will be fetched from the byte array.
 */
public final class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    public final ByteArrayConverter<Data> converter;

    /**
     * The converter decides the data type every load produces.
     */
    public ByteArrayLoader(ByteArrayConverter<Data> converter) {
        this.converter = converter;
    }

    @Override
    public final LoadData buildLoadData(byte[] model, int width, int height, Options options) {
        return new LoadData(new ObjectKey(model), new ByteArrayFetcher(model, converter));
    }

    @Override
    public final boolean handles(byte[] model) {
        // Every byte array is accepted, including an empty one.
        return true;
    }

    /**
     * Converts the byte array into the appropriate data type.
     *
     * @param <Data> The type of data to load from the given byte array.
     */
    public interface ByteArrayConverter<Data> {
        /**
         * Convert the byte array to the appropriate data type.
         */
        Data convert(byte[] model);

        /**
         * Returns the class of the Data to be returned by loads using this converter.
         */
        Class<Data> getDataClass();
    }

    /**
     * Converts the held bytes when asked. Nothing is opened, so cleanup and cancel have nothing to
     * release or stop.
     */
    public static final class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final byte[] bytes;
        public final ByteArrayConverter<Data> converter;

        public ByteArrayFetcher(byte[] bytes, ByteArrayConverter<Data> converter) {
            this.bytes = bytes;
            this.converter = converter;
        }

        @Override
        public final void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
            // Conversion runs on the calling thread. This fetcher never reports a failure; an
            // exception from convert propagates to the caller.
            callback.onDataReady(this.converter.convert(this.bytes));
        }

        @Override
        public final void cleanup() {
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final Class<Data> getDataClass() {
            // Delegates to the converter, so it always matches what convert returns.
            return this.converter.getDataClass();
        }

        @Override
        public final DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    /**
     * Factory for loading {@link ByteBuffer}s from byte arrays.
     */
    public static final class ByteArrayBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

        @Override
        public final ModelLoader<byte[], ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            // Each build makes a new loader with a new converter.
            return new ByteArrayLoader(new Converter());
        }

        @Override
        public final void teardown() {
        }

        /** ByteArrayBufferFactory's converter: the bytes wrapped in a ByteBuffer. */
        public static final class Converter implements ByteArrayConverter<ByteBuffer> {
            @Override
            public ByteBuffer convert(byte[] model) {
                return ByteBuffer.wrap(model);
            }

            @Override
            public Class<ByteBuffer> getDataClass() {
                return ByteBuffer.class;
            }
        }
    }

    /**
     * Factory for loading {@link InputStream}s from byte arrays.
     */
    public static final class ByteArrayStreamFactory implements ModelLoaderFactory<byte[], InputStream> {

        @Override
        public final ModelLoader<byte[], InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader(new Converter());
        }

        @Override
        public final void teardown() {
        }

        /** ByteArrayStreamFactory's converter: the bytes as an InputStream. */
        public static final class Converter implements ByteArrayConverter<InputStream> {
            @Override
            public InputStream convert(byte[] model) {
                return new ByteArrayInputStream(model);
            }

            @Override
            public Class<InputStream> getDataClass() {
                return InputStream.class;
            }
        }
    }
}
