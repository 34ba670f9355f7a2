package app.resources;

import com.google.crypto.tink.jwt.JwtMacConfig;
import com.google.crypto.tink.jwt.JwtSignatureConfig;

import java.security.GeneralSecurityException;

/**
 * The JWT key type (JWT HMAC); register goes to Tink's JwtMacConfig and JwtSignatureConfig, which allows new keys as every caller asks.
 */
public final class JwtKeyManager {

    public String getKeyType() {
        return JwtMacConfig.JWT_HMAC_TYPE_URL;
    }

    /**
     * This registers both the JWT MAC and the JWT signature primitives, not only the type that
     * getKeyType names.
     */
    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        JwtMacConfig.register();
        JwtSignatureConfig.register();
    }
}
