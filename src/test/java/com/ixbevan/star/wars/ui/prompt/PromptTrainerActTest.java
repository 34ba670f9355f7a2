/*
 * Exercises the prompt screens end to end under Robolectric. It opens PromptLibraryAct from MAct's
 * menu, opens a library prompt in PromptTrainerAct and saves it through PromptDao, then copies a
 * prompt to the clipboard and pastes it into a second trainer. Other tests open a single-role
 * prompt whose desc is a JSON message list, pick a model through ChooseModelsAct from the
 * parameters dialog, and send a test chat to StandInServer. Tests that need the server call
 * StandInServer.start first, and screens that start each other are linked by hand, using the
 * intents and results read from their shadows.
 */
package com.ixbevan.star.wars.ui.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.ui.MAct;
import com.ixbevan.star.wars.ui.MActTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.resources.ChatItem;
import app.resources.ChatPrompt;
import app.resources.JsonUtil;
import app.resources.PrefsUtil;
import app.resources.PromptDao;
import app.resources.PromptMessage;
import server.StandInServer;

/** The prompt library, the trainer (save, copy and paste, parameters with the model chooser) and its test chat. */
@RunWith(RobolectricTestRunner.class)
public class PromptTrainerActTest {

    /**
     * A null prompt launches the trainer with no "prompt_info_key" extra at all; the paste test
     * uses that as its empty target.
     */
    private static PromptTrainerAct trainer(ChatPrompt prompt) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromptTrainerAct.class);
        if (prompt != null) intent.putExtra("prompt_info_key", prompt);
        return Robolectric.buildActivity(PromptTrainerAct.class, intent).setup().get();
    }

    /**
     * A 1000 by 2000 box makes RecyclerView bind its rows, so that getChildAt returns a view that
     * can be clicked.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void aLibraryPromptOpensInTheTrainerAndIsSavedWithItsMessages() {
        // Marks the guide as shown so that MAct does not start NewGuideActivity, which would
        // otherwise be the next started activity read below.
        PrefsUtil.put("sp_has_show_guide_key", true);
        MAct chat = Robolectric.buildActivity(MAct.class).setup().get();
        assertTrue(shadowOf(chat).clickMenuItem(R.id.menu_prompt_library));
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(PromptLibraryAct.class.getName(), opened.getComponent().getClassName());
        PromptLibraryAct library = Robolectric.buildActivity(PromptLibraryAct.class, opened).setup().get();
        MActTest.await(() -> library.adapter.getItemCount() > 0, 300);
        assertEquals(3, library.adapter.getItemCount());
        // onInitData is called again and the adapter is cleared right after it. Because the reload
        // delivers asynchronously, the wait below only passes once that reload refills the cleared
        // list.
        library.onInitData();
        library.adapter.clear();
        MActTest.await(() -> library.adapter.getItemCount() > 0, 300);
        // Searching for "reviewer" leaves only the "Code reviewer" prompt, which has two messages.
        library.searchInput.setText("reviewer");
        assertEquals(1, library.adapter.getItemCount());
        layout(library.recyclerView);
        library.recyclerView.getChildAt(0).performClick();

        // The library starts the trainer for a result, so its intent is read with
        // getNextStartedActivityForResult.
        Intent started = shadowOf(library).getNextStartedActivityForResult().intent;
        PromptTrainerAct act = Robolectric.buildActivity(PromptTrainerAct.class, started).setup().get();
        assertEquals("Code reviewer", act.binding.titleView.getText().toString());
        assertEquals(2, act.memberAdapter.getItemCount());

        // Saving finishes the trainer and stores the prompt under its title. The check below finds
        // it as multi-role, with both messages kept in order.
        shadowOf(act).clickMenuItem(R.id.menu_save);
        assertTrue(act.isFinishing());
        ChatPrompt saved = PromptDao.findByTitle("Code reviewer");
        assertTrue(saved.isMultiRole());
        assertEquals(2, saved.messages.size());
        assertEquals("Keep each point to one sentence.", saved.messages.get(1).desc);
    }

    @Test
    public void aCopiedPromptPastedIntoAnotherTrainerBringsItsMessages() {
        ChatPrompt prompt = new ChatPrompt();
        prompt.title = "Pirate";
        prompt.messages = new java.util.ArrayList<>(List.of(new PromptMessage("system", "Talk like a pirate."),
                new PromptMessage("user", "Ahoy")));
        // Copying puts the prompt on the clipboard, which the second trainer reads back when paste
        // is clicked.
        assertTrue(shadowOf(trainer(prompt)).clickMenuItem(R.id.menu_copy));

        PromptTrainerAct other = trainer(null);
        assertTrue(shadowOf(other).clickMenuItem(R.id.menu_paste));
        assertEquals("Pirate", other.binding.titleView.getText().toString());
        assertEquals(2, other.memberAdapter.getItemCount());
        assertEquals("Talk like a pirate.", other.prompt.messages.get(0).desc);
        assertEquals("user", other.prompt.messages.get(1).role);

        ((ClipboardManager) other.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "not an export"));
        shadowOf(other).clickMenuItem(R.id.menu_paste);
        assertEquals("Pirate", other.prompt.title);
    }

    @Test
    public void aSingleRolePromptHoldingAMessageListOpensWithJustThoseMessages() {
        ChatPrompt prompt = new ChatPrompt();
        prompt.title = "Pirate";
        // The single-role prompt holds its messages as a JSON list in desc, and the trainer opens
        // with one member per listed message.
        prompt.desc = JsonUtil.toJson(List.of(new PromptMessage("system", "Talk like a pirate.")));
        assertEquals(1, trainer(prompt).memberAdapter.getItemCount());
    }

    @Test
    public void theModelChosenInTheChooserIsShownByTheTrainer() {
        StandInServer.start();
        PromptTrainerAct act = trainer(null);
        // Tapping the model view opens paramsDialog. Selecting the spinner's last entry then makes
        // the trainer start ChooseModelsAct for a result.
        act.binding.modelView.performClick();
        Spinner spinner = act.paramsDialog.findViewById(R.id.model_spinner);
        spinner.setSelection(spinner.getCount() - 1);
        // The condition is never true, so this simply runs the wait for its full bound of 2,
        // giving the selection time to take effect.
        MActTest.await(() -> false, 2);
        Intent choose = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(ChooseModelsAct.class.getName(), choose.getComponent().getClassName());

        ChooseModelsAct chooser = Robolectric.buildActivity(ChooseModelsAct.class, choose).setup().get();
        MActTest.await(() -> chooser.adapter.getItemCount() > 0, 300);
        layout(chooser.recyclerView);
        // Row 1 of the chooser is gpt-4, the model expected in the dialog below.
        chooser.recyclerView.getChildAt(1).performClick();
        // Robolectric does not pass results between activities that were built separately, so the
        // chooser's result code and intent are handed to the trainer by hand.
        shadowOf(act).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("gpt-4", ((TextView) act.paramsDialog.findViewById(R.id.tv_custom_model)).getText().toString());

        ((AlertDialog) act.paramsDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("gpt-4", act.binding.modelView.getText().toString());
        assertEquals("gpt-4", act.prompt.model);
        assertFalse(act.paramsDialog.isShowing());
    }

    @Test
    public void theTestChatStreamsTheReplyWithTheTrainersMessages() throws Exception {
        StandInServer server = StandInServer.start();
        // The API URL and key are stored in prefs so that the test chat sends its request to
        // StandInServer.
        PrefsUtil.put("app_api_url", server.url);
        PrefsUtil.put("app_api_key", server.key);
        ChatPrompt prompt = new ChatPrompt();
        prompt.title = "Echo";
        prompt.model = "gpt-4";
        prompt.messages = new java.util.ArrayList<>(List.of(new PromptMessage("system", "Repeat the user.")));
        PromptTrainerAct act = trainer(prompt);

        MActTest.forgetLastClick();
        act.inputEdit.setText("ahoy");
        act.binding.sendContainer.performClick();
        // sending stays true while the reply streams in, and the wait ends once it turns false.
        MActTest.await(() -> !act.sending.get(), 300);

        List<ChatItem> items = act.chatAdapter.getItems();
        // Two items: the typed "ahoy" and the reply. The reply counts 2 messages, the trainer's
        // system message plus the typed one, and names the prompt's model.
        assertEquals(2, items.size());
        assertEquals("You said: ahoy (2 messages, model gpt-4)", items.get(1).message.msg);
    }
}
