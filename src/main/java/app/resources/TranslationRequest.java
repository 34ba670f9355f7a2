/*
 * A class with no fields or methods beyond those it inherits from Object.
 */
package app.resources;

public class TranslationRequest {
}
