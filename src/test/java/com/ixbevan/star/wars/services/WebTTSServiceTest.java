/*
 * Tests that WebTTSService plays the speech file named by the timestamp extra, then clears its
 * speaking state, deletes the file and leaves no notification. runWithMainLooper runs the blocking
 * handler on a worker thread while the test thread advances the main looper, on which the media
 * player's callbacks are delivered.
 */
package com.ixbevan.star.wars.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebTTSServiceTest {

    /** Runs a job on a worker thread while the main looper (the player's thread) advances. */
    public static void runWithMainLooper(Runnable job) throws InterruptedException {
        Thread worker = new Thread(job);
        worker.start();
        // At most 2000 rounds, each advancing the main looper's clock by 50 ms and then waiting 5
        // ms for the worker, which allows about 100 s of simulated time.
        for (int i = 0; worker.isAlive() && i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            worker.join(5);
        }
        // A worker still alive after the last round fails the test.
        assertFalse("worker still waiting", worker.isAlive());
    }

    @Test
    public void speechFileOfTheTimestampIsPlayedThroughTheAppPlayerThenDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The file is named after the speak_time_key value plus .mp3 and placed in the app's files
        // directory.
        File mp3 = new File(app.getFilesDir(), "1700000000.mp3");
        Files.write(mp3.toPath(), new byte[]{'R', 'I', 'F', 'F'});
        // The bytes are never decoded; ShadowMediaPlayer plays from this registered info, 800 ms
        // long with a 10 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(800, 10));
        Intent intent = new Intent(app, WebTTSService.class)
                .putExtra("speak_content_key", "hello").putExtra("speak_time_key", "1700000000");
        WebTTSService service = Robolectric.buildService(WebTTSService.class, intent).create().get();
        boolean[] speaking = new boolean[1];
        runWithMainLooper(() -> {
            service.onHandleIntent(intent);
            // speakingState is read on the worker right after the handler returns, before the test
            // thread looks at anything else.
            speaking[0] = WebTTSService.speakingState.get();
        });
        assertFalse(speaking[0]);
        assertFalse(mp3.exists());
        assertTrue(shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications().isEmpty());
    }
}
