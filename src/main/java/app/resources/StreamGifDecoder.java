/*
 * Glide decoder that turns an InputStream into an animated GifDrawable. It reads the whole stream
 * into memory and passes a wrapped ByteBuffer to a delegate ByteBuffer decoder. handles accepts a
 * stream only when animation is not disabled in the options and the header parsers report a GIF.
 * decode returns null if reading the stream fails.
 */
package app.resources;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    public final List<ImageHeaderParser> parsers;
    public final ArrayPool arrayPool;
    public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;

    public StreamGifDecoder(final List<ImageHeaderParser> parsers, final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder, final ArrayPool arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public Resource<GifDrawable> decode(final InputStream source, final int width, final int height, final Options options) throws IOException {
        final byte[] data = streamToBytes(source);
        // A read failure makes streamToBytes return null, and decode passes that on as a null
        // resource instead of throwing.
        if (data == null) {
            return null;
        }
        final ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        // ByteBuffer.wrap shares the array without copying, with position 0 and the full length as
        // the limit.
        return this.byteBufferDecoder.decode(byteBuffer, width, height, options);
    }

    @Override
    public boolean handles(final InputStream source, final Options options) throws IOException {
        // The animation option is checked first, so the header is read only when animation is
        // allowed.
        return !options.get(GifOptions.DISABLE_ANIMATION) && ImageHeaderParserUtils.getType(this.parsers, source, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    public static byte[] streamToBytes(final InputStream is) {
        // The buffer starts at 16 KB and grows as needed; the stream is copied in 16 KB chunks
        // until read returns -1 at end of stream.
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);
        try {
            final byte[] data = new byte[16384];
            int bytesRead;
            while ((bytesRead = is.read(data)) != -1) {
                // Only bytesRead bytes are written, because a read may fill the chunk only partly.
                buffer.write(data, 0, bytesRead);
            }
            buffer.flush();
        }
        catch (IOException e) {
            // This only checks the log level for the tag and writes nothing; null then signals the
            // failure to decode.
            Log.isLoggable("StreamGifDecoder", Log.WARN);
            return null;
        }
        return buffer.toByteArray();
    }
}
