/*
 * ASCII-only case helpers that leave every non-ASCII character as it is. Provides a
 * case-insensitive comparison and lower/upper conversions that return the input string itself when
 * no character changes.
 */
package app.resources;

public final class CaseUtils {
    public static boolean equalsIgnoreCaseAscii(CharSequence a, CharSequence b) {
        int length = a.length();
        if (a == b) return true;
        if (length != b.length()) return false;
        for (int i = 0; i < length; i++) {
            char ca = a.charAt(i);
            char cb = b.charAt(i);
            if (ca != cb) {
                int al = letterIndex(ca);
                // The characters differ, so they match only if both are the same ASCII letter; any
                // non-letter maps to 26 or above and fails.
                if (al >= 26 || al != letterIndex(cb)) return false;
            }
        }
        return true;
    }

    /**
     * Folds case by setting bit 32, then offsets from 'a'; the char cast makes anything below 'a'
     * wrap to a large value, e.g. 'B' gives 1 and '0' gives 65487.
     */
    public static int letterIndex(char c) { return (char)((c | 32) - 'a'); }

    public static boolean isLowerAscii(char c) { return c >= 'a' && c <= 'z'; }
    public static boolean isUpperAscii(char c) { return c >= 'A' && c <= 'Z'; }

    public static String toLowerAscii(String s) {
        int length = s.length();
        char[] data = null;
        for (int i = 0; i < length; i++) {
            char ch = s.charAt(i);
            if (isUpperAscii(ch)) {
                // Copies the string only at the first uppercase letter, so an input that is
                // already lowercase comes back as the same instance.
                if (data == null) data = s.toCharArray();
                // Flipping bit 32 maps 'A'..'Z' to 'a'..'z', e.g. 'C' (67) becomes 'c' (99).
                ch ^= 32;
                data[i] = ch;
            }
        }
        return data == null ? s : String.valueOf(data);
    }

    public static String toUpperAscii(String s) {
        int length = s.length();
        char[] data = null;
        for (int i = 0; i < length; i++) {
            char ch = s.charAt(i);
            if (isLowerAscii(ch)) {
                // Same lazy copy as toLowerAscii; here the flip clears bit 32 because the
                // character is known to be lowercase.
                if (data == null) data = s.toCharArray();
                ch ^= 32;
                data[i] = ch;
            }
        }
        return data == null ? s : String.valueOf(data);
    }
}
