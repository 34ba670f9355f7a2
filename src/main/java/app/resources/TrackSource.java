/*
 * A marker interface that declares no methods for its implementers to provide.
 */
package app.resources;

public interface TrackSource {
}
