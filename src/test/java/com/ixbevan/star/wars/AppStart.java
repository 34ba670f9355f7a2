package com.ixbevan.star.wars;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.ui.chat.BaseChatAct;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.List;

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
        System.out.println("Application started: " + app.getClass().getName() + ", licence ready: " + app.isSdkReady());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        String name = found.isEmpty() ? null : found.get(0).activityInfo.name;
        System.out.println("Launcher: " + name);
        if (System.getProperty("screen") != null) {
            name = System.getProperty("screen");
            launcher = new Intent();
            System.out.println("Screen asked for: " + name);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher can't open yet: " + name + " is not in the build.");
            return;
        }
        Activity activity = Robolectric.buildActivity(type, launcher.setClassName(app, name)).setup().get();
        ShadowLooper.idleMainLooper();
        if (activity instanceof BaseChatAct) {
            BaseChatAct chat = (BaseChatAct) activity;
            chat.inputEdit.setText("Hello, **stand-in**!");
            chat.findViewById(R.id.iv_send_container).performClick();
            for (int i = 0; i < 500 && chat.sending.get(); i++, Thread.sleep(20)) ShadowLooper.idleMainLooper();
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        String file = System.getProperty("screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
