/*
 * Keeps a frame's string attributes in a read-only map. The Builder collects them in its own
 * mutable map, and build hands over a copy, so setAttribute calls made afterwards never reach an
 * already built FrameMetadata.
 */
package app.resources;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Exif-style attributes of a frame. */
public final class FrameMetadata {
    public final Map<String, String> attributes;

    public FrameMetadata(Map<String, String> attributes) {
        this.attributes = Collections.unmodifiableMap(attributes);
    }

    public static final class Builder {
        public final Map<String, String> attributes = new HashMap<>();

        /**
         * A repeated name replaces the earlier value.
         */
        public Builder setAttribute(String name, String value) {
            attributes.put(name, value);
            return this;
        }

        public FrameMetadata build() {
            return new FrameMetadata(new HashMap<>(attributes));
        }
    }
}
