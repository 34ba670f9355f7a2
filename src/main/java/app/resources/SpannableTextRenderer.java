package app.resources;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

/**
 * Renders text with spans chosen by language tag, falling back to fallbackKey when the tag has no
 * style.
 */
public class SpannableTextRenderer implements TextFormatter {
    public final String fallbackKey;

    public final SpanProvider spanProvider;

    public final SpanBuilderFactory spanBuilderFactory;

    public static SpannableTextRenderer create(
            SpanProvider variants,
            SpanBuilderFactory spanBuilderFactory,
            String preferredKey) {
        return new SpannableTextRenderer(variants, spanBuilderFactory, preferredKey);
    }

    public SpannableTextRenderer(
            SpanProvider variants,
            SpanBuilderFactory spanBuilderFactory,
            String preferredKey) {
        this.spanProvider = variants;
        this.spanBuilderFactory = spanBuilderFactory;
        this.fallbackKey = preferredKey;
    }


    /**
     * Returns its argument unchanged; format passes the text, not a tag, into this parameter.
     */
    public CharSequence plainText(String languageTag) {
        return languageTag;
    }

    @Override
    public CharSequence format(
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
        SpanProvider.SpanStyle style = spanProvider.find(variantKey);

        // The fallback is tried only when the primary lookup misses and fallbackKey is non-empty.
        // The key that matched is the one passed on for rendering.
        if (style == null && !TextUtils.isEmpty(fallbackKey)) {
            variantKey = fallbackKey;
            style = spanProvider.find(variantKey);
        }

        if (style != null) {
            return renderSpans(variantKey, style, text);
        }
        // No style under either key leaves the text unstyled.
        return text;
    }

    public CharSequence renderSpans(
            String key,
            SpanProvider.SpanStyle style,
            String text) {
        // SpanApplier writes into this builder, which is the returned value.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpanApplier spanApplier =
                new SpanApplier(
                        key, spanBuilderFactory, spannableStringBuilder);
        spanApplier.apply(spanProvider.resolve(text, style));
        return spannableStringBuilder;
    }
}
