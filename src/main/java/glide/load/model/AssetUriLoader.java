/*
 * Glide model loader for android_asset file URIs. handles accepts a Uri whose scheme is file and
 * whose first path segment is android_asset. buildLoadData strips the asset prefix and asks the
 * AssetFetcherFactory for a fetcher on the rest of the path, keyed by the Uri itself. Each nested
 * factory builds a loader that uses that factory as its fetcher factory: one gives InputStream
 * fetchers, the other ParcelFileDescriptor fetchers.
 */
package glide.load.model;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetPathFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public final class AssetUriLoader<Data> implements ModelLoader {
    public final AssetFetcherFactory<Data> factory;
    public final AssetManager assetManager;

    public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // 22 is the length of the "file:///android_asset/" prefix
        return new LoadData(new ObjectKey(uri), this.factory.buildFetcher(this.assetManager, uri.toString().substring(22)));
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    /**
     * Lets one loader class produce fetchers of different data types; the loader passes in its own
     * AssetManager and the stripped path.
     */
    public interface AssetFetcherFactory<Data> {
        AssetPathFetcher<Data> buildFetcher(AssetManager assetManager, String path);
    }

    /**
     * Gives loaders that fetch assets as InputStreams. It differs from AssetFileDescriptorFactory
     * only in its data type and in the fetcher it gives.
     */
    public static final class AssetStreamFactory implements ModelLoaderFactory<Uri, InputStream>, AssetFetcherFactory<InputStream> {
        public final AssetManager assetManager;

        public AssetStreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final AssetPathFetcher<InputStream> buildFetcher(AssetManager assetManager, String assetPath) {
            return new StreamAssetPathFetcher(assetManager, assetPath);
        }

        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The factory passes itself as the fetcher factory, so loaders built here give
            // StreamAssetPathFetcher instances.
            return new AssetUriLoader(this.assetManager, this);
        }

        /**
         * There is nothing to release, because the factory holds only the AssetManager reference.
         */
        @Override
        public final void teardown() {
        }
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, AssetFetcherFactory<ParcelFileDescriptor> {
        public final AssetManager assetManager;

        public AssetFileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final AssetPathFetcher<ParcelFileDescriptor> buildFetcher(AssetManager assetManager, String assetPath) {
            return new FileDescriptorAssetPathFetcher(assetManager, assetPath);
        }

        @Override
        public final ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Loaders built here fetch ParcelFileDescriptor data through
            // FileDescriptorAssetPathFetcher.
            return new AssetUriLoader(this.assetManager, this);
        }

        @Override
        public final void teardown() {
        }
    }
}
