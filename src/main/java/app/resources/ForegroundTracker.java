/*
 * Tracks whether any of the app's activities is visible by counting started and resumed activities
 * from lifecycle callbacks, and notifies registered listeners on each transition. onForeground
 * fires when the started count reaches 1 after a background state. Background detection is
 * delayed: when the resumed count drops to 0, a runnable is posted on the handler for 700 ms
 * later, and a resume within that window cancels it. Background is then reported only when no
 * activity is started and firstResume has been set back to true.
 */
package app.resources;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 追踪当前应用程序是否在前台(监测 Activity 的开始/停止)
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * CopyOnWriteArraySet lets listeners be added while a dispatch loop is iterating, and it
     * ignores duplicate registrations.
     */
    public final Set<ForegroundListener> listeners = new CopyOnWriteArraySet<>();
    public int startedCount = 0;
    public int resumedCount = 0;
    public boolean firstResume = true;
    public boolean isBackgrounded = true;
    public Handler handler;

    public ForegroundTracker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1 && isBackgrounded) {
            for (ForegroundListener listener : listeners) {
                listener.onForeground();
            }
            isBackgrounded = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The very first resume has no pending runnable to cancel; later resumes remove a
        // background check posted by a recent pause, for example when switching between two
        // activities.
        if (++resumedCount == 1) {
            if (firstResume) {
                firstResume = false;
            } else {
                handler.removeCallbacks(backgroundRunnable);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (startedCount == 0) {
            isBackgrounded = false;
        }
        if (resumedCount == 0) {
            firstResume = false;
        }

        // Clamped at 0 so an unmatched pause cannot drive the count negative.
        resumedCount = Math.max(--resumedCount, 0);

        if (resumedCount == 0) {
            handler.postDelayed(backgroundRunnable, 700);
        }
    }

    // 延迟执行：检查应用是否已进入后台
    public Runnable backgroundRunnable = new Runnable() {
        @Override
        public void run() {
            markResumable(ForegroundTracker.this);
            dispatchBackground(ForegroundTracker.this);
        }
    };

    public static void markResumable(ForegroundTracker tracker) {
        tracker.resetResumeFlag();
    }

    public static void dispatchBackground(ForegroundTracker tracker) {
        tracker.dispatchBackgroundIfIdle();
    }

    public final void resetResumeFlag() {
        if (resumedCount == 0) {
            firstResume = true;
        }
    }

    public final void dispatchBackgroundIfIdle() {
        // Apart from its initial value, firstResume becomes true only in resetResumeFlag, so a
        // stop reports background only after the delayed check has found no resumed activity.
        if (startedCount == 0 && firstResume) {
            for (ForegroundListener listener : listeners) {
                listener.onBackground();
            }
            isBackgrounded = true;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(--startedCount, 0);
        dispatchBackgroundIfIdle();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    /**
     * {@link ForegroundTracker} 中追踪客户端注册的侦听器
     */
    public interface ForegroundListener {
        /**
         * 应用程序在前台时回调
         */
        void onForeground();

        /**
         * 应用程序在后台进行回调
         */
        void onBackground();
    }
}
