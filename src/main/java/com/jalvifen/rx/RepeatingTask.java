package com.jalvifen.rx;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs tasks on the main thread after a delay and then at a fixed period, until cancelled.
 */
public class RepeatingTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Runnable, Runnable> scheduled = new HashMap<>();

    /**
     * Runs task after delayMs, then every periodMs. Scheduling a task again replaces its earlier
     * schedule.
     */
    public void schedule(final Runnable task, long delayMs, final long periodMs) {
        cancel(task);
        Runnable repeating = new Runnable() {
            @Override
            public void run() {
                // The next run is posted first, so a task that cancels itself stops for good.
                handler.postDelayed(this, periodMs);
                task.run();
            }
        };
        scheduled.put(task, repeating);
        handler.postDelayed(repeating, delayMs);
    }

    public void cancel(Runnable task) {
        Runnable repeating = scheduled.remove(task);
        if (repeating != null) {
            handler.removeCallbacks(repeating);
        }
    }
}
