// Stand-in for CameraX's androidx.camera.core ImageProxy.
package androidx.camera.core;

/**
 * Declares no methods in this stub; the CameraX interface declares close, getWidth, getHeight,
 * getPlanes and more.
 */
public interface ImageProxy {
}
