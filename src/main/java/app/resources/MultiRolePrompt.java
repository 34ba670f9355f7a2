package app.resources;

import java.io.Serializable;
import java.util.List;

/** A library prompt template: a title and its role messages. */
public class MultiRolePrompt implements Serializable {

    public String title;
    /**
     * Null when the source gives none; nothing here creates the list.
     */
    public List<PromptMessage> messages;
}
