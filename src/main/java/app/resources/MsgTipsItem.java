package app.resources;

import com.ixbevan.star.chat.R;

public class MsgTipsItem extends ChatItem {
    /**
     * message is stored unchecked, so a null one fails only when read.
     */
    public MsgTipsItem(ChatMessage message) {
        this.message = message;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_tips;
    }

    @Override
    public long getTimestampNanos() {
        // Returns msgTime unchanged; no unit conversion happens here.
        return message.msgTime;
    }
}
