/*
 * Wraps one ModelInfo as a list row, giving its row layout id and the model's display name.
 */
package app.resources;

import com.ixbevan.star.chat.R;

public class ChatModelInfoItem extends ListItem {

    public ModelInfo model;

    public ChatModelInfoItem(ModelInfo model) {
        this.model = model;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_iv_chat_model_info;
    }

    /**
     * Throws NullPointerException if the item was built with a null model.
     */
    public String getShowName() {
        return model.showName;
    }
}
