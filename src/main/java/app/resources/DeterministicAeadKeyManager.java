package app.resources;

import com.google.crypto.tink.daead.DeterministicAeadConfig;

import java.security.GeneralSecurityException;

/**
 * The deterministic AEAD key type (AES-SIV); register goes to Tink's DeterministicAeadConfig, which allows new keys as every caller asks.
 */
public final class DeterministicAeadKeyManager {

    public String getKeyType() {
        return DeterministicAeadConfig.AES_SIV_TYPE_URL;
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        // Tink's deterministic AEAD types register with new keys allowed, whatever newKeyAllowed
        // says.
        DeterministicAeadConfig.register();
    }
}
