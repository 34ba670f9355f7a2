/*
 * Checks ActiveDevicesAct against StandInServer, which is started once for the class, by reading
 * the toasts and dialogs the screen shows. The first test follows the status check refused on
 * open, then an activation dialog that turns down a blank code on the device. It then sends a code
 * the server refuses, after which the dialog stays open and the SDK is not ready. The second test
 * confirms the buy dialog and expects a VIEW intent for the server's base URL.
 */
package com.ixbevan.star.wars.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.StarWarsApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.ixbevan.star.wars.ui.MActTest;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The active-devices screen against the stand-in, which refuses every device call and the sign-in token. */
@RunWith(RobolectricTestRunner.class)
public class ActiveDevicesActTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * Both tests wait through this helper, with a bound of 250.
     */
    public static void await(BooleanSupplier done) {
        MActTest.await(done, 250);
    }

    @Test
    public void statusRefusedThenActivateDialogRefusesAnEmptyCodeAndShowsTheServersRefusal() {
        ActiveDevicesAct act = Robolectric.buildActivity(ActiveDevicesAct.class).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast comes from the server refusing the status check, code 105 according to the
        // assertion message.
        assertEquals("the status check is refused (105)", "激活码还未生效或者已经过期…", ShadowToast.getTextOfLatestToast());

        // Clearing the last toast makes the next check look only at a toast shown after the clear,
        // not at the earlier refusal.
        ShadowToast.reset();
        act.findViewById(R.id.tv_active_device).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.et_code);
        // A code of only spaces counts as empty. Its toast appears after a single idle of the main
        // looper, without the wait used for server replies.
        code.setText("   ");
        dialog.findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("激活码不能为空", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        code.setText("STAR-123");
        dialog.findViewById(R.id.tv_sure).performClick();
        // Here a new toast only comes from the server's answer, so the test waits for it.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("the activation is refused (101)", "激活码不存在…", ShadowToast.getTextOfLatestToast());
        assertTrue("the dialog stays for another code", dialog.isShowing());
        assertFalse(StarWarsApplication.getInstance().isSdkReady());
    }

    @Test
    public void buyFallsBackToTheLoginPageWhenTheTokenIsRefused() {
        ActiveDevicesAct act = Robolectric.buildActivity(ActiveDevicesAct.class).setup().get();
        shadowOf(act).clickMenuItem(R.id.menu_buy);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The browser intent is started only once the token call has been answered, so the test
        // waits for it before popping it.
        await(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent browser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(System.getProperty(StandInServer.BASE_URL_PROPERTY), browser.getDataString());
    }
}
