package app.resources;

import com.google.crypto.tink.prf.PrfConfig;

import java.security.GeneralSecurityException;

/**
 * The PRF key type (HKDF-PRF); register goes to Tink's PrfConfig, which allows new keys as every caller asks.
 */
public final class PrfKeyManager {

    /**
     * The type URL that Tink's PrfConfig defines for PRF keys.
     */
    public String getKeyType() {
        return PrfConfig.PRF_TYPE_URL;
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        PrfConfig.register();
    }
}
