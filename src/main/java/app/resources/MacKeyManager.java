package app.resources;

import com.google.crypto.tink.mac.MacConfig;

import java.security.GeneralSecurityException;

/**
 * The MAC key type (HMAC); register goes to Tink's MacConfig, which allows new keys as every caller asks.
 */
public final class MacKeyManager {

    public String getKeyType() {
        return MacConfig.HMAC_TYPE_URL;
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        // This registers every MAC primitive MacConfig covers, not only the HMAC type above.
        MacConfig.register();
    }
}
