package app.resources;

/** A notice row (reqType 3): the tips layout. */
public class NoticeItem extends MsgTipsItem {

    public NoticeItem(ChatMessage message) {
        // Shares the tips row's layout and its handling of the message.
        super(message);
    }
}
