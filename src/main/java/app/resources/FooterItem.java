package app.resources;

import com.ixbevan.star.chat.R;

/** The closing row of a shared chat picture. */
public class FooterItem extends ChatItem {

    public FooterItem(ChatMessage message) {
        super(message);
    }

    @Override
    public int getLayoutId() {
        // Rows with this layout are bound by ItemMsgCopyrightBinding, which shows the message
        // text.
        return R.layout.item_msg_copyright;
    }
}
