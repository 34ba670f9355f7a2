package app.resources;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import io.noties.markwon.syntax.Prism4jTheme;
import io.noties.markwon.syntax.SyntaxHighlight;
import io.noties.prism4j.Prism4j;

/**
 * Renders text with spans chosen by language tag, falling back to fallbackKey when the tag has no
 * style.
 */
public class SpannableTextRenderer implements SyntaxHighlight {
    public final String fallbackKey;

    public final Prism4j spanProvider;

    public final Prism4jTheme spanBuilderFactory;

    public static SpannableTextRenderer create(
            Prism4j variants,
            Prism4jTheme spanBuilderFactory,
            String preferredKey) {
        return new SpannableTextRenderer(variants, spanBuilderFactory, preferredKey);
    }

    public SpannableTextRenderer(
            Prism4j variants,
            Prism4jTheme spanBuilderFactory,
            String preferredKey) {
        this.spanProvider = variants;
        this.spanBuilderFactory = spanBuilderFactory;
        this.fallbackKey = preferredKey;
    }


    /**
     * Returns its argument unchanged; highlight passes the text, not a tag, into this parameter.
     */
    public CharSequence plainText(String languageTag) {
        return languageTag;
    }

    @Override
    public CharSequence highlight(
            String languageTag,
            String text) {
        // Empty text is returned before any lookup; null text would throw here.
        if (text.isEmpty()) {
            return text;
        }

        // A null tag skips span lookup entirely.
        if (languageTag == null) {
            return plainText(text);
        }

        return renderWithFallback(languageTag, text);
    }

    public CharSequence renderWithFallback(
            String languageTag,
            String text) {
        String variantKey = languageTag;
        Prism4j.Grammar style = spanProvider.grammar(variantKey);

        // The fallback is tried only when the primary lookup misses and fallbackKey is non-empty.
        // The key that matched is the one passed on for rendering.
        if (style == null && !TextUtils.isEmpty(fallbackKey)) {
            variantKey = fallbackKey;
            style = spanProvider.grammar(variantKey);
        }

        if (style != null) {
            return renderSpans(variantKey, style, text);
        }
        // No style under either key leaves the text unstyled.
        return text;
    }

    public CharSequence renderSpans(
            String key,
            Prism4j.Grammar style,
            String text) {
        // SpanApplier writes into this builder, which is the returned value.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpanApplier spanApplier =
                new SpanApplier(
                        key, spanBuilderFactory, spannableStringBuilder);
        spanApplier.apply(spanProvider.tokenize(text, style));
        return spannableStringBuilder;
    }
}
