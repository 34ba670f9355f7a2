package app.resources;

/** A translation outcome; EMPTY is the one with nothing translated. */
public class TranslationResult implements Result {
    /**
     * A single shared instance that holds no state.
     */
    public static final TranslationResult EMPTY = new TranslationResult();
}
