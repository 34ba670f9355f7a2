package app.resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The JSON that prompts are copied, shared and pasted as, and the shape of the bundled prompt library. */
public class PromptExport {

    public List<ExportedPrompt> prompts;

    /**
     * A null list and an empty list both give false.
     */
    public boolean hasPrompts() {
        return prompts != null && !prompts.isEmpty();
    }

    /** The prompt as an export of one prompt, its messages' text written as {@code content}. */
    public static String exportPrompt(ChatPrompt prompt) {
        ExportedPrompt exported = new ExportedPrompt();
        exported.title = prompt.title;
        exported.desc = prompt.desc;
        exported.msgPrefix = prompt.msgPrefix;
        exported.msgSuffix = prompt.msgSuffix;
        exported.messages = new ArrayList<>();
        // Null messages export as an empty list, not as null.
        if (prompt.messages != null) {
            for (PromptMessage m : prompt.messages) {
                ExportedMessage message = new ExportedMessage();
                message.role = m.role;
                // desc is written under the name content.
                message.content = m.desc;
                exported.messages.add(message);
            }
        }
        PromptExport export = new PromptExport();
        // The export always holds exactly one prompt.
        export.prompts = Collections.singletonList(exported);
        return JsonUtil.toJson(export);
    }
}
