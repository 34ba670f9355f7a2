package app.resources;

/** A role/content message of a chat request (the name TokenCounter uses for {@link ChatMessage}). */
public class ApiMessage extends ChatMessage {

    /**
     * Same fields as ChatMessage, with no behaviour of its own.
     */
    public ApiMessage(String role, String content) {
        super(role, content);
    }
}
