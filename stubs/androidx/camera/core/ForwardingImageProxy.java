// Stand-in for CameraX's androidx.camera.core ForwardingImageProxy and its OnImageCloseListener.
package androidx.camera.core;

/**
 * Wraps no image in this stub; the CameraX class forwards every ImageProxy call to a wrapped
 * image.
 */
public abstract class ForwardingImageProxy implements ImageProxy {
    public interface OnImageCloseListener {
        void onImageClose(ImageProxy image);
    }
}
