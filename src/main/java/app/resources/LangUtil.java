package app.resources;

/** The speech language of a text, from its script: zh-CN, ja-JP, ko-KR, else en-US. */
public class LangUtil {

    public static String detectLanguage(String text) {
        String language = "en-US";
        // Kana or Hangul returns at once. Han only sets zh-CN, because Japanese text also uses
        // Han: in "日本語です" the first character sets zh-CN and the later kana return ja-JP. A null
        // text gives en-US.
        for (int i = 0; text != null && i < text.length(); i++) {
            Character.UnicodeScript script = Character.UnicodeScript.of(text.charAt(i));
            if (script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA) return "ja-JP";
            if (script == Character.UnicodeScript.HANGUL) return "ko-KR";
            if (script == Character.UnicodeScript.HAN) language = "zh-CN";
        }
        return language;
    }
}
