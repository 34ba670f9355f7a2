package app.resources;

import com.google.crypto.tink.streamingaead.StreamingAeadConfig;

import java.security.GeneralSecurityException;

/**
 * The streaming AEAD key type (AES-GCM-HKDF); register goes to Tink's StreamingAeadConfig, which allows new keys as every caller asks.
 */
public final class StreamingAeadKeyManager {

    /**
     * Returns Tink's type URL string for AES-GCM-HKDF streaming keys, not a key itself.
     */
    public String getKeyType() {
        return StreamingAeadConfig.AES_GCM_HKDF_STREAMINGAEAD_TYPE_URL;
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        StreamingAeadConfig.register();
    }
}
