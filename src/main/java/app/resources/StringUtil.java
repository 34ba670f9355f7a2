/*
 * Null-tolerant string helpers built on TextUtils and String; most of them accept null and answer
 * false, null or an empty string for it.
 */
package app.resources;

import android.text.TextUtils;

public class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Blank covers null and any text that String.trim empties, such as only spaces or tabs.
     */
    public static boolean isNotBlank(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /**
     * Same test as isEqual: equal content, and two nulls count as equal.
     */
    public static boolean matches(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean contains(String text, String part) {
        // Case-insensitive, lowercasing both strings in the default locale; an empty part matches
        // any non-null text.
        return text != null && part != null && text.toLowerCase().contains(part.toLowerCase());
    }

    public static boolean startsWith(String text, String prefix) {
        return text != null && prefix != null && text.startsWith(prefix);
    }

    public static boolean endsWith(String text, String suffix) {
        return text != null && suffix != null && text.endsWith(suffix);
    }

    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    public static String substring(String text, int start, int end) {
        return text == null ? null : text.substring(start, end);
    }

    /** Collapses runs of blank lines into the given separator and trims the ends. */
    public static String normalizeLines(String text, String separator) {
        // Two or more line breaks, each with trailing whitespace, become one separator, so "a\n
        // \n\nb" with "\n\n" gives "a\n\nb"; a single line break stays as it is.
        return text == null ? null : text.trim().replaceAll("(\\r?\\n\\s*){2,}", separator);
    }

    /** Trims the text for display; null shows as empty. */
    public static String formatText(String text) {
        return text == null ? "" : text.trim();
    }
}
