package app.resources;

import com.google.crypto.tink.CleartextKeysetHandle;

import java.security.GeneralSecurityException;

/**
 * A serialized keyset that Tink accepts as a valid keyset.
 */
public final class KeyHandle {

    private final byte[] data;

    private KeyHandle(byte[] data) {
        this.data = data;
    }

    /**
     * Throws GeneralSecurityException when the bytes are no valid keyset.
     */
    public static KeyHandle fromData(byte[] data) throws GeneralSecurityException {
        // The parse only validates the bytes, and its result is dropped.
        CleartextKeysetHandle.parseFrom(data);
        // The bytes are copied on the way in and again in getData, so callers cannot change the
        // stored keyset.
        return new KeyHandle(data.clone());
    }

    public byte[] getData() {
        return data.clone();
    }
}
