package app.resources;

import com.google.crypto.tink.aead.AeadWrapper;

import java.security.GeneralSecurityException;

/**
 * Registers Tink's AEAD primitive wrapper, which turns a keyset into one Aead.
 */
public final class PrimitiveRegistration {

    /**
     * Call this before getting an Aead from a keyset handle.
     */
    public static void init() throws GeneralSecurityException {
        AeadWrapper.register();
    }
}
