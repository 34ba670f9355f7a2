package app.common;

import com.ixbevan.star.chat.R;

import app.resources.ExportedMessage;
import app.resources.ExportedPrompt;
import app.resources.ListItem;

/** A row of the prompt library: one bundled prompt. */
public class PromptModel extends ListItem {

    public ExportedPrompt data;
    private final String searchText;

    public PromptModel(ExportedPrompt data) {
        this.data = data;
        // A null title counts as empty, so the text then starts with the messages.
        StringBuilder text = new StringBuilder(data.title == null ? "" : data.title);
        if (data.messages != null) {
            for (ExportedMessage m : data.messages) {
                text.append('\n').append(m.content);
            }
        }
        // Built once here, so later edits to data do not change what search matches.
        searchText = text.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_iv_prompt_select;
    }

    /** The title and the messages' text, which the library's search matches. */
    public String getSearchText() {
        return searchText;
    }
}
