/*
 * Stores messages directly through MessageDao, opens MAct through MActTest.open so it loads them,
 * and lays out the list so row views exist. Long-press tests find the first long-clickable view in
 * a row, take the latest PopupWindow from the application's shadow, tap a menu row and check that
 * the menu closed. Further tests cover quoting a message into the next send, multi-select and its
 * delete, opening with a search query, and tapping a quote once or twice.
 */
package com.ixbevan.star.wars.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixbevan.star.chat.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.resources.ChatMessage;
import app.resources.MessageDao;
import app.resources.MessageItem;
import app.resources.PrefsUtil;
import server.StandInServer;

/** The message actions of the chat screen: the long-press menus and their rows, the quote, the search. */
@RunWith(RobolectricTestRunner.class)
public class MessageActionsTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    private static ChatMessage store(int reqType, String text) {
        ChatMessage m = new ChatMessage();
        m.reqType = reqType;
        m.msg = text;
        // Keeps the id from insertion so tests can compare it with references and extras later.
        m.id = MessageDao.insertMessage(m);
        return m;
    }

    private static MAct openWith(int rows) {
        MAct act = MActTest.open(server.url, server.key).get();
        // Waits until the adapter holds the expected number of rows.
        MActTest.await(() -> act.chatAdapter.getItems().size() == rows, 100);
        // RecyclerView only binds rows during layout, so findViewHolderForAdapterPosition needs
        // this measure and layout first.
        act.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        act.recyclerView.layout(0, 0, 1080, 1920);
        return act;
    }

    /** Long-presses the row at the position and taps the menu row with the id; the menu that opened is returned. */
    private static PopupWindow menuRow(MAct act, int position, int rowId) {
        // The long-press target may be a child rather than the row root, so the first
        // long-clickable view found depth-first is pressed.
        View pressed = longClickable(act.recyclerView.findViewHolderForAdapterPosition(position).itemView);
        assertTrue(pressed.performLongClick());
        // The popup is tracked by the application's shadow and not by the activity's.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(rowId).performClick();
        assertFalse(menu.isShowing());
        return menu;
    }

    private static View longClickable(View view) {
        // Depth-first, testing the view before its children; null when no view in the tree is
        // long-clickable.
        if (view.isLongClickable()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = longClickable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void longPressOpensTheTextMenuAndCopyPutsTheTextOnTheClipboard() {
        store(1, "what is a parsec?");
        store(2, "A unit of distance.");
        MAct act = openWith(2);
        // Position 1 is the stored reply; its menu offers both copy and quote.
        PopupWindow menu = menuRow(act, 1, R.id.tv_copy);
        assertNotNull(menu.getContentView().findViewById(R.id.tv_quote));
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A unit of distance.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aQuotedMessageIsSentWithTheNextOneAndReferencedByIt() {
        ChatMessage quoted = store(2, "Hyperspace is faster than light.");
        MAct act = openWith(1);
        menuRow(act, 0, R.id.tv_quote);
        assertTrue(act.quoteVisible.get());
        // The quote bar shows the quoted text before the next send.
        assertEquals(quoted.msg, act.binding.tvQuote.getText().toString());

        MActTest.send(act, "how much faster?");
        assertFalse(act.quoteVisible.get());
        // Rows are the quoted message, the new question and then the reply at position 2, whose
        // count of 2 shows the quote went along with the question.
        assertTrue(act.chatAdapter.getItem(2).message.msg, act.chatAdapter.getItem(2).message.msg
                .startsWith("You said: how much faster? (2 messages"));
        // Found by part of its text, the stored question must point at the quoted row by both id
        // and text.
        ChatMessage sent = MessageDao.searchMessages(null, "how much").get(0);
        assertEquals(1, sent.reqType);
        assertEquals(quoted.id, sent.refMsgId);
        assertEquals(quoted.msg, sent.refMsg);
    }

    @Test
    public void multiSelectFromTheMenuSelectsTheRowAndTheBarsDeleteAsksForActivation() {
        store(1, "first");
        store(2, "second");
        MAct act = openWith(2);
        menuRow(act, 0, R.id.tv_multi_select);
        assertTrue(act.selectMode.get());
        // Only the pressed row is selected.
        assertTrue(((MessageItem) act.chatAdapter.getItem(0)).selected.get());
        assertFalse(((MessageItem) act.chatAdapter.getItem(1)).selected.get());

        act.binding.tvBottomDelete.performClick();
        // Delete opens a dialog instead of removing anything, so both the list and storage still
        // hold two rows.
        assertTrue(act.alertDialog.isShowing());
        assertEquals(2, act.chatAdapter.getItems().size());
        assertEquals(2, MessageDao.searchMessages(null, "").size());
    }

    @Test
    public void theSearchQueryOfSearchActivityShowsOnlyTheMatchingMessagesHighlighted() {
        store(1, "tell me about wookiees");
        store(2, "Tall, hairy and loyal.");
        store(1, "and ewoks?");
        // Only the guide flag and the url are set before building MAct with the query extra.
        PrefsUtil.put("sp_has_show_guide_key", true);
        PrefsUtil.put("app_api_url", server.url);
        MAct act = Robolectric.buildActivity(MAct.class,
                new Intent(RuntimeEnvironment.getApplication(), MAct.class).putExtra("search_query", "wookie")).setup().get();
        MActTest.await(() -> act.chatAdapter.getItems().size() == 1, 100);
        assertEquals(1, act.chatAdapter.getItems().size());
        assertEquals("tell me about wookiees", act.chatAdapter.getItem(0).message.msg);
        assertEquals("wookie", ((MessageItem) act.chatAdapter.getItem(0)).searchQuery.get());
        // The search bar shows while a query is active.
        assertEquals(View.VISIBLE, act.binding.searchBar.getVisibility());
    }

    @Test
    public void aTapOnAQuoteOpensTheQuotedMessageAndADoubleTapLoadsOlderPagesUntilItIsThere() {
        ChatMessage quoted = store(2, "The quoted answer.");
        // Fifteen fillers push the quoted message off the first page of 15 newest rows, which
        // leaves the quoting message at position 14.
        for (int i = 0; i < 15; i++) store(1, "filler " + i);
        ChatMessage quoting = new ChatMessage();
        quoting.reqType = 1;
        quoting.msg = "about that answer";
        quoting.refMsgId = quoted.id;
        quoting.refMsg = quoted.msg;
        MessageDao.insertMessage(quoting);
        MAct act = openWith(15);
        View quote = act.recyclerView.findViewHolderForAdapterPosition(14).itemView.findViewById(R.id.tv_msg_quote);

        quote.performClick();
        // Nothing starts at once: a single tap waits to learn whether a second tap follows.
        assertNull(shadowOf(act).getNextStartedActivity());
        // Advances the looper clock one second, past that wait, so the delayed single-tap action
        // runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent opened = shadowOf(act).getNextStartedActivity();
        assertEquals(quoted.id, opened.getLongExtra("app_chat_msg_id", 0));

        quote.performClick();
        quote.performClick();
        // Seventeen rows is the whole history, the quoted message, 15 fillers and the quoting one,
        // with the quoted message loaded at the top and nothing started.
        MActTest.await(() -> act.chatAdapter.getItems().size() == 17, 100);
        assertEquals(quoted.msg, act.chatAdapter.getItem(0).message.msg);
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
