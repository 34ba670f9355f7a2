/*
 * List entry that holds a chat prompt and a shared observable visibility flag, and names the
 * rv_iv_prompt_info layout for rendering it.
 */
package app.resources;

import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.chat.R;

public class PromptInfoItem extends ListItem {

    public ChatPrompt prompt;
    public ObservableBoolean visible;

    public PromptInfoItem(ChatPrompt prompt, ObservableBoolean visible) {
        this.prompt = prompt;
        this.visible = visible;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_iv_prompt_info;
    }
}
