/*
 * Builds one low-importance, ongoing notification and posts or cancels it. notify and
 * cancelNotification use the same fixed id, so a second notify replaces the notification already
 * shown rather than adding another, and cancelNotification removes whichever one is showing.
 * createNotification must run before notify because it sets up the channel that the notification
 * names.
 */
package app.resources;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ixbevan.star.chat.R;

/** The speech services' one notification; its id is R.string.app_name, as their startForeground uses. */
public class NotificationHelper {

    /** Builds the notification, creating its channel first where channels exist. */
    public static Notification createNotification(Context context, String text, String channelId) {
        // The manager is fetched on every version, but it is used here only to create the channel.
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Channels exist only from Android O. Creating a channel again with an id that already
        // exists adds no duplicate, so building again is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Below O, NotificationCompat ignores channelId. setOngoing(true) keeps the user from
        // swiping the notification away.
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(android.R.drawable.ic_lock_silent_mode_off)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .build();
    }

    public static void notify(Context context, Notification notification) {
        context.getSystemService(NotificationManager.class).notify(R.string.app_name, notification);
    }

    public static void cancelNotification(Context context) {
        // This cancels by the same id that notify posts under.
        context.getSystemService(NotificationManager.class).cancel(R.string.app_name);
    }
}
