/*
 * A list row carrying a chat message; it copies the message's showTime flag and reports the
 * message time, or 0 without a message.
 */
package app.resources;

/** A row of a chat list, holding its message. */
public abstract class ChatItem extends ListItem {

    public ChatMessage message;
    public boolean showTime;

    public ChatItem() {
    }

    public ChatItem(ChatMessage message) {
        this.message = message;
        this.showTime = message != null && message.showTime;
    }

    public long getTime() {
        return message == null ? 0 : message.msgTime;
    }

    public long getTimestampNanos() {
        // The multiplication is done in long, so a value of 5 gives 5000000.
        return getTime() * 1000000L;
    }
}
