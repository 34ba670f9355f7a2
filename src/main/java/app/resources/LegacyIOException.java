/*
 * A deprecated IOException subtype that adds no fields or methods.
 */
package app.resources;

import java.io.IOException;

@Deprecated
public final class LegacyIOException extends IOException {
}
