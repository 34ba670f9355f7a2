/*
 * Checks, under Robolectric, that a share dialog lists the given messages, captures its list into
 * one bitmap sized exactly to the list, and saves it as a PNG through the content resolver. A
 * second case makes the image store fail and expects a toast and no started activity.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.StarWarsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** Sharing a chat as one image: the chosen messages and the footer drawn into it, saved to the pictures folder. */
@RunWith(RobolectricTestRunner.class)
public class ShareChatDialogTest {

    /**
     * Builds a list row around a bare ChatMessage with only reqType and msg set. The row gets a
     * fresh ObservableBoolean and null as its third argument.
     */
    private static MessageItem item(int reqType, String text) {
        ChatMessage m = new ChatMessage();
        m.reqType = reqType;
        m.msg = text;
        return new MessageItem(m, new ObservableBoolean(), null);
    }

    @Test
    public void saveWritesOneImageOfTheTwoMessagesAndTheFooter() {
        Activity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShareChatDialog dialog = new ShareChatDialog(act, StarWarsApplication.getThemeStyle());
        dialog.showMessages(Arrays.asList(item(1, "Is the Falcon fast?"),
                item(2, "It made the Kessel Run in less than twelve parsecs.")));
        // Runs the pending main-looper work so the rows are laid out and have heights before they
        // are counted.
        ShadowLooper.idleMainLooper();
        // Two messages yield three children, because the dialog adds one row after the messages.
        assertEquals(3, dialog.recyclerView.getChildCount());
        int rows = 0;
        for (int i = 0; i < 3; i++) rows += dialog.recyclerView.getChildAt(i).getHeight();
        assertTrue(rows > 0);

        // With these arguments the bitmap must be as wide as the list and exactly as tall as the
        // summed row heights, so no space is added between or around rows.
        Bitmap shot = ShareChatDialog.captureChat(dialog.recyclerView, -1, "");
        assertEquals(dialog.recyclerView.getWidth(), shot.getWidth());
        assertEquals(rows, shot.getHeight());

        ShadowContentResolver resolver = shadowOf(act.getContentResolver());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The shadow resolver gives the first inserted row an id of 1, so the PNG bytes written
        // for that URI land in png.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), png);
        // A save must insert one image row whose display name is chat_ plus digits plus .png, and
        // it must write a non-empty stream.
        dialog.findViewById(R.id.tv_save).performClick();
        assertTrue(resolver.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches("chat_\\d+\\.png"));
        assertTrue(png.size() > 0);
    }

    @Test
    public void shareReportsAStoreThatCannotBeWritten() {
        Activity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The registered stream accepts writes but throws on close, so the failure appears only
        // after the bitmap has been compressed into it.
        shadowOf(act.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), new ByteArrayOutputStream() {
                    @Override
                    public void close() throws IOException {
                        throw new IOException("No space left on device");
                    }
                });
        // The bitmap's content does not matter here, only that storing it fails.
        ShareChatDialog.shareBitmap(act, Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565));
        // A failed save must not go on to start a share activity; the user sees the save-failure
        // string as a toast instead.
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals(act.getString(R.string.msg_menu_save_fail), ShadowToast.getTextOfLatestToast());
    }
}
