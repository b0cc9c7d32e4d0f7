package glide.load.model;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.InputStream;

import glide.load.Options;
import glide.signature.ObjectKey;

public final class AssetUriLoader<Data> implements ModelLoader {
    public final AssetFetcherFactory<Data> factory;
    public final AssetManager assetManager;

    public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        // The cut assumes handles() accepted this Uri.
        Uri uri = (Uri) model;
        // 22 is the length of the "file:///android_asset/" prefix
        return new LoadData(new ObjectKey(uri), this.factory.buildFetcher(this.assetManager, uri.toString().substring(22)));
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        // Accepts only the file scheme with android_asset as the first path segment. An empty path
        // is rejected before get(0).
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    public interface AssetFetcherFactory<Data> {
        com.bumptech.glide.load.data.h_2 buildFetcher(AssetManager assetManager, String path);
    }

    /**
     * Gives loaders that fetch assets as InputStreams. It differs from AssetFileDescriptorFactory
     * only in its data type and in the last argument passed to h_2.
     */
    public static final class AssetStreamFactory implements ModelLoaderFactory<Uri, InputStream>, AssetFetcherFactory<InputStream> {
        public final AssetManager assetManager;

        public AssetStreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final com.bumptech.glide.load.data.h_2 buildFetcher(AssetManager assetManager, String assetPath) {
            return new com.bumptech.glide.load.data.h_2(assetManager, assetPath, 1);
        }

        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The multi-factory is not used. This factory also serves as the fetcher source.
            return new AssetUriLoader(this.assetManager, this);
        }
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>, AssetFetcherFactory<AssetFileDescriptor> {
        public final AssetManager assetManager;

        public AssetFileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final com.bumptech.glide.load.data.h_2 buildFetcher(AssetManager assetManager, String assetPath) {
            return new com.bumptech.glide.load.data.h_2(assetManager, assetPath, 0);
        }

        @Override
        public final ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new AssetUriLoader(this.assetManager, this);
        }
    }
}
