/*
 * Drives APISettingsAct's rows through their dialogs and checks both what is stored in prefs and
 * what the rows display. input clicks a row, types into the first EditText of the newest dialog
 * and confirms it. find searches a view tree depth first. text idles the main looper before
 * reading a TextView, so that updates posted after a dialog closes are already shown.
 */
package com.ixbevan.star.wars.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.ext.AppSdk;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.resources.ChatPrompt;
import app.resources.PrefsUtil;

/** API settings: what the chat screens read (prefs app_api_url, app_api_key, app_api_is_stream, the prompt parameters). */
@RunWith(RobolectricTestRunner.class)
public class APISettingsActTest {

    /** Opens the row's input dialog, types the text and confirms. */
    static AlertDialog input(View row, String text) {
        row.performClick();
        // The latest dialog is the one that the row's click just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /** The first view of the type in the tree (depth first). */
    public static <T extends View> T find(View v, Class<T> type) {
        // The root is returned when it already matches, and null is returned when nothing in the
        // tree does.
        if (type.isInstance(v)) return type.cast(v);
        // The loop condition checks for ViewGroup first, so a leaf view ends the search at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(APISettingsAct act, int id) {
        ShadowLooper.idleMainLooper();
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void urlKeyAndStreamAreSavedWhereTheChatReadsThem() {
        APISettingsAct act = Robolectric.buildActivity(APISettingsAct.class).setup().get();
        // After OK with a valid URL, the dialog is no longer showing.
        assertFalse(input(act.binding.itemApiUrl, "http://127.0.0.1:8080/v1").isShowing());
        assertEquals("http://127.0.0.1:8080/v1", PrefsUtil.getString("app_api_url", null));
        // Right after input, the row shows the URL unmasked.
        assertEquals("http://127.0.0.1:8080/v1", text(act, R.id.tv_api_url));
        input(act.binding.itemApiKey, "sk-0123456789abcdefghijklmnop");
        assertEquals("sk-0123456789abcdefghijklmnop", PrefsUtil.getString("app_api_key", null));
        // The 16 characters "sk-0123456789abc" are kept, and 8 asterisks replace the rest.
        assertEquals("sk-0123456789abc********", text(act, R.id.tv_api_key));
        act.binding.itemApiStream.performClick();
        // One click flips streaming from its default; the default of true passed to getBoolean
        // makes a missing value fail the check.
        assertFalse(PrefsUtil.getBoolean("app_api_is_stream", true));

        // An empty URL is stored as the user's choice (the maker's API), but the row keeps showing the last URL.
        input(act.binding.itemApiUrl, "");
        assertEquals("", PrefsUtil.getString("app_api_url", null));
        assertEquals("http://127.0.0.1:8080/v1", text(act, R.id.tv_api_url));

        // Reopened, the screen shows the stored key masked after its first 16 characters.
        input(act.binding.itemApiUrl, "http://127.0.0.1:8080/v1");
        APISettingsAct again = Robolectric.buildActivity(APISettingsAct.class).setup().get();
        assertEquals("http://127.0********", text(again, R.id.tv_api_url));
        assertEquals("sk-0123456789abc********", text(again, R.id.tv_api_key));
    }

    @Test
    public void promptParametersAreSavedOnOkWithMaxTokensAtLeast128() {
        APISettingsAct act = Robolectric.buildActivity(APISettingsAct.class).setup().get();
        act.binding.itemTemperature.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        IndicatorSeekBar temperature = dialog.findViewById(R.id.sb_temperature);
        TextView label = dialog.findViewById(R.id.tv_temperature);
        temperature.setProgress(1.2f);
        // At 1.2 the label is not red, and at 1.8 it is; the limit lies between these values.
        assertNotEquals(act.getColor(R.color.red), label.getCurrentTextColor());
        temperature.setProgress(1.8f);
        assertEquals(act.getColor(R.color.red), label.getCurrentTextColor());
        ((IndicatorSeekBar) dialog.findViewById(R.id.sb_presence_penalty)).setProgress(-0.5f);
        ((IndicatorSeekBar) dialog.findViewById(R.id.sb_max_token)).setProgress(50);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The values are read back through AppSdk after OK, the same place the chat screens get
        // them from.
        ChatPrompt saved = AppSdk.INSTANCE.getPromptParams();
        assertEquals(1.8f, saved.temperature, 0.001f);
        assertEquals(-0.5f, saved.presence_penalty, 0.001f);
        assertEquals(128, saved.max_token);
        // The dialog closes on OK.
        assertFalse(dialog.isShowing());
    }
}
