/*
 * Declares a single operation that turns a request, together with a key and a value, into a
 * Result.
 */
package app.resources;

public interface Translator {
    Result translate(TranslationRequest request, String key, String value);
}
