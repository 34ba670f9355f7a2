/*
 * Registers key managers with Tink's registry when the class loads and exposes each manager's key
 * type URL. Loading calls registerAll through the deprecated register. A GeneralSecurityException
 * there becomes an ExceptionInInitializerError, so the class cannot be used after a failed
 * registration.
 */
package app.resources;

import com.google.crypto.tink.proto.RegistryConfig;

import java.security.GeneralSecurityException;

public final class CryptoRegistry {

    /**
     * Each URL is read from a fresh manager instance, so it is fixed once the class loads.
     */
    public static final String aeadKeyTypeUrl = new AeadKeyManager().getKeyType();

    public static final String macKeyTypeUrl = new MacKeyManager().getKeyType();

    public static final String signatureKeyTypeUrl = new SignatureKeyManager().getKeyType();

    public static final String hybridKeyTypeUrl = new HybridKeyManager().getKeyType();

    public static final String prfKeyTypeUrl = new PrfKeyManager().getKeyType();

    public static final String daeadKeyTypeUrl = new DeterministicAeadKeyManager().getKeyType();

    public static final String streamingKeyTypeUrl = new StreamingAeadKeyManager().getKeyType();

    public static final String jwtKeyTypeUrl = new JwtKeyManager().getKeyType();

    /**
     * All three deprecated configs point to the same default RegistryConfig instance.
     */
    @Deprecated
    public static final RegistryConfig aeadRegistration = RegistryConfig.getDefaultInstance();

    @Deprecated
    public static final RegistryConfig macRegistration = aeadRegistration;

    @Deprecated
    public static final RegistryConfig signatureRegistration = macRegistration;

    static {
        try {
            register();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Deprecated
    public static void register() throws GeneralSecurityException {
        registerAll();
    }

    public static void registerAll() throws GeneralSecurityException {
        // Core and primitive setup runs before any manager is registered.
        CoreRegistration.init();
        PrimitiveRegistration.init();

        // AEAD and MAC are registered whether or not restricted mode is on.
        AeadKeyManager.register(true);
        MacKeyManager.register(true);

        // In restricted mode only the key types above are registered
        if (RestrictedMode.isEnabled()) {
            return;
        }

        HybridKeyManager.register(true);
        SignatureKeyManager.register(true);
        StreamingAeadKeyManager.register(true);
        PrfKeyManager.register(true);
        DeterministicAeadKeyManager.register(true);

        JwtKeyManager.register(true);
    }
}
