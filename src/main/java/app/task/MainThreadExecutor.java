/*
 * Executes each runnable by posting it to a LooperHandler built on the main looper, so execute
 * returns at once and the work runs later on that looper's thread.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import handler.LooperHandler;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
    private final Handler handler = new LooperHandler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
