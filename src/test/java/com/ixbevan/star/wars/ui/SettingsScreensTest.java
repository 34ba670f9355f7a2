/*
 * Builds the settings, About and FAQ activities under Robolectric and checks what their rows save,
 * apply and start. choose drives the single-choice dialogs: it clicks the row, finds the list in
 * the latest dialog through APISettingsActTest.find, clicks an item and confirms, then idles the
 * looper so posted work has run. Theme checks compare the colorPrimary attribute resolved from
 * each activity's theme with the app's day and night colors.
 */
package com.ixbevan.star.wars.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.ext.AppSdk;
import com.ixbevan.star.wars.ui.other.FaqAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.resources.PrefsUtil;
import app.resources.ThemeSettings;
import app.resources.UrlUtil;

/** General settings (theme, font size, About), About (licence notices, privacy page) and FAQ, opened from their intents. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /** Picks the item of the single-choice dialog the row opens and confirms it. */
    private static void choose(android.view.View row, int item) {
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list is searched for from the dialog's decor view, since the dialog builds it
        // itself.
        ListView list = (ListView) APISettingsActTest.find(dialog.getWindow().getDecorView(), ListView.class);
        // The item's index is passed as both its position and its id.
        list.performItemClick(list.getChildAt(item), item, item);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the confirm posted, so any recreation has happened before the caller
        // checks.
        ShadowLooper.idleMainLooper();
    }

    private static int primaryColor(Activity activity) {
        TypedValue value = new TypedValue();
        // Passing true resolves references down to the final value, so data holds the color
        // itself.
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void chosenThemeIsSavedAndTheScreensRecreateWithIt() {
        ActivityController<AppSettingsAct> controller = Robolectric.buildActivity(AppSettingsAct.class).setup();
        AppSettingsAct act = controller.get();
        assertEquals(act.getColor(R.color.colorPrimary), primaryColor(act));
        choose(act.binding.themeItem, 0);
        // Item 0 is saved as 0 and reported back by ThemeSettings.
        assertEquals(0, PrefsUtil.getInt("sp_key_theme", -1));
        assertEquals(0, ThemeSettings.getThemeMode());
        AppSettingsAct recreated = controller.get();
        // The controller now holds a new activity, which shows the screen was recreated.
        assertFalse(recreated == act);
        assertEquals(act.getColor(R.color.colorPrimaryNight), primaryColor(recreated));
        // Screens built after the choice also start with the night color.
        assertEquals(act.getColor(R.color.colorPrimaryNight), primaryColor(Robolectric.buildActivity(FaqAct.class).setup().get()));
        assertEquals(act.getColor(R.color.colorPrimaryNight), primaryColor(Robolectric.buildActivity(MAct.class).setup().get()));

        choose(recreated.binding.themeItem, 1);
        // Item 1 brings the day color back on the recreated screen.
        assertEquals(act.getColor(R.color.colorPrimary), primaryColor(controller.get()));
    }

    @Test
    public void fontSizeIsSavedAndAppliedAndAboutOpensForItsResult() {
        AppSettingsAct act = Robolectric.buildActivity(AppSettingsAct.class).setup().get();
        choose(act.binding.fontSizeItem, 2);
        assertEquals(2, PrefsUtil.getInt("app_font_size", -1));
        // Item 2 is saved as 2, and AppSdk then reports a font size of 18.
        assertEquals(18, AppSdk.getFontSize());

        act.binding.aboutItem.performClick();
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(AboutAct.class.getName(), started.intent.getComponent().getClassName());
        // About is opened for a result with request code 999.
        assertEquals(999, started.requestCode);
    }

    @Test
    public void aboutShowsVersionLicenceNoticesAndThePrivacyPage() {
        AboutAct act = Robolectric.buildActivity(AboutAct.class).setup().get();
        // Idled so any work posted while the screen was built has run before the version text is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("Ver 0.9.72", ((TextView) act.findViewById(R.id.tv_version)).getText().toString());
        act.findViewById(R.id.app_open_source).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String notices = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(notices, notices.contains("RxJava") && notices.contains("Apache License 2.0"));

        act.findViewById(R.id.app_privacy_agreement).performClick();
        Intent chooser = shadowOf(act).getNextStartedActivity();
        // The privacy page opens through a chooser, so the view intent is read from its
        // EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().startsWith(UrlUtil.getBaseUrl()) && !view.getDataString().contains(".example"));
        // The chooser's title is the privacy string.
        assertEquals(act.getString(R.string.app_privacy_agreement), chooser.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void faqShowsItsPageUnderItsTitle() {
        FaqAct act = Robolectric.buildActivity(FaqAct.class).setup().get();
        assertEquals("FAQ", act.titleToolbar.getTvCenter().getText().toString());
        String page = ((TextView) act.findViewById(R.id.tv_faq)).getText().toString();
        assertTrue(page, page.startsWith("Where do the replies come from?"));
        // isShown also needs every ancestor to be visible, so the page is visible on screen and
        // not only set.
        assertTrue(act.findViewById(R.id.tv_faq).isShown());
    }
}
