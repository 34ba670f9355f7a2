package app.resources;

/** A role/content message of a chat request (the name ChatVisionAct uses for {@link ChatMessage}). */
public class ChatContentText extends ChatMessage {

    /**
     * The role is always set to "user"; no other role can be given.
     */
    public ChatContentText(String content) {
        super(content);
    }
}
