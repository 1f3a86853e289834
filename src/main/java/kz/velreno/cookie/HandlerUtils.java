/*
 * Schedules Runnables on a new Handler bound to the calling thread's Looper, so callers must run
 * on a Looper thread.
 */
package kz.velreno.cookie;

import android.os.Handler;

public class HandlerUtils {
    public static void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, int delay) {
        new Handler().postDelayed(runnable, delay);
    }
}
