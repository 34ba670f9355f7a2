package app.resources;

/** Image generation request. */
public class CompletionRequest extends BaseRequest {
    /**
     * The text the image is generated from.
     */
    public String prompt;
}
