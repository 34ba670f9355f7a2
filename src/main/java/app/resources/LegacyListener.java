/*
 * Deprecated contract that processes ExtractorInput events, accepts a StreamListener and can be
 * reset.
 */
package app.resources;

import java.io.IOException;

@Deprecated
public interface LegacyListener {
    boolean process(ExtractorInput event) throws IOException;
    void setListener(StreamListener listener);
    void reset();
}
