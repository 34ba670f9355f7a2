package app.resources;

/** The chats table (MessageTable) under the name the chat screens use. */
public final class ChatMsgColumn {
    /**
     * The same object as MessageTable._id, not a copy.
     */
    public static final MessageTable _id = MessageTable._id;

    public static String tableName() {
        return MessageTable.tableName();
    }
}
