// Stand-in for Tencent Cloud speech recognition's native audio encoder (com.tencent.aai:aai, QcloudAsrRealtimeUtilsNative); pure Java.
package com.tencent.aai.asr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Encoder handles; a frame is encoded as 16-bit little-endian PCM. */
public class QcloudAsrRealtimeUtilsNative {
    private static final AtomicLong next = new AtomicLong(1);
    private static final Map<Long, int[]> handles = new ConcurrentHashMap<>();

    public static long init(int sampleRate, int channels) {
        long handle = next.getAndIncrement();
        handles.put(handle, new int[]{sampleRate, channels});
        return handle;
    }

    public static void uninit(long handle) {
        handles.remove(handle);
    }

    /** Returns the bytes written to {@code out}, or -1 for an unknown handle. */
    public static int encode(long handle, short[] in, byte[] out) {
        if (!handles.containsKey(handle)) return -1;
        int n = Math.min(in.length, out.length / 2);
        for (int i = 0; i < n; i++) {
            out[2 * i] = (byte) in[i];
            out[2 * i + 1] = (byte) (in[i] >> 8);
        }
        return n * 2;
    }
}
