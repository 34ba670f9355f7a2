/*
 * Static helpers that build Intents and start them from an Activity or a Context. Screen starts
 * share intent(), and the two three-argument result starters are the same call under two names.
 * Starts from a plain Context go through newTask, which adds FLAG_ACTIVITY_NEW_TASK because
 * Android requires it outside an Activity. Web addresses pass through UrlUtil.redirect before
 * parsing.
 */
package app.resources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/** Starting screens, web pages, the share sheet and the app's system settings. */
public class ActivityNav {

    public static void start(Activity activity, Class<? extends Activity> screen, Bundle extras) {
        activity.startActivity(intent(activity, screen, extras));
    }

    public static void startForResult(Activity activity, Class<? extends Activity> screen, Bundle extras, int requestCode) {
        activity.startActivityForResult(intent(activity, screen, extras), requestCode);
    }

    public static void startForResult(Activity activity, Class<? extends Activity> screen, int requestCode) {
        startForResult(activity, screen, null, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> screen, int requestCode) {
        startForResult(activity, screen, null, requestCode);
    }

    private static Intent intent(Activity activity, Class<? extends Activity> screen, Bundle extras) {
        Intent intent = new Intent(activity, screen);
        // A null bundle adds no extras.
        if (extras != null) intent.putExtras(extras);
        return intent;
    }

    /** Views the address (a fixed {@code *.example} one goes to the maker's base URL, see UrlUtil). */
    public static void openUrl(Context context, String url) {
        // Throws ActivityNotFoundException when no installed app can view the address.
        context.startActivity(newTask(context, new Intent(Intent.ACTION_VIEW, Uri.parse(UrlUtil.redirect(url)))));
    }

    /** Views the page through the app chooser titled with the page's title. */
    public static void openWebPage(Activity activity, String url, String title) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlUtil.redirect(url)));
        // Started from the caller's activity, so no new-task flag is needed.
        activity.startActivity(Intent.createChooser(view, title));
    }

    public static void shareText(Context context, String title, String text) {
        // The chooser wraps the send intent, so newTask flags the chooser, which is the intent
        // actually started.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(newTask(context, Intent.createChooser(send, title)));
    }

    /** The system page of this app's details (permissions). */
    public static void openSettings(Activity activity) {
        // The package URI names this app, so the system opens this app's own details page.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    private static Intent newTask(Context context, Intent intent) {
        // An Activity already has a task; any other context, such as the application context,
        // needs the flag.
        return context instanceof Activity ? intent : intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
