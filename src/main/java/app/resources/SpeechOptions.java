package app.resources;

/** Speech request of the chat API. */
public class SpeechOptions extends BaseRequest {
    /**
     * Defaults hold unless the caller changes them; input has no default and starts null.
     */
    public String model = "tts-1";
    public String input;
    public String voice = "alloy";
}
