/*
 * Speech options under the name of a request, adding nothing to SpeechOptions.
 */
package app.resources;

public class TtsRequest extends SpeechOptions {
}
