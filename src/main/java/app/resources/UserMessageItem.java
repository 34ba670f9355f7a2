package app.resources;

import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.chat.R;

/** A user's vision message: its text with the picture sent. */
public class UserMessageItem extends MessageItem {

    public UserMessageItem(ChatMessage message, ObservableBoolean editable, ClickHandler<ChatItem> listener) {
        super(message, editable, listener);
    }

    @Override
    public int getLayoutId() {
        // The vision send layout shows the picture with the text.
        return R.layout.item_msg_vision_send;
    }
}
