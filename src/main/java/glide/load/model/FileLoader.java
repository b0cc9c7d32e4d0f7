package glide.load.model;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;

/**
 * A generic class for loading data from files given a {@link File} model.
 *
 * @param <Data> The type of data that will be obtained from the given {@link File}.
 */
public final class FileLoader<Data> implements ModelLoader {

    /**
     * Shared by every fetcher this loader builds.
     */
    public final FileOpener<Data> opener;

    /**
     * Opens the resources specified by a {@link File}.
     *
     * @param <Data> The type of data contained by the opened file.
     */
    public interface FileOpener<Data> {
        /**
         * Returns the class for the data type that will be provided by this opener.
         */
        Class<Data> getDataClass();

        /**
         * Open the requested {@link File} and return the appropriate data type, or throw a {@link
         * FileNotFoundException} if any error occurs.
         */
        Data open(File file) throws FileNotFoundException;

        /**
         * Close the data type.
         */
        void close(Data data) throws IOException;
    }

    /**
     * Factory for loading {@link InputStream}s from {@link File}s.
     */
    public static final class FileInputStreamFactory extends FileLoaderFactory<InputStream> {

        public FileInputStreamFactory() {
            super(new FileOpener<InputStream>() {

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream open(File file) throws FileNotFoundException {
                    // Throws FileNotFoundException for a missing or unreadable file. The fetcher
                    // turns that into onLoadFailed.
                    return new FileInputStream(file);
                }

                @Override
                public void close(InputStream inputStream) throws IOException {
                    inputStream.close();
                }
            });
        }
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from {@link File}s.
     */
    public static final class ParcelFileDescriptorFactory extends FileLoaderFactory<ParcelFileDescriptor> {

        public ParcelFileDescriptorFactory() {
            super(new FileOpener<ParcelFileDescriptor>() {

                @Override
                public Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }

                @Override
                public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    // The file is opened read-only. Missing files throw FileNotFoundException, as
                    // the opener contract requires.
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }

                @Override
                public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                    parcelFileDescriptor.close();
                }
            });
        }
    }

    /**
     * A generic factory for loading data from a {@link File} given an implementation of {@link
     * FileOpener} to open and close the data.
     *
     * @param <Data> The type of data that can be obtained for a {@link File} using the {@link
     *               FileOpener} provided in the constructor.
     */
    public static class FileLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {

        public final FileOpener<Data> opener;

        public FileLoaderFactory(FileOpener<Data> opener) {
            this.opener = opener;
        }

        /**
         * Each build returns a new loader sharing this factory's opener.
         */
        @Override
        public final ModelLoader<File, Data> build(MultiModelLoaderFactory multiFactory) {
            return new FileLoader<>(opener);
        }

        @Override
        public final void teardown() {
        }
    }

    /**
     * Opens one File through the opener and keeps the result so that cleanup can close it.
     */
    public static final class FileFetcher<Data> implements DataFetcher<Data> {

        public final File file;
        public final FileOpener<Data> opener;
        /**
         * Stays null until open succeeds. A null value means cleanup has nothing to close.
         */
        public Data data;

        public FileFetcher(File file, FileOpener<Data> opener) {
            this.file = file;
            this.opener = opener;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
            try {
                // Only FileNotFoundException is caught. Any other exception from open or
                // onDataReady propagates to the caller.
                data = opener.open(file);
                callback.onDataReady(data);
            } catch (FileNotFoundException e) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Failed to open file", e);
                }
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // Skipped when loading failed or never ran.
            if (data != null) {
                try {
                    // A failure to close is swallowed, so cleanup never throws. The field is not
                    // cleared, so calling cleanup twice closes the same data twice.
                    opener.close(data);
                } catch (IOException e) {
                    // Ignored.
                }
            }
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class<Data> getDataClass() {
            return opener.getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        // A model that is not a File throws ClassCastException.
        File file = (File) model;
        return new LoadData<>(new ObjectKey(file), new FileFetcher<>(file, this.opener));
    }

    public FileLoader(FileOpener<Data> opener) {
        this.opener = opener;
    }

    @Override
    public final boolean handles(Object model) {
        var check = (File) model;
        // Every File is accepted. A missing file is reported only by the fetcher.
        return true;
    }

    private static final String TAG = "FileLoader";
}
