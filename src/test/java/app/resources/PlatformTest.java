/*
 * Covers four platform pieces under Robolectric: StartupManager running androidx.startup
 * Initializers from manifest metadata, ForegroundTracker turning activity callbacks into
 * foreground and background events, ArchExecutor's main and disk threads, and DeviceStorageUtil's
 * choice of storage context. The nested Base initializers record their simple class names in the
 * shared created list, and that list is how the startup test sees the order they ran in.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    /**
     * Static and shared by every initializer, so the startup test clears it before discovery.
     */
    static final List<String> created = new ArrayList<>();

    public static class Base implements Initializer<String> {
        public String create(Context context) {
            created.add(getClass().getSimpleName());
            // The result joins the class name and the context's package, so get() can be checked
            // against "Top@" plus the package name.
            return getClass().getSimpleName() + "@" + context.getPackageName();
        }
        public List<Class<? extends Initializer<?>>> dependencies() { return Collections.emptyList(); }
    }
    public static class Needed extends Base { }
    public static class Top extends Base {
        public List<Class<? extends Initializer<?>>> dependencies() { return List.of(Needed.class); }
    }
    /**
     * Loop and Loop2 depend on each other, so initializing either one must end in cycle detection.
     */
    public static class Loop extends Base {
        public List<Class<? extends Initializer<?>>> dependencies() { return List.of(Loop2.class); }
    }
    public static class Loop2 extends Base {
        public List<Class<? extends Initializer<?>>> dependencies() { return List.of(Loop.class); }
    }

    @Test
    public void startupInitializesManifestEntriesAfterTheirDependencies() {
        Application app = RuntimeEnvironment.getApplication();
        StartupManager manager = new StartupManager(app);
        Bundle metadata = new Bundle();
        // Only entries whose value is "androidx.startup" are discovered; Loop's entry has another
        // value and is skipped, so no cycle is hit during discovery.
        metadata.putString(Top.class.getName(), "androidx.startup");
        metadata.putString(Loop.class.getName(), "something else");
        created.clear();
        manager.discoverAndInitialize(metadata);
        // Needed is not in the metadata but runs first because Top depends on it; it is
        // initialized without being marked discovered.
        assertEquals(List.of("Needed", "Top"), created);
        assertTrue(manager.isDiscovered(Top.class));
        assertFalse(manager.isDiscovered(Needed.class));
        assertEquals("Top@" + app.getPackageName(), manager.get(Top.class));
        // Still two entries after get(Top), so the earlier result is returned instead of creating
        // Top again.
        assertEquals(2, created.size());

        // The cycle error may arrive wrapped, so the loop walks to the innermost cause before
        // checking its message.
        StartupException cycle = assertThrows(StartupException.class, () -> manager.get(Loop.class));
        Throwable root = cycle;
        while (root.getCause() != null) root = root.getCause();
        assertTrue(root.getMessage(), root.getMessage().contains("Cycle detected"));

        Bundle unknown = new Bundle();
        unknown.putString("no.such.Initializer", "androidx.startup");
        // A metadata key that names no loadable class makes discovery fail with StartupException.
        assertThrows(StartupException.class, () -> manager.discoverAndInitialize(unknown));
        assertThrows(StartupException.class, manager::discover);
    }

    @Test
    public void foregroundTrackerReportsBackgroundOnlyAfterTheDelay() {
        List<String> events = new ArrayList<>();
        ForegroundTracker tracker = new ForegroundTracker(new Handler(Looper.getMainLooper()));
        tracker.addListener(new ForegroundTracker.ForegroundListener() {
            public void onForeground() { events.add("fg"); }
            public void onBackground() { events.add("bg"); }
        });
        // The tracker's callbacks ignore the activity argument, so null is passed.
        tracker.onActivityStarted(null);
        tracker.onActivityResumed(null);
        // a configuration change: the activity comes straight back
        tracker.onActivityPaused(null);
        tracker.onActivityStopped(null);
        tracker.onActivityStarted(null);
        tracker.onActivityResumed(null);
        // A full second passes after the activity returns and still no "bg" arrives, so a stop
        // followed by a quick start reports nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("fg"), events);

        tracker.onActivityPaused(null);
        tracker.onActivityStopped(null);
        // Background is reported 700 ms after the last stop: nothing at 699 ms, and "bg" after one
        // more millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(699));
        assertEquals(List.of("fg"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("fg", "bg"), events);
        tracker.onActivityStarted(null);
        // Foreground, unlike background, is reported at once on start.
        assertEquals(List.of("fg", "bg", "fg"), events);
    }

    @Test
    public void archExecutorRunsOnMainOrDiskThread() throws InterruptedException {
        List<Thread> threads = new ArrayList<>();
        ArchExecutor.postToMain(() -> threads.add(Thread.currentThread()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Looper.getMainLooper().getThread()), threads);
        // Under Robolectric the test itself runs on the main looper's thread.
        assertTrue(ArchExecutor.getInstance().isMainThread());

        CountDownLatch done = new CountDownLatch(1);
        ArchExecutor.diskExecutor.execute(() -> {
            threads.add(Thread.currentThread());
            done.countDown();
        });
        // Waiting on the latch also makes the worker's write to threads visible before it is read.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), threads.get(1));
    }

    @Test
    public void storageContextIsDeviceProtectedWhileUserIsLocked() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, DeviceStorageUtil.getStorageContext(app));
        assertFalse(DeviceStorageUtil.isDeviceProtected(app));
        // Once the user is marked locked, getStorageContext returns a device-protected context
        // instead of the Application.
        shadowOf((UserManager) app.getSystemService(Context.USER_SERVICE)).setUserUnlocked(false);
        assertTrue(DeviceStorageUtil.isDeviceProtected(DeviceStorageUtil.getStorageContext(app)));
    }
}
