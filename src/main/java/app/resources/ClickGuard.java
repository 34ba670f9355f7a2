/*
 * Holds static helpers that shift every char by a fixed offset, a license check against stored
 * preferences, and a set of mode flags that each return false. isLicenseValid reads three shifted
 * preference values, hashes them together, and compares the hash with a license kept in
 * SecurePrefs. On first use it moves an older plain-preference copy of the license there.
 */
package app.resources;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ClickGuard {

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    /**
     * Subtracts 7 from every char, which reverses encode; an empty input gives an empty string,
     * and a null input throws on toCharArray.
     */
    public static String decode(String data) {
        char[] yc = data.toCharArray();
        for (int i = 0; i < yc.length; i++) {
            yc[i] -= 7;
        }
        return new String(yc);
    }

    public static String encode(String data) {
        // Unlike decode, this returns "" for null or empty input instead of throwing.
        if (TextUtils.isEmpty(data)) return "";
        char[] yc = data.toCharArray();
        for (int i = 0; i < yc.length; i++) {
            yc[i] += 7;
        }
        return new String(yc);
    }

    public static boolean isLicenseValid() {
        String to = decode(PrefsUtil.getString("sp_t_k_key", ""));
        String ec = decode(PrefsUtil.getString("sp_e_c_key", ""));
        String il = decode(PrefsUtil.getString("sp_i_l_key", ""));
        String real = Md5Util.md5(to + il + ec);
        String license = SecurePrefs.prefs.getString(il, "");
        // When SecurePrefs has no license yet, the value is copied from the plain preference and
        // the plain entry is removed, so later calls read only SecurePrefs.
        if (TextUtils.isEmpty(license)) {
            license = PrefsUtil.getString("sp_a_k_key", "");
            if (!TextUtils.isEmpty(license)) {
                SecurePrefs.prefs.edit().putString(il, license).apply();
                PrefsUtil.remove("sp_a_k_key");
            }
        }
        return !TextUtils.isEmpty(to) && StringUtil.matches(real, license);
    }

    public static boolean isDisabled() {
        return false;
    }

    public static boolean isOffline() {
        return false;
    }

    public static boolean isBlocked() {
        return false;
    }

    public static boolean isBlockedByTime() {
        return false;
    }

    public static boolean isDebounced() {
        return false;
    }

    public static boolean isRestricted() {
        return false;

    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isCodeLogin() {
        return false;
    }

    public static boolean isKeyLogin() {
        return false;
    }

    public static boolean isSdkMode() {
        return false;
    }

    public static boolean isCustomApiMode() {
        return false;
    }

    public static boolean isAppKeyMode() {
        return false;
    }

    public static boolean isTrialKeyMode() {
        return false;
    }
}
