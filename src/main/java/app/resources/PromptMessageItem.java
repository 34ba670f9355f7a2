package app.resources;

import com.ixbevan.star.chat.R;

/** A role message row of the prompt trainer. */
public class PromptMessageItem extends ListItem {

    /**
     * The message this row shows.
     */
    public PromptMessage item;

    public PromptMessageItem(PromptMessage item) {
        this.item = item;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_iv_training_prompt_info;
    }
}
