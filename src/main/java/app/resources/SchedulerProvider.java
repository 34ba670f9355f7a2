package app.resources;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The scheduler that network and disk work subscribes on. */
public class SchedulerProvider {
    /**
     * RxJava's shared pool for blocking work; it grows threads as needed.
     */
    public static Scheduler io() {
        return Schedulers.io();
    }
}
