/*
 * Glide model loader that turns a File into a ByteBuffer. buildLoadData keys the load by the File
 * and hands it to ByteBufferFetcher. Its loadData reads the file through ByteBufferUtil.fromFile
 * and passes either the buffer or the IOException to the callback. The factory builds a new loader
 * on each build call.
 */
package glide.load.model;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ByteBufferUtil;

/**
 * A simple model loader for loading data from {@link File}s by byte buffers.
 */
public final class ByteBufferFileLoader implements ModelLoader {

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        File file = (File) model;
        return new LoadData<>(new ObjectKey(file), new ByteBufferFetcher(file));
    }

    @Override
    public final boolean handles(Object model) {
        // Any File is accepted; the cast throws ClassCastException for a model that is not a File.
        File checkMe = (File) model;
        return true;
    }

    public static final class ByteBufferFetcher implements DataFetcher<ByteBuffer> {

        public final File file;

        public ByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super ByteBuffer> callback) {
            try {
                // The read runs on the calling thread, and onDataReady is reached only if fromFile
                // returned without throwing.
                ByteBuffer result = ByteBufferUtil.fromFile(this.file);
                callback.onDataReady(result);

            } catch (IOException e) {
                // 3 is Log.DEBUG, so the failure is logged only when debug logging is on for this
                // tag; the callback is told of the failure either way.
                if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.onLoadFailed(e);
            }
        }

        /**
         * The fetcher keeps no reference to the buffer it delivered, so cleanup and cancel have
         * nothing to release.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    /**
     * Loads {@link ByteBuffer}s from {@link File}s.
     */
    public static final class ByteBufferFileLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {

        @Override
        public ModelLoader<File, ByteBuffer> build(MultiModelLoaderFactory factoryMap) {
            // Each call returns a new loader, and the loader holds no state.
            return new ByteBufferFileLoader();
        }

        @Override
        public final void teardown() {
        }
    }
}
