/*
 * Drives two screens under Robolectric: RefMsgAct, opened with the id of a message stored through
 * MessageDao, and SearchActivity, opened by a plain-text ACTION_SEND share. The first test checks
 * that the stored text is shown, that the close button finishes the screen, and that id 0 finishes
 * it straight from setup. The second checks that the shared text is forwarded to MAct under the
 * "search_query" extra and that the share screen then finishes.
 */
package com.ixbevan.star.wars.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixbevan.star.wars.ui.MAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.resources.ChatMessage;
import app.resources.MessageDao;

/** The full-message screen and the share-into-app entry. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    /**
     * Both RefMsgAct launches use this helper, so the stored id and the missing id 0 reach the
     * screen under the same "app_chat_msg_id" extra.
     */
    private static Intent refMsg(long id) {
        return new Intent(RuntimeEnvironment.getApplication(), RefMsgAct.class).putExtra("app_chat_msg_id", id);
    }

    @Test
    public void refMsgActShowsTheStoredMessageAndClosesForAMissingOne() {
        ChatMessage m = new ChatMessage();
        m.reqType = 2;
        m.msg = "The whole long answer.";
        long id = MessageDao.insertMessage(m);

        RefMsgAct act = Robolectric.buildActivity(RefMsgAct.class, refMsg(id)).setup().get();
        // The text arrives after setup, so the main looper is idled until the view is non-empty.
        // The bound of 100 passes makes a text that never arrives fail the assertion below instead
        // of hanging the test.
        for (int i = 0; i < 100 && act.binding.msgText.length() == 0; i++) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals(m.msg, act.binding.msgText.getText().toString());
        assertFalse(act.isFinishing());
        act.binding.closeButton.performClick();
        assertTrue(act.isFinishing());

        // Id 0 is used as the missing message, and the screen is already finishing when setup
        // returns.
        assertTrue(Robolectric.buildActivity(RefMsgAct.class, refMsg(0)).setup().get().isFinishing());
    }

    @Test
    public void sharedTextStartsTheChatWithItAsTheSearchQuery() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "wookiee");
        SearchActivity act = Robolectric.buildActivity(SearchActivity.class, share).setup().get();
        // getNextStartedActivity pops the intent that SearchActivity started while it handled the
        // share.
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(MAct.class.getName(), started.getComponent().getClassName());
        assertEquals("wookiee", started.getStringExtra("search_query"));
        assertTrue(act.isFinishing());
    }
}
