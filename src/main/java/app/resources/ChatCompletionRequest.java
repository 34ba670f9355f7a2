/*
 * Adds nothing to ChatOptions; it is the same request under another type name.
 */
package app.resources;

public class ChatCompletionRequest extends ChatOptions {
}
