package app.resources;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

import java.security.GeneralSecurityException;

/**
 * Checks, before any key type registers, that restricted (FIPS-only) mode can be served.
 */
public final class CoreRegistration {

    public static void init() throws GeneralSecurityException {
        // This fails before any registration, so no key type registers under a FIPS-only setting
        // the runtime cannot meet.
        if (TinkFipsUtil.useOnlyFips() && !TinkFipsUtil.fipsModuleAvailable()) {
            throw new GeneralSecurityException("FIPS-only mode is set, but no FIPS module is available.");
        }
    }
}
