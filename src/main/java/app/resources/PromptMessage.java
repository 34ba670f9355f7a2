/*
 * A Serializable pair of role and text. Each is* check compares role exactly with system,
 * assistant or user, so a null role or one in other letter case matches none of them.
 */
package app.resources;

import java.io.Serializable;

/** One role message of a multi-role prompt. */
public class PromptMessage implements Serializable {

    public String role;
    public String desc;

    public PromptMessage() {
    }

    public PromptMessage(String role, String desc) {
        this.role = role;
        this.desc = desc;
    }

    public boolean isSystem() {
        return "system".equals(role);
    }

    public boolean isAssistant() {
        return "assistant".equals(role);
    }

    public boolean isUser() {
        return "user".equals(role);
    }
}
