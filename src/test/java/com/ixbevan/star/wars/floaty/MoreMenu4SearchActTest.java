package com.ixbevan.star.wars.floaty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.ui.MActTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import app.resources.ChatGptDialog;
import app.resources.ChatMessage;
import app.resources.ChatPrompt;
import app.resources.MessageDao;
import app.resources.PrefsUtil;
import app.resources.PromptDao;
import server.StandInServer;

/** Text chosen in another app, answered in the floating window through the stand-in chat API. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenu4SearchActTest {
    /**
     * Started once for the class in startServer; its key is also used when requests go to the
     * capture server.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    static ChatGptDialog processText(String text) {
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, text);
        MoreMenu4SearchAct act = Robolectric.buildActivity(MoreMenu4SearchAct.class, intent).setup().get();
        // The chooser popup appears only when at least one prompt is saved; with none, the entry
        // finishes at once.
        if (!PromptDao.findAll().isEmpty()) {
            assertFalse("the chooser keeps the entry open", act.isFinishing());
            ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(android.R.id.list);
            // Position 1 is the chooser's second row; the null view and id 0 are passed because
            // the click handler is only given the position.
            list.performItemClick(null, 1, 0);
        }
        assertTrue(act.isFinishing());
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ChatGptDialog dialog = (ChatGptDialog) ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().stream()
                .filter(v -> v instanceof ChatGptDialog).reduce((a, b) -> b).get();
        // Waits, with a limit of 300 passed to MActTest.await, until the loading view is GONE,
        // meaning the reply or an error is shown.
        MActTest.await(() -> dialog.binding.loadingView.getVisibility() == View.GONE, 300);
        return dialog;
    }

    @Test
    public void selectedTextIsSentWithTheSavedParametersOrAChosenPromptAndStored() throws Exception {
        // A one-element array lets the capture server's handler pass the request body out of the
        // lambda.
        String[] body = {null};
        HttpServer api = MActTest.savedParametersApi(body);
        PrefsUtil.put("app_api_url", "http://127.0.0.1:" + api.getAddress().getPort() + "/");
        PrefsUtil.put("app_api_key", server.key);
        processText("salut");
        // The server is stopped before the check, since the body has already been captured.
        api.stop(0);
        MActTest.assertSavedParameters(body[0]);

        PrefsUtil.put("app_api_url", server.url);
        ChatPrompt prompt = new ChatPrompt();
        prompt.title = "Translator";
        prompt.desc = "Translate the text.";
        PromptDao.save(prompt);

        ChatGptDialog dialog = processText("bonjour **monde**");
        String shown = dialog.binding.tvContent.getText().toString();
        // The shown reply is rendered markdown, so the asterisks are gone from the display.
        assertTrue(shown, shown.startsWith("You said: bonjour monde (2 messages"));

        // The two stored rows are the question first, exactly as sent, and then the reply, filed
        // under the chosen prompt's title.
        List<ChatMessage> stored = MessageDao.searchMessages(null, "");
        assertEquals(2, stored.size());
        assertEquals("bonjour **monde**", stored.get(0).msg);
        assertEquals("Translator", stored.get(1).nickname);
        assertTrue(stored.get(1).msg.startsWith("You said: bonjour **monde**"));

        dialog.binding.ivClosed.performClick();
        // An await whose condition is never true only lets a round of posted work run, after which
        // the dialog must be off the window.
        MActTest.await(() -> false, 1);
        assertFalse(dialog.isAttachedToWindow());
    }

    @Test
    public void theEntryStaysUnderThePromptChooserAndClosesWithIt() {
        ShadowSettings.setCanDrawOverlays(true);
        ChatPrompt prompt = new ChatPrompt();
        prompt.title = "Translator";
        PromptDao.save(prompt);
        // Unlike processText, this intent sets no type, and the activity is built without matching
        // a filter.
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).putExtra(Intent.EXTRA_PROCESS_TEXT, "hello");
        MoreMenu4SearchAct act = Robolectric.buildActivity(MoreMenu4SearchAct.class, intent).setup().get();
        assertFalse(act.isFinishing());
        // Dismissing the chooser without picking a row must also finish the entry activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertTrue(act.isFinishing());
    }

    @Test
    public void withoutAKeyTheWindowShowsTheMessageAndNothingIsSent() {
        PrefsUtil.put("app_api_url", server.url);
        PrefsUtil.put("app_api_key", "");
        TextView content = processText("hello").binding.tvContent;
        // With an empty key the dialog shows the string resource in place of a reply.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.floating_content_api_key_is_empty),
                content.getText().toString());
        // No request is made and no message is stored.
        assertEquals(0, MessageDao.searchMessages(null, "").size());
    }

    @Test
    public void aLaterRequestWithoutAKeyShowsItsMessageNotTheEarlierReply() {
        PrefsUtil.put("app_api_url", server.url);
        PrefsUtil.put("app_api_key", server.key);
        ChatGptDialog dialog = processText("hello");
        PrefsUtil.put("app_api_key", "");
        // The second send goes straight to the open dialog; it must replace the earlier reply with
        // the empty-key message.
        dialog.send(null, "again");
        String empty = RuntimeEnvironment.getApplication().getString(R.string.floating_content_api_key_is_empty);
        MActTest.await(() -> empty.equals(dialog.binding.tvContent.getText().toString()), 100);
        // Asserted again after the wait, so a wait that timed out fails here.
        assertEquals(empty, dialog.binding.tvContent.getText().toString());
    }
}
