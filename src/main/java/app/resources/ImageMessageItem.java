package app.resources;

import com.ixbevan.star.chat.R;

/** A message shown with its picture (imgUrl). */
public class ImageMessageItem extends MessageItem {

    public ImageMessageItem(ChatMessage message) {
        super(message, null, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_vision_send;
    }
}
