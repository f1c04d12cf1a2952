/*
 * Runs on an executor to tell a CompleteDispatcher's listener that the task completed. The null
 * check and the call both run while holding the dispatcher's lock, so other code holding that lock
 * cannot interleave with them.
 */
package app.task;

final class CompleteRunnable implements Runnable {
    final CompleteDispatcher dispatcher;

    CompleteRunnable(CompleteDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        synchronized (CompleteDispatcher.lock(this.dispatcher)) {
            CompleteDispatcher dispatcher = this.dispatcher;
            if (CompleteDispatcher.getListener(dispatcher) != null) {
                CompleteDispatcher.getListener(dispatcher).onComplete();
            }
        }
    }
}
