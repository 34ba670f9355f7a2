/*
 * Exercises MessageDao against the chats table. One test writes a message with every field set,
 * reads it back, updates it and looks up an id that was never stored; the other fills two sessions
 * and checks paging, search and delete. The message and session helpers build minimal rows, and
 * texts reduces query results to their message texts so that order can be compared. The counts
 * assume the table holds only what each test inserts.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The chats table as the chat screens use it, on the database the Application opens at start. */
@RunWith(RobolectricTestRunner.class)
public class MessageDaoTest {

    private static ChatMessage message(long promptId, String text) {
        ChatMessage m = new ChatMessage();
        m.promptId = promptId;
        m.reqType = 1;
        m.msg = text;
        // A fixed msgTime gives every row the same time, so the order the queries return comes
        // from insertion alone.
        m.msgTime = 1700000000000L;
        return m;
    }

    private static ChatPrompt session(long id) {
        ChatPrompt prompt = new ChatPrompt();
        prompt.id = id;
        return prompt;
    }

    @Test
    public void storedMessageReadsBackWithEveryField() {
        ChatMessage m = message(7, "hello");
        m.imgUrl = "/data/image.jpg";
        m.model = "gpt-4";
        m.refMsgId = 3;
        m.refMsg = "quoted";
        m.isCtx = true;
        // 5_000_000_000 exceeds Integer.MAX_VALUE, so any path that narrowed msgId to int would
        // fail the read-back check below.
        m.msgId = 5_000_000_000L;
        long id = MessageDao.insertMessage(m);
        assertTrue(id > 0);

        ChatMessage read = MessageDao.getMessageById(id);
        assertEquals(id, read.id);
        assertEquals("hello", read.msg);
        assertEquals("/data/image.jpg", read.imgUrl);
        assertEquals("gpt-4", read.model);
        assertEquals(3, read.refMsgId);
        assertEquals("quoted", read.refMsg);
        assertEquals(5_000_000_000L, read.msgId);
        assertEquals(7, read.promptId);
        assertTrue(read.isCtx);

        read.msg = "edited";
        assertTrue(MessageDao.updateMessage(read));
        assertEquals("edited", MessageDao.getMessageById(id).msg);
        // id + 100 was never inserted, so the lookup returns null rather than throwing.
        assertNull(MessageDao.getMessageById(id + 100));
    }

    @Test
    public void sessionPagesAndSearch() {
        for (int i = 1; i <= 20; i++) MessageDao.insertMessage(message(1, "one " + i));
        MessageDao.insertMessage(message(2, "other session"));

        // Of the 20 rows in session 1, the session query returns the newest 15 in ascending order:
        // rows 6 to 20.
        List<ChatMessage> newest = MessageDao.getMessagesBySession(session(1));
        assertEquals(15, newest.size());
        assertEquals("one 6", newest.get(0).msg);
        assertEquals("one 20", newest.get(14).msg);

        // Paging back from the oldest shown id with a limit of 15 leaves only the five earlier
        // rows, and they come newest first: "one 5" down to "one 1".
        List<ChatMessage> older = MessageDao.loadOlderMessages(session(1), null, newest.get(0).id, 15);
        assertEquals(5, older.size());
        assertEquals("one 5", older.get(0).msg);
        assertEquals("one 1", older.get(4).msg);

        // The search matches by substring within the session, so "one 1" also finds rows 10 to 19
        // but not row 20, returned in ascending order.
        List<ChatMessage> found = MessageDao.searchMessages(session(1), "one 1");
        assertEquals(Arrays.asList("one 1", "one 10", "one 11", "one 12", "one 13", "one 14", "one 15", "one 16",
                "one 17", "one 18", "one 19"), texts(found));
        assertEquals(Arrays.asList("other session"), texts(MessageDao.searchMessages(null, "other")));
        assertTrue(MessageDao.getMessagesBySession(null).isEmpty());

        // Delete takes ChatItem wrappers; a LoadingItem holding the first found message is enough
        // to remove its row.
        ChatItem item = new LoadingItem(found.get(0));
        assertTrue(MessageDao.deleteMessages(Arrays.asList(item)));
        assertNull(MessageDao.getMessageById(found.get(0).id));
    }

    private static List<String> texts(List<ChatMessage> list) {
        String[] out = new String[list.size()];
        for (int i = 0; i < out.length; i++) out[i] = list.get(i).msg;
        return Arrays.asList(out);
    }
}
