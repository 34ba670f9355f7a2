package com.ixbevan.star.wars;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixbevan.dict.ParserWordActivity;
import com.ixbevan.dict.ParserWordInfoFrg;
import com.ixbevan.star.ai.VoiceConversationAct;
import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.services.TTSService;
import com.ixbevan.star.wars.ui.chat.BaseChatAct;

import com.solnorio.android.permission.ShadowPermissionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.FileOutputStream;
import java.util.List;

import app.resources.ChatGptDialog;

import app.resources.PrefsUtil;
import server.StandInServer;

/**
 * The app's start as a user sees it (README's start command, not part of the test suite): boots the Application from
 * the manifest with the stand-in server as the chat API, opens the launcher through its MAIN/LAUNCHER intent, sends one
 * message there, prints the screen's texts and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Set once in startServer before the test runs, so its url and key exist when start stores
     * them.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @Test
    public void start() throws Exception {
        PrefsUtil.put("app_api_url", server.url);
        PrefsUtil.put("app_api_key", server.key);
        StarWarsApplication app = (StarWarsApplication) RuntimeEnvironment.getApplication();
        // isSdkReady is only printed, never asserted, so the run goes on whether or not a licence
        // is ready.
        System.out.println("Application started: " + app.getClass().getName() + ", licence ready: " + app.isSdkReady());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Only this app's package is searched; when several activities answer the intent, the
        // first match is taken.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        String name = found.isEmpty() ? null : found.get(0).activityInfo.name;
        System.out.println("Launcher: " + name);
        // With process.text set, only the floating-window path runs, and no launcher screen is
        // built.
        if (System.getProperty("process.text") != null) {
            processText(app, System.getProperty("process.text"));
            return;
        }
        if (System.getProperty("screen") != null) {
            name = System.getProperty("screen");
            // A bare intent replaces the launcher one, so the asked-for screen gets neither the
            // MAIN action nor the LAUNCHER category; the word extra is added only on this path.
            launcher = new Intent();
            if (System.getProperty("word") != null) launcher.putExtra("word", System.getProperty("word"));
            System.out.println("Screen asked for: " + name);
        }
        Class<? extends Activity> type;
        try {
            // asSubclass accepts only Activity types; a class name the build lacks is caught below
            // and reported, and the run ends without failing.
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher can't open yet: " + name + " is not in the build.");
            return;
        }
        // setClassName aims the intent at the resolved class, and setup drives the activity
        // through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(type, launcher.setClassName(app, name)).setup().get();
        // Runs the tasks the new screen has posted to the main looper, so its first state is
        // settled before it is inspected.
        ShadowLooper.idleMainLooper();
        if (activity instanceof ParserWordActivity && !activity.isFinishing()) {
            // The word's page asks the stand-in dictionary; its rows (or its empty view) come with the answer.
            ParserWordInfoFrg page = (ParserWordInfoFrg) ((ParserWordActivity) activity).pagerAdapter.fragments.get(0);
            // Polls at most 500 times with 20 ms sleeps, about 10 s, while the first page's
            // adapter is still empty. Each round idles the main looper so results posted from
            // other threads are delivered. On timeout the run simply goes on, and the idle after
            // the loop runs whatever the last delivery posted.
            for (int i = 0; i < 500 && page.adapter.getItemCount() == 0; i++, Thread.sleep(20)) ShadowLooper.idleMainLooper();
            ShadowLooper.idleMainLooper();
        }
        if (activity instanceof BaseChatAct) {
            BaseChatAct chat = (BaseChatAct) activity;
            chat.inputEdit.setText("Hello, **stand-in**!");
            // A tap on the send container, as a user would make, rather than a direct call to a
            // send method.
            chat.findViewById(R.id.iv_send_container).performClick();
            // Same bounded wait of about 10 s, this time for the sending flag to clear.
            for (int i = 0; i < 500 && chat.sending.get(); i++, Thread.sleep(20)) ShadowLooper.idleMainLooper();
            ShadowLooper.idleMainLooper();
        }
        if (activity instanceof BaseChatAct && System.getProperty("standin.transcript") != null) {
            // The voice screen replaces the chat here, so the screen printed and saved is the
            // voice one.
            activity = voiceTurn(activity);
        }
        // The decor view is the window's root, so the texts and the screenshot cover the whole
        // window and not just the content area.
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        printTexts(root);
        screenshot(root);
    }

    private static void screenshot(View root) throws Exception {
        // The bitmap takes the view's laid-out size; createBitmap rejects a zero width or height,
        // so the view must already have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The screenshot property chooses the file, and the default path is relative to the
        // working directory.
        String file = System.getProperty("screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    /** The chat menu's voice entry, a tap on its circle, the microphone allowed, and the spoken turn to its end. */
    private static Activity voiceTurn(Activity chat) throws InterruptedException {
        // Granted on the application's shadow before the menu entry is chosen, so the microphone
        // permission checks on the following screens pass.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The menu item is selected directly, with no menu shown; Robolectric records the activity
        // the chat starts instead of launching it.
        chat.onOptionsItemSelected(new RoboMenuItem(R.id.menu_voice));
        VoiceConversationAct voice = Robolectric.buildActivity(VoiceConversationAct.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        voice.binding.cvAction.performClick();
        // The tap asks for a permission through ShadowPermissionActivity; building that activity
        // from the recorded intent lets the request run.
        Robolectric.buildActivity(ShadowPermissionActivity.class, shadowOf(voice).getNextStartedActivity()).setup();
        Intent speak = null;
        // Polls at most 1500 times with 20 ms sleeps, about 30 s. Each call to
        // getNextStartedService removes one intent from the queue, so started services other than
        // TTSService are read and dropped until a speech request appears.
        for (int i = 0; i < 1500 && speak == null; i++, Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(chat.getApplication()).getNextStartedService();
            if (started != null && TTSService.class.getName().equals(started.getComponent().getClassName())) speak = started;
        }
        if (speak != null) {
            // Robolectric does not run started services, so the service is created from the
            // captured intent and its handler is called directly on this thread.
            Robolectric.buildService(TTSService.class, speak).create().get().onHandleIntent(speak);
            System.out.println("Spoken: " + speak.getStringExtra("speak_content_key"));
            ShadowLooper.idleMainLooper();
        }
        // The voice screen is returned even when no speech request turned up within the wait.
        return voice;
    }

    /** Text chosen in another app: the PROCESS_TEXT entry the system resolves, overlay allowed; prints the floating window. */
    private static void processText(StarWarsApplication app, String text) throws Exception {
        // Allows overlays so the entry activity can add its floating window to the window manager.
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_PROCESS_TEXT, text);
        // The intent must match a text/plain PROCESS_TEXT filter in this package; with no match,
        // get(0) throws and the run fails.
        String name = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
        System.out.println("Process-text entry: " + name);
        Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent.setClassName(app, name)).setup();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The window manager's shadow lists every view added to it, and only ChatGptDialog views
        // are waited on, printed and saved.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (!(view instanceof ChatGptDialog)) continue;
            View loading = ((ChatGptDialog) view).binding.loadingView;
            // Waits at most about 10 s while the dialog's loading view is still visible.
            for (int i = 0; i < 500 && loading.getVisibility() == View.VISIBLE; i++, Thread.sleep(20)) {
                ShadowLooper.idleMainLooper();
            }
            System.out.println("Floating window:");
            printTexts(view);
            screenshot(view);
        }
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Texts are printed depth first in child order, and empty ones are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
