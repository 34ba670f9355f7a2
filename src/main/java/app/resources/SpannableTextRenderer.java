/*
 * Turns code text into styled spans. highlight returns empty text as is and returns null-language
 * text unchanged. Otherwise it looks up a grammar for the language, then for the fallback key, and
 * tokenizes with the one it finds. SpanApplier then writes the tokens into a new
 * SpannableStringBuilder using the theme.
 */
package app.resources;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import io.noties.markwon.syntax.Prism4jTheme;
import io.noties.markwon.syntax.SyntaxHighlight;
import io.noties.prism4j.Prism4j;

public class SpannableTextRenderer implements SyntaxHighlight {
    public final String fallbackKey;

    public final Prism4j prism4j;

    public final Prism4jTheme theme;

    public static SpannableTextRenderer create(
            Prism4j prism4j,
            Prism4jTheme theme,
            String fallbackKey) {
        return new SpannableTextRenderer(prism4j, theme, fallbackKey);
    }

    public SpannableTextRenderer(
            Prism4j prism4j,
            Prism4jTheme theme,
            String fallbackKey) {
        this.prism4j = prism4j;
        this.theme = theme;
        this.fallbackKey = fallbackKey;
    }


    /**
     * Returns the text unchanged.
     */
    public CharSequence plainText(String text) {
        return text;
    }

    @Override
    public CharSequence highlight(
            String languageTag,
            String text) {
        // text must be non-null; empty text is returned before any grammar lookup.
        if (text.isEmpty()) {
            return text;
        }

        if (languageTag == null) {
            return plainText(text);
        }

        return renderWithFallback(languageTag, text);
    }

    public CharSequence renderWithFallback(
            String languageTag,
            String text) {
        String variantKey = languageTag;
        Prism4j.Grammar grammar = prism4j.grammar(variantKey);

        // The fallback is tried only when it is non-empty. Example: tag kotlin with no grammar and
        // fallback java renders with the java grammar, and java is also the name passed on to
        // SpanApplier.
        if (grammar == null && !TextUtils.isEmpty(fallbackKey)) {
            variantKey = fallbackKey;
            grammar = prism4j.grammar(variantKey);
        }

        if (grammar != null) {
            return renderSpans(variantKey, grammar, text);
        }
        // No grammar under either key leaves the text unstyled.
        return text;
    }

    public CharSequence renderSpans(
            String language,
            Prism4j.Grammar grammar,
            String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpanApplier spanApplier =
                new SpanApplier(
                        language, theme, spannableStringBuilder);
        // Tokenizes the whole text in one call; the applier, not this method, fills the builder.
        spanApplier.apply(prism4j.tokenize(text, grammar));
        return spannableStringBuilder;
    }
}
