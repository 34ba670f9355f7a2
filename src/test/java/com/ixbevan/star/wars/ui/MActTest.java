/*
 * Exercises MAct's chat flow under Robolectric against StandInServer, whose url and key are
 * written into preferences before each activity is built. A test taps send, pumps the main looper
 * until the activity's sending flag clears, then checks the adapter rows, the rows stored through
 * MessageDao and the rendered views. Several static helpers here, such as open, await and send,
 * are also used by the other screen tests in this package. Further tests cover prompts delivered
 * by result intent, paging of older history, the shared-text route, the missing-settings dialog,
 * the drawer and a wrong key.
 */
package com.ixbevan.star.wars.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Observable;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.ext.AppSdk;
import com.ixbevan.star.wars.ui.prompt.PromptLibraryAct;
import com.sun.net.httpserver.HttpServer;
import com.ixbevan.star.wars.ui.chat.SearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.resources.ChatItem;
import app.resources.ChatPrompt;
import app.resources.ChatMessage;
import app.resources.ClickThrottle;
import app.resources.MessageDao;
import app.resources.PrefsUtil;
import io.noties.markwon.core.spans.StrongEmphasisSpan;
import server.StandInServer;

/** The chat screen's send job against the stand-in chat API, its stored history, and what it shows on errors. */
@RunWith(RobolectricTestRunner.class)
public class MActTest {
    /**
     * Kept from startServer so tests can read its url and key.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    /**
     * Returns the controller rather than the activity, so a test can run the later lifecycle steps
     * and then open a new instance.
     */
    static ActivityController<MAct> open(String apiUrl, String apiKey) {
        PrefsUtil.put("sp_has_show_guide_key", true);
        PrefsUtil.put("app_api_url", apiUrl);
        PrefsUtil.put("app_api_key", apiKey);
        ActivityController<MAct> controller = Robolectric.buildActivity(MAct.class).setup();
        await(() -> false, 5);
        return controller;
    }

    /**
     * Each round first checks done, then runs pending main-looper tasks and sleeps 20 ms so
     * background threads can post results, stopping early once done holds. The final idle always
     * runs, so tasks posted during the last sleep are processed too. With a condition that is
     * never true this is a fixed pause of rounds times 20 ms.
     */
    public static void await(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Forgets an earlier test's tap, since the clock starts anew in each test. */
    public static void forgetLastClick() {
        try {
            // The field is private and static, so it is reached by reflection and set with a null
            // target.
            Field last = ClickThrottle.class.getDeclaredField("lastClick");
            last.setAccessible(true);
            // Minus INTERVAL records the last tap one whole interval before time zero, so a tap at
            // the start of a test's fresh clock counts as far enough from it.
            last.setLong(null, -ClickThrottle.INTERVAL);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps send, with an earlier tap forgotten. */
    static void tapSend(MAct act, String text) {
        forgetLastClick();
        // The text is set before the click so the send handler reads it.
        act.inputEdit.setText(text);
        act.findViewById(R.id.iv_send_container).performClick();
    }

    /** Sends the text and waits for the reply; gives the number of pieces the reply came in. */
    static int send(MAct act, String text) {
        tapSend(act, text);
        // A one-element array so the anonymous callback can update the count.
        int[] pieces = {0};
        act.aiReply.streamState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Keeps the highest streamState value seen, which the callers read as the number
                // of pieces; a reply that comes whole gives 1.
                pieces[0] = Math.max(pieces[0], act.aiReply.streamState.get());
            }
        });
        // Up to 300 rounds, about six seconds, for the sending flag to drop back to false.
        await(() -> !act.sending.get(), 300);
        return pieces[0];
    }

