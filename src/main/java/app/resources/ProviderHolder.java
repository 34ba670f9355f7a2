/*
 * Gives one shared place to look up a Translator. getProvider returns whatever the atomic
 * reference holds, or, while it is unset, a provider whose translate always answers
 * TranslationResult.EMPTY.
 */
package app.resources;

import java.util.concurrent.atomic.AtomicReference;

public final class ProviderHolder {
    public static final ProviderHolder INSTANCE = new ProviderHolder();

    public static final NoOpProvider FALLBACK_PROVIDER = new NoOpProvider();

    public final AtomicReference<Translator> provider = new AtomicReference<>();

    public static ProviderHolder getInstance() {
        return INSTANCE;
    }

    public Translator getProvider() {
        Translator p = provider.get();
        return (p != null) ? p : FALLBACK_PROVIDER;
    }

    public static class NoOpProvider implements Translator {
        @Override
        public Result translate(TranslationRequest request, String key, String value) {
            return TranslationResult.EMPTY;
        }
    }
}
