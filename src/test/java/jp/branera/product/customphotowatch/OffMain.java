package jp.branera.product.customphotowatch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

/**
 * Runs blocking work the way the app runs it (a worker thread) while the test thread keeps the
 * paused main looper turning, so main-thread hand-offs (observeOn, toasts) go through.
 */
public final class OffMain {

    private OffMain() {
    }

    public static void run(Runnable work) throws Exception {
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        thread.start();
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    public static <T> T await(Task<T> task) throws Exception {
        while (!task.isComplete()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return task.getResult();
    }
}