    /** The first TextView under the view whose text contains the part. */
    static TextView textWith(View view, String part) {
        // Depth-first, testing the view itself before its children, so the first match in child
        // order wins; null when nothing matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return (TextView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textWith(((ViewGroup) view).getChildAt(i), part);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void sendStreamsTheReplyStoresBothAndShowsThemAfterARestart() {
        ActivityController<MAct> controller = open(server.url, server.key);
        MAct act = controller.get();
        // More than five pieces shows that the reply arrived as a stream and not all at once.
        assertTrue(send(act, "hello **stars**") > 5);

        List<ChatItem> items = act.chatAdapter.getItems();
        assertEquals(2, items.size());
        String reply = items.get(1).message.msg;
        // StandInServer echoes the text with the message count and the model, so this prefix shows
        // one message was sent with gpt-3.5-turbo.
        assertTrue(reply, reply.startsWith("You said: hello **stars** (1 messages, model gpt-3.5-turbo"));
        // RecyclerView only creates row views during layout, so the list is measured and laid out
        // at 1080 by 1920 before its rows are searched.
        act.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        act.recyclerView.layout(0, 0, 1080, 1920);
        // The rendered text no longer has the asterisks, so the search uses the plain words.
        TextView shown = textWith(act.recyclerView, "You said: hello stars");
        assertNotNull("the reply shows as markdown", shown);
        // Exactly one bold span, the one made from the starred word.
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.length(), StrongEmphasisSpan.class).length);

        // Here the call returns both stored rows with the user's text, reqType 1, first.
        List<ChatMessage> stored = MessageDao.searchMessages(null, "");
        assertEquals(2, stored.size());
        assertEquals(1, stored.get(0).reqType);
        assertEquals("hello **stars**", stored.get(0).msg);
        assertEquals(reply, stored.get(1).msg);

        // After a full teardown, a fresh activity must reload both rows from storage, and the
        // matching id shows it is the stored row.
        controller.pause().stop().destroy();
        MAct again = open(server.url, server.key).get();
        await(() -> again.chatAdapter.getItems().size() == 2, 100);
        assertEquals(reply, again.chatAdapter.getItem(1).message.msg);
        assertEquals(stored.get(0).id, again.chatAdapter.getItem(0).message.id);
    }

    @Test
    public void withTheStreamSwitchOffTheReplyComesWhole() {
        // Set before open, since the switch must already be off when the send runs.
        PrefsUtil.put("app_api_is_stream", false);
        MAct act = open(server.url, server.key).get();
        assertEquals(1, send(act, "once"));
        assertTrue(act.chatAdapter.getItem(1).message.msg.startsWith("You said: once (1 messages"));
    }

    @Test
    public void aChosenConversationPromptSendsItsMessagesAndTheEarlierTurns() {
        MAct act = open(server.url, server.key).get();
        ChatPrompt prompt = new ChatPrompt();
        prompt.id = 7;
        prompt.title = "Tutor";
        prompt.desc = "You teach.";
        prompt.isConversation = true;
        prompt.model = "claude-instant-1-100k";
        // Delivers the prompt as the picker's result would, with request code 1 and RESULT_OK.
        act.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("prompt_info_key", prompt));
        // A fixed pause so the prompt has been applied before the first send.
        await(() -> false, 5);
        send(act, "first");
        send(act, "second");
        // The second request carries four messages, more than the single new text, which shows the
        // earlier turns went along with it.
        assertTrue(act.chatAdapter.getItem(3).message.msg, act.chatAdapter.getItem(3).message.msg.startsWith(
                "You said: second (4 messages, model claude-instant-1-100k"));
        assertEquals("Tutor", act.chatAdapter.getItem(3).message.nickname);
        // Two sends, each storing the question and the reply, give four rows under the prompt's
        // session.
        assertEquals(4, MessageDao.getMessagesBySession(prompt).size());
    }

    @Test
    public void thePromptChosenFromTheChatMenuBecomesTheChatsPrompt() {
        MAct act = open(server.url, server.key).get();
        assertTrue(shadowOf(act).clickMenuItem(R.id.menu_prompt_select));
        Intent select = shadowOf(act).getNextStartedActivityForResult().intent;
        // The library is built from the very intent MAct started, so it reads the same extras MAct
        // passed.
        PromptLibraryAct library = Robolectric.buildActivity(PromptLibraryAct.class, select).setup().get();
        await(() -> library.adapter.getItemCount() > 0, 300);
        library.searchInput.setText("reviewer");
        // measure(0, 0) passes unspecified specs, and the layout after it creates child 0 so there
        // is a row to click.
        library.recyclerView.measure(0, 0);
        library.recyclerView.layout(0, 0, 1000, 2000);
        library.recyclerView.getChildAt(0).performClick();
        // Feeds the library's result back into MAct, as the framework would when the picker
        // closes.
        shadowOf(act).receiveResult(select, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        assertEquals("Code reviewer", act.header.getTvCenter().getText().toString());
        send(act, "look");
        assertTrue(act.aiReply.message.msg, act.aiReply.message.msg.startsWith("You said: look (3 messages"));
    }

    @Test
    public void withoutAPromptTheRequestCarriesTheSavedParameters() throws Exception {
        String[] body = {null};
        HttpServer api = savedParametersApi(body);
        // The url is built from the port the local server actually bound, and the real key is kept
        // so only the address differs.
        send(open("http://127.0.0.1:" + api.getAddress().getPort() + "/", server.key).get(), "hi");
        api.stop(0);
        assertSavedParameters(body[0]);
    }

    /**
     * Saves the prompt parameters (temperature 0.7, penalties 0.4 and 0.9) and starts a chat API on loopback that keeps
     * the last request's body in {@code body[0]} and answers with an empty stream.
     */
    public static HttpServer savedParametersApi(String[] body) throws IOException {
        ChatPrompt params = new ChatPrompt();
        params.temperature = 0.7f;
        params.presence_penalty = 0.4f;
        params.frequency_penalty = 0.9f;
        AppSdk.INSTANCE.setPromptParams(params);
        // Port 0 lets the system pick a free port, and backlog 0 takes the default.
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.createContext("/", ex -> {
            // Each request overwrites the body, so after the send it holds the last one.
            body[0] = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A response length of 0 means a chunked body whose length is not known ahead.
            ex.sendResponseHeaders(200, 0);
            // Only the stream's end marker is sent, so the reply is empty.
            ex.getResponseBody().write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
            ex.close();
        });
        api.start();
        return api;
    }

    public static void assertSavedParameters(String body) {
        JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
        // The floats widen to doubles, 0.7f for example becoming about 0.69999999, so the
        // comparison needs the 1e-6 tolerance.
        assertEquals(0.7, sent.get("temperature").getAsDouble(), 1e-6);
        assertEquals(0.4, sent.get("presence_penalty").getAsDouble(), 1e-6);
        assertEquals(0.9, sent.get("frequency_penalty").getAsDouble(), 1e-6);
    }

    @Test
    public void olderPagesComeOnPull() {
        for (int i = 1; i <= 20; i++) {
            ChatMessage m = new ChatMessage();
            // Odd numbers become reqType 1 and even numbers reqType 2, so message 1 comes from the
            // user and message 2 is a reply.
            m.reqType = i % 2 == 1 ? 1 : 2;
            m.msg = "message " + i;
            MessageDao.insertMessage(m);
        }
        MAct act = open(server.url, server.key).get();
        await(() -> act.chatAdapter.getItems().size() == 15, 100);
        // The first page holds the 15 newest rows, messages 6 to 20, with the oldest of them on
        // top.
        assertEquals("message 6", act.chatAdapter.getItem(0).message.msg);

        // The pull loads the remaining five, putting message 1 at the top and keeping message 20
        // last.
        act.onRefreshStart();
        await(() -> act.chatAdapter.getItems().size() == 20, 100);
        assertEquals("message 1", act.chatAdapter.getItem(0).message.msg);
        assertEquals("message 20", act.chatAdapter.getItem(19).message.msg);
    }

    @Test
    public void sharedTextOpensTheChatWithTheMatchingMessages() {
        for (String text : new String[]{"an apple a day", "a pear", "apple pie"}) {
            ChatMessage m = new ChatMessage();
            m.reqType = 1;
            m.msg = text;
            MessageDao.insertMessage(m);
        }
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "apple");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, share).setup().get();
        // SearchActivity hands on to MAct, and the intent it started is used to build MAct.
        Intent chat = shadowOf(search).getNextStartedActivity();
        PrefsUtil.put("sp_has_show_guide_key", true);
        MAct act = Robolectric.buildActivity(MAct.class, chat).setup().get();
        // a pear does not contain apple, so only the other two rows match, in stored order.
        await(() -> act.chatAdapter.getItems().size() == 2, 100);
        assertEquals("an apple a day", act.chatAdapter.getItem(0).message.msg);
        assertEquals("apple pie", act.chatAdapter.getItem(1).message.msg);
    }

    @Test
    public void withoutApiUrlAndKeyTheSettingsDialogLeadsToApiSettings() {
        // Empty url and key make the send stop at the settings dialog.
        MAct act = open("", "").get();
        tapSend(act, "hi");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The refused send adds nothing to the chat.
        assertTrue(act.chatAdapter.getItems().isEmpty());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(APISettingsAct.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDrawerLeadsToTheOtherScreens() {
        MAct act = open(server.url, server.key).get();
        // Child 1 of the drawer layout holds the drawer, and its child 0 is the NavigationView.
        NavigationView drawer = (NavigationView) ((ViewGroup) act.binding.drawerLayout.getChildAt(1)).getChildAt(0);
        drawer.getMenu().performIdentifierAction(R.id.menu_about, 0);
        assertEquals(AboutAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongKeyShowsTheInvalidKeyTextOnTheReply() {
        MAct act = open(server.url, "sk-wrong").get();
        send(act, "hello");
        ChatItem reply = act.chatAdapter.getItem(1);
        String invalid = act.getString(R.string.open_ai_api_invalid_api_key);
        // The error is put on the reply row's message as the invalid-key string.
        assertEquals(invalid, reply.message.error);
        act.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        act.recyclerView.layout(0, 0, 1080, 1920);
        assertNotNull(textWith(act.recyclerView, invalid));
        // Nothing is stored after the failed exchange, neither the question nor the reply.
        assertTrue(MessageDao.searchMessages(null, "").isEmpty());
        // The sending flag is cleared after the failure, so a new send is possible.
        assertFalse(act.sending.get());
    }
}
