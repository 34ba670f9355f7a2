package app.resources;

import com.google.crypto.tink.aead.AeadConfig;

import java.security.GeneralSecurityException;

/**
 * The AEAD key type (AES-GCM); register goes to Tink's AeadConfig, which allows new keys as every caller asks.
 */
public final class AeadKeyManager {

    public String getKeyType() {
        return AeadConfig.AES_GCM_TYPE_URL;
    }

    /**
     * newKeyAllowed is not read; AeadConfig.register() runs the same either way.
     */
    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        AeadConfig.register();
    }
}
