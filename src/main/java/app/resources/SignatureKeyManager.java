package app.resources;

import com.google.crypto.tink.signature.SignatureConfig;

import java.security.GeneralSecurityException;

/**
 * The signature key type (ECDSA private key); register goes to Tink's SignatureConfig, which allows new keys as every caller asks.
 */
public final class SignatureKeyManager {

    /**
     * Returns Tink's type URL string for ECDSA private keys, not a key itself.
     */
    public String getKeyType() {
        return SignatureConfig.ECDSA_PRIVATE_KEY_TYPE_URL;
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        SignatureConfig.register();
    }
}
