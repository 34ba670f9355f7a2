// Stand-in for CameraX's androidx.camera.core ForwardingImageProxy and its OnImageCloseListener (u2bb_2), under the obfuscated names the code uses.
package androidx.camera.core;

public abstract class u2bf implements u2ca {
    public interface u2bb_2 {
        void ʼ(u2ca image);
    }
}
