package app.resources;

/** StringUtil under the name the floating chat uses, with strip. */
public class TextUtil extends StringUtil {

    /** The text without the leading and trailing characters that occur in {@code chars}; null stays null. */
    public static String strip(String text, String chars) {
        if (text == null) return null;
        int start = 0;
        int end = text.length();
        while (start < end && chars.indexOf(text.charAt(start)) >= 0) start++;
        while (end > start && chars.indexOf(text.charAt(end - 1)) >= 0) end--;
        return text.substring(start, end);
    }
}
