package app.resources;

import java.io.IOException;

/**
 * Opens {@link ResourceStream} objects.
 */
public interface StreamOpener {
    /**
     * Opens a new {@link ResourceStream}.
     *
     * @param url The location of the resource.
     * @return The opened {@link ResourceStream}.
     */
    ResourceStream open(String url) throws IOException;

}
