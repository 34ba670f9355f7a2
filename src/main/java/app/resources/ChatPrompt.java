package app.resources;

import java.io.Serializable;
import java.util.List;

/**
 * A prompt (chat session settings): its text or role messages, the text put before and after each
 * user message, and the request parameters. Also the app's default API parameters.
 */
public class ChatPrompt implements Serializable {

    public long id;
    public String title;
    public String desc;
    /** "multi_role" when the prompt is its list of role messages. */
    public String role;
    public String msgPrefix;
    public String msgSuffix;
    public List<PromptMessage> messages;
    /**
     * Defaults when unset: temperature 1 and max_token 4096; getModel falls back to
     * "gpt-3.5-turbo" when model is empty.
     */
    public float temperature = 1f;
    public float presence_penalty;
    public float frequency_penalty;
    public int max_token = 4096;
    public boolean isConversation;
    public String model;
    public long sortId;

    public String getName() {
        return title;
    }

    public String getModel() {
        return StringUtil.isNotEmpty(model) ? model : "gpt-3.5-turbo";
    }

    public boolean isMultiRole() {
        return "multi_role".equals(role);
    }

    /**
     * False for both a null and an empty list.
     */
    public boolean hasMessages() {
        return messages != null && !messages.isEmpty();
    }
}
