/*
 * Opens assets as AssetFileDescriptor objects for Glide's asset path fetcher. loadResource opens
 * the path through AssetManager.openFd, getDataClass reports the type it produces, and close
 * releases each descriptor that loadResource returned.
 */
package app.resources;

import com.bumptech.glide.load.data.AssetPathFetcher;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;

public class AssetFdLoader extends AssetPathFetcher<AssetFileDescriptor> {
    public AssetFdLoader(AssetManager assets, String path) {
        super(assets, path);
    }

    @Override
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public void close(AssetFileDescriptor fd) throws IOException {
        fd.close();
    }

    @Override
    public AssetFileDescriptor loadResource(AssetManager assets, String path) throws IOException {
        return assets.openFd(path);
    }
}
