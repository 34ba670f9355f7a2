// Stand-in for CameraX's androidx.camera.core ImageProxy, under the obfuscated name the code uses.
package androidx.camera.core;

public interface u2ca {
}
