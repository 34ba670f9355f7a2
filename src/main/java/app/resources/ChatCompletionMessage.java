package app.resources;

/** A role/content message of a chat request (the name ChatImageAct uses for {@link ChatMessage}). */
public class ChatCompletionMessage extends ChatMessage {

    /**
     * The one-argument constructor sets the role to "user".
     */
    public ChatCompletionMessage(String content) {
        super(content);
    }

    public ChatCompletionMessage(String role, String content) {
        super(role, content);
    }
}
