package app.resources;

/** A role/content message of a chat request (the name PromptTrainerAct uses for {@link ChatMessage}). */
public class RoleMessage extends ChatMessage {

    /**
     * role and content go straight to ChatMessage; nothing else is added.
     */
    public RoleMessage(String role, String content) {
        super(role, content);
    }
}
