package app.resources;

import com.google.crypto.tink.hybrid.HybridConfig;

import java.security.GeneralSecurityException;

/**
 * The hybrid encryption key type (ECIES-AEAD-HKDF private key); register goes to Tink's HybridConfig, which allows new keys as every caller asks.
 */
public final class HybridKeyManager {

    public String getKeyType() {
        return HybridConfig.ECIES_AEAD_HKDF_PRIVATE_KEY_TYPE_URL;
    }

    /**
     * Throws when Tink cannot register the hybrid primitives.
     */
    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        HybridConfig.register();
    }
}
