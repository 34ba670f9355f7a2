package app.resources;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

/**
 * Whether only FIPS-approved key types may be registered.
 */
public final class RestrictedMode {

    /**
     * Reports Tink's own FIPS setting; nothing here changes it.
     */
    public static boolean isEnabled() {
        return TinkFipsUtil.useOnlyFips();
    }
}
