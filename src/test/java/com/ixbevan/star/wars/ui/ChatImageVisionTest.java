package com.ixbevan.star.wars.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.StarWarsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.resources.ChatMessage;
import app.resources.ContactItemBinding;
import app.resources.MessageDao;
import app.resources.PrefsUtil;
import app.resources.UserSession;
import server.StandInServer;

/** Image generation behind the licence guard, and a vision question with a picture against the stand-in API. */
@RunWith(RobolectricTestRunner.class)
public class ChatImageVisionTest {

    static <T extends Activity> T open(Class<T> screen, StandInServer server) throws Exception {
        // All three values are stored before the screen is built, so its creation reads them.
        PrefsUtil.put("sp_has_show_guide_key", true);
        PrefsUtil.put("app_api_url", server.url);
        PrefsUtil.put("app_api_key", server.key);
        // Resets MActTest's record of the last click, so the first send tap on each new screen is
        // handled.
        MActTest.forgetLastClick();
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void imageChatWithoutLicenceAsksForLoginThenActivation() throws Exception {
        StandInServer server = StandInServer.start();
        MAct main = open(MAct.class, server);
        // screenOf maps each menu id to the activity class it opens.
        assertEquals(ChatImageAct.class, main.screenOf(R.id.menu_chat_image));
        assertEquals(ChatVisionAct.class, main.screenOf(R.id.menu_chat_vision));
        // Set through the static setter, so both attempts below take the not-ready path.
        StarWarsApplication.setSdkReady(false);
        ChatImageAct act = open(ChatImageAct.class, server);
        act.inputEdit.setText("a red star");
        act.findViewById(R.id.iv_send_container).performClick();
        // Login is started for a result, and no activation dialog exists yet.
        Intent login = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        assertNull(act.activateDialog);

        // A non-null session token turns the outcome into the activation dialog; the token is
        // cleared at the end so later tests start without one.
        UserSession.getInstance().token = "t";
        act = open(ChatImageAct.class, server);
        act.inputEdit.setText("a red star");
        act.findViewById(R.id.iv_send_container).performClick();
        assertTrue(act.activateDialog.isShowing());
        assertFalse(act.sending.get());
        // Nothing was sent: the flag is clear and the list is empty.
        assertEquals(0, act.chatAdapter.getItemCount());
        UserSession.getInstance().token = null;
    }

    @Test
    public void aStoredGeneratedImageShowsAndATapOpensItsMenu() throws Exception {
        StandInServer server = StandInServer.start();
        ChatMessage image = new ChatMessage();
        image.reqType = 4;
        image.promptId = -1;
        image.msg = server.url + "files/star.png";
        // The message is inserted before the screen opens, so the screen's initial load picks it
        // up.
        MessageDao.insertMessage(image);
        ChatImageAct act = open(ChatImageAct.class, server);
        MActTest.await(() -> act.chatAdapter.getItemCount() == 1, 100);
        act.recyclerView.measure(0, 0);
        // The RecyclerView is measured and laid out by hand at 1000 by 2000 px, so it creates the
        // first row's view.
        act.recyclerView.layout(0, 0, 1000, 2000);
        // The row's data binding gives direct access to its image view.
        ContactItemBinding row = DataBindingUtil.getBinding(act.recyclerView.getChildAt(0));
        assertEquals(View.VISIBLE, row.statusImage.getVisibility());
        row.statusImage.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy entry puts the message text, which is the image URL, on the clipboard.
        assertEquals(image.msg, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void visionQuestionCarriesThePictureAndShowsTheReply() throws Exception {
        StandInServer server = StandInServer.start();
        ChatVisionAct act = open(ChatVisionAct.class, server);
        File picture = new File(act.getCacheDir(), "star.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 4 by 4 PNG is written to the cache directory, so the request has a readable
            // file to attach.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture path is set directly on the screen, with no picker involved.
        act.imgUrl = picture.getAbsolutePath();
        act.inputEdit.setText("what is it?");
        act.findViewById(R.id.iv_send_container).performClick();
        MActTest.await(() -> !act.sending.get(), 300);
        // Two items: the question with its picture, and the reply.
        assertEquals(2, act.chatAdapter.getItemCount());
        assertEquals(picture.getAbsolutePath(), act.chatAdapter.getItem(0).message.imgUrl);
        assertEquals("You said: what is it? (1 messages, 1 images, model gpt-4-vision-preview)",
                act.aiReply.message.msg);

        // A text question after that carries no picture; refused (wrong key), its reply stops loading.
        MActTest.forgetLastClick();
        PrefsUtil.put("app_api_key", "wrong");
        act.inputEdit.setText("and now?");
        act.findViewById(R.id.iv_send_container).performClick();
        MActTest.await(() -> !act.sending.get(), 300);
        // The third item is the new question, and its image path is empty because the picture was
        // not kept after the first send.
        assertEquals("", act.chatAdapter.getItem(2).message.imgUrl);
        // Even when refused, the reply ends its streaming state.
        assertFalse(act.aiReply.isStreaming());
    }
}
