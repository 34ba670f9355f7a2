/*
 * Keeps one process-wide encoder backed by a native handle, created lazily with double-checked
 * locking on the class. encode takes the same class lock, so it cannot run while the handle is
 * being set up.
 */
package app.resources;

import com.tencent.aai.asr.QcloudAsrRealtimeUtilsNative;

public class AsrEncoder {
    public static volatile AsrEncoder instance = null;
    public static long nativeHandle = 0;

    public static AsrEncoder getInstance() {
        if (instance == null) {
            synchronized (AsrEncoder.class) {
                if (instance == null) {
                    instance = new AsrEncoder();
                    // A handle left over from earlier is released before a new one is made.
                    if (nativeHandle != 0) {
                        QcloudAsrRealtimeUtilsNative.uninit(nativeHandle);
                    }
                    nativeHandle = QcloudAsrRealtimeUtilsNative.init(16000, 1);
                }
            }
        }
        return instance;
    }

    public int encode(short[] input, byte[] output) {
        synchronized (AsrEncoder.class) {
            if (nativeHandle == 0) {
                // Returns -1 when no native handle exists.
                return -1;
            }
            return QcloudAsrRealtimeUtilsNative.encode(nativeHandle, input, output);
        }
    }
}
