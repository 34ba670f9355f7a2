/*
 * Drives MAct's activation dialog, its upgrade dialog and package download, and LoginAct's sign-in
 * under Robolectric, with StandInServer started once for the class and answering their requests.
 * Tests steer that server through the system properties standin.versionCode and standin.apk.
 * noVersion clears both after each test so one test's setting never leaks into the next. The
 * helpers open MAct with the guide flag already set, and pump the main looper through
 * MActTest.await after each click, so posted callbacks and toasts have run before the asserts read
 * them.
 */
package com.ixbevan.star.wars.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.StarWarsApplication;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.resources.PrefsUtil;
import server.StandInServer;

/** MAct's activation and update flows and the sign-in screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LicenceFlowsTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @After
    public void noVersion() {
        System.clearProperty("standin.versionCode");
        System.clearProperty("standin.apk");
    }

    /**
     * Polls up to 250 rounds of about 20 ms each, so a condition that never holds costs roughly
     * five seconds before the assert below it fails.
     */
    private static void await(BooleanSupplier done) {
        MActTest.await(done, 250);
    }

    private static MAct open() {
        // Set before the activity is built, so it starts with the guide already marked as shown.
        PrefsUtil.put("sp_has_show_guide_key", true);
        MAct act = Robolectric.buildActivity(MAct.class).setup().get();
        // A condition that is never true makes await run all five rounds, a fixed pause of about
        // 100 ms of looper pumping for startup work.
        MActTest.await(() -> false, 5);
        return act;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // The same fixed five-round pause, so whatever the click posted has run before the caller
        // checks.
        MActTest.await(() -> false, 5);
    }

    @Test
    public void activationIsRefusedAndTheAppStaysNotReady() {
        MAct act = open();
        act.showActivationDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText("STAR-123");
        // Only the code is filled in, so this first confirm must stop at the empty-field toast
        // without reaching the server.
        click(dialog, R.id.tv_sure);
        assertEquals("E-mail 和 激活码不能为空~", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_email)).setText("me@mail.test");
        click(dialog, R.id.tv_sure);
        // Cleared so the wait below ends on the server's answer and not on the empty-field toast
        // still recorded from the first confirm.
        ShadowToast.reset();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("激活码不存在…", ShadowToast.getTextOfLatestToast());
        assertFalse(StarWarsApplication.getInstance().isSdkReady());
        assertFalse(act.isLoggedIn());
        // The empty default coming back shows that nothing was saved under sp_t_k_key.
        assertEquals("", PrefsUtil.getString("sp_t_k_key", ""));
    }

    /**
     * Set by upgradeDialog so a test can reach the activity behind the dialog it returns.
     */
    private MAct shown;

    private AlertDialog upgradeDialog(int versionCode) {
        // StandInServer reports this value as the latest version code.
        System.setProperty("standin.versionCode", String.valueOf(versionCode));
        // Cleared first, so a null result after the wait means this opening showed no dialog, not
        // that an earlier opening's dialog was found.
        ShadowDialog.reset();
        shown = open();
        await(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerVersionShowsTheUpgradeDialogUntilIgnoredAnOlderOneNothing() {
        AlertDialog dialog = upgradeDialog(StarWarsApplication.VERSION_CODE + 1);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The same newer code a second time gives null because the ignore choice was remembered;
        // the older code after it shows no dialog either.
        assertNull("an ignored version is not offered again", upgradeDialog(StarWarsApplication.VERSION_CODE + 1));
        assertNull(upgradeDialog(StarWarsApplication.VERSION_CODE - 1));
    }

    @Test
    public void updateNowDownloadsThePackageAndOpensTheInstaller() throws Exception {
        File apk = File.createTempFile("standin", ".apk");
        byte[] bytes = new byte[50_000];
        // The cast wraps i * 31 modulo 256, giving varied content, so a truncated or reordered
        // download fails the array compare.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);
        Files.write(apk.toPath(), bytes);
        System.setProperty("standin.apk", apk.getPath());

        AlertDialog dialog = upgradeDialog(StarWarsApplication.VERSION_CODE + 2);
        MAct act = shown;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download is expected in the app's external apks directory, named by version code, so
        // VERSION_CODE + 2 gives that number followed by .apk.
        File file = new File(act.getExternalFilesDir("apks"), (StarWarsApplication.VERSION_CODE + 2) + ".apk");
        await(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        // Integer division gives 50,000 / 1024 = 48, the progress maximum counted in whole
        // kilobytes.
        assertEquals(bytes.length / 1024, act.progressDialog.getMax());
        Intent install = shadowOf(act).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        apk.delete();
    }

    @Test
    public void signInIsRefusedWithTheObserversText() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) act.findViewById(R.id.et_email)).setText("me@mail.test");
        ((EditText) act.findViewById(R.id.et_password)).setText("secret");
        act.findViewById(R.id.btn_login).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // startsWith is used because the toast may carry more text after the status code; the
        // toast itself is the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("用户名或密码错误，请核对一下输入哈～HTTP 401"));
        assertFalse(act.isFinishing());
    }
}
