package app.resources;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
    static final byte[] GIF = "GIF89a\u0001\u0000\u0001\u0000".getBytes(ISO_8859_1);

    static final InputStream FAILING = new InputStream() {
        @Override
        public int read() throws IOException {
            throw new IOException("broken");
        }
    };

    @Test
    public void streamGifDecoderTakesOnlyGifStreamsAndDecodesTheirWholeBytes() throws IOException {
        final ByteBuffer[] seen = new ByteBuffer[1];
        StreamGifDecoder decoder = new StreamGifDecoder(Collections.singletonList(new DefaultImageHeaderParser()),
                new ResourceDecoder<ByteBuffer, GifDrawable>() {
                    public boolean handles(ByteBuffer source, Options options) {
                        return true;
                    }

                    public Resource<GifDrawable> decode(ByteBuffer source, int width, int height, Options options) {
                        seen[0] = source;
                        return null;
                    }
                }, new LruArrayPool());
        assertTrue(decoder.handles(new ByteArrayInputStream(GIF), new Options()));
        assertFalse(decoder.handles(new ByteArrayInputStream("plain text here".getBytes(ISO_8859_1)), new Options()));
        // With animation off the stream is not read at all.
        assertFalse(decoder.handles(FAILING, new Options().set(GifOptions.DISABLE_ANIMATION, true)));

        decoder.decode(new ByteArrayInputStream(GIF), 1, 1, new Options());
        assertArrayEquals(GIF, seen[0].array());
        seen[0] = null;
        assertNull(decoder.decode(FAILING, 1, 1, new Options()));
        assertNull(seen[0]);
    }

    static <T, R> ResourceDecoder<T, R> decoder() {
        return new ResourceDecoder<T, R>() {
            public boolean handles(T source, Options options) {
                return true;
            }

            public Resource<R> decode(T source, int width, int height, Options options) {
                return null;
            }
        };
    }

    @Test
    public void decoderRegistryMatchesClassesAndFollowsKeyOrder() {
        DecoderRegistry registry = new DecoderRegistry();
        ResourceDecoder<Object, String> a = decoder(), b = decoder();
        ResourceDecoder<String, String> c = decoder();
        registry.append("a", a, Object.class, String.class);
        registry.append("b", b, Object.class, String.class);
        registry.append("b", c, String.class, String.class);

        assertEquals(Arrays.asList(a, b), registry.getDecoders(Integer.class, CharSequence.class));
        assertEquals(Arrays.asList(a, b, c), registry.getDecoders(String.class, String.class));
        assertTrue(registry.getDecoders(Integer.class, Integer.class).isEmpty());
        assertEquals(Collections.singletonList(String.class), registry.getResourceClasses(Integer.class, Object.class));

        registry.setKeyOrder(Arrays.asList("b", "x"));
        assertEquals(Arrays.asList("b", "x", "a"), registry.keys);
        assertEquals(Arrays.asList(b, a), registry.getDecoders(Integer.class, CharSequence.class));
    }

    static class Text extends SimpleResource<String> {
        boolean recycled;

        Text(String value) {
            super(value);
        }

        @Override
        public void recycle() {
            recycled = true;
        }
    }

    static class Append implements Transformation<String> {
        final List<Text> made = new ArrayList<>();
        final String suffix;

        Append(String suffix) {
            this.suffix = suffix;
        }

        public Resource<String> transform(Context context, Resource<String> resource, int w, int h) {
            Text out = new Text(resource.get() + suffix);
            made.add(out);
            return out;
        }

        public void updateDiskCacheKey(MessageDigest digest) {
            digest.update(suffix.getBytes(ISO_8859_1));
        }
    }

    static String digest(Transformation<String> t) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        t.updateDiskCacheKey(digest);
        return Arrays.toString(digest.digest());
    }

    @Test
    public void multiTransformationChainsInOrderAndRecyclesOnlyIntermediates() throws Exception {
        Append b = new Append("b"), c = new Append("c");
        Text input = new Text("a");
        Resource<String> out = new MultiTransformation<>(b, c).transform(RuntimeEnvironment.getApplication(), input, 1, 1);
        assertEquals("abc", out.get());
        assertTrue(b.made.get(0).recycled);
        assertFalse(input.recycled);
        assertFalse(c.made.get(0).recycled);

        assertEquals(new MultiTransformation<>(b, c), new MultiTransformation<>(b, c));
        assertNotEquals(digest(new MultiTransformation<>(b, c)), digest(new MultiTransformation<>(c, b)));
        try {
            new MultiTransformation<String>();
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void activeResourcesTracksByKeyAndHandsRetainedResourcesBack() {
        ObjectKey key = new ObjectKey("k");
        final List<CachedResource<?>> released = new ArrayList<>();
        CachedResource.ResourceListener listener = (k, resource) -> released.add(resource);
        ActiveResources active = new ActiveResources(true, runnable -> { });
        active.setListener(listener);
        SimpleResource<String> inner = new SimpleResource<>("v");
        CachedResource<String> first = new CachedResource<>(inner, true, true, key, listener);
        CachedResource<String> second = new CachedResource<>(inner, true, true, key, listener);

        active.activate(key, first);
        ActiveResources.ResourceWeakRef firstRef = active.activeEntries.get(key);
        assertSame(first, active.get(key));
        active.activate(key, second);
        assertNull(firstRef.get());
        assertNull(firstRef.resource);
        assertSame(second, active.get(key));

        active.cleanupActiveRef(active.activeEntries.get(key));
        assertNull(active.get(key));
        assertEquals(1, released.size());
        assertSame(inner, ((CachedResource<?>) released.get(0)).getResource());
        assertEquals("v", released.get(0).get());

        // Without the cacheable flag nothing is retained, so nothing comes back.
        active.activate(key, new CachedResource<>(inner, false, true, key, listener));
        active.cleanupActiveRef(active.activeEntries.get(key));
        active.activate(key, first);
        active.deactivate(key);
        assertNull(active.get(key));
        assertEquals(1, released.size());
    }

    @Test
    public void connectivityMonitorReportsChangesOnlyWithPermission() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Boolean> changes = new ArrayList<>();
        ConnectivityMonitor.ConnectivityListener listener = changes::add;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityMonitor monitor = new ConnectivityMonitorFactory().build(app, listener);
        assertTrue(monitor instanceof NetworkStateMonitor);
        monitor.onStart();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(cm.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(false), changes);
        monitor.onDestroy();

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        assertTrue(new ConnectivityMonitorFactory().build(app, listener) instanceof NoOpNetworkMonitor);
    }

    @Test
    public void exifFileRequestHandlerLoadsFilesWithTheirOrientation() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // A JPEG holding only an Exif block whose orientation tag (0x0112) is 6.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
                'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0,
                (byte) 0xFF, (byte) 0xD9};
        File file = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        }
        ExifFileRequestHandler handler = new ExifFileRequestHandler(app);
        ImageRequest request = new ImageRequest(Uri.fromFile(file));
        assertTrue(handler.canHandle(request));
        assertFalse(handler.canHandle(new ImageRequest(Uri.parse("content://media/1"))));

        LoadResult.Result result = handler.load(request, 0);
        assertEquals(ImageLoader.LoadedFrom.DISK, result.loadedFrom);
        assertEquals(6, result.exifOrientation);
        assertArrayEquals(jpeg, Okio.buffer(result.source).readByteArray());

        try {
            handler.load(new ImageRequest(Uri.fromFile(new File(app.getCacheDir(), "missing.jpg"))), 0);
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void assetFdLoaderReportsAMissingAssetAsFailure() {
        final List<Object> outcome = new ArrayList<>();
        AssetFdLoader loader = new AssetFdLoader(RuntimeEnvironment.getApplication().getAssets(), "no/such/asset.png");
        loader.loadData(Priority.NORMAL, new DataFetcher.DataCallback<AssetFileDescriptor>() {
            public void onDataReady(AssetFileDescriptor data) {
                outcome.add(data);
            }

            public void onLoadFailed(Exception e) {
                outcome.add(e);
            }
        });
        assertTrue(outcome.get(0) instanceof IOException);
    }
}
