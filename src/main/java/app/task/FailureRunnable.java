/*
 * Runs on an executor to hand the task's exception to a FailureDispatcher's listener, checking for
 * a listener and calling it under the dispatcher's lock.
 */
package app.task;

import common.Checks;

final class FailureRunnable implements Runnable {
    final FailureDispatcher owner;
    final Task task;

    FailureRunnable(FailureDispatcher failureDispatcher, Task task) {
        this.owner = failureDispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (FailureDispatcher.lock(this.owner)) {
            FailureDispatcher failureDispatcher = this.owner;
            if (FailureDispatcher.getListener(failureDispatcher) != null) {
                // getException is read here, when the runnable runs, not when the runnable was
                // created.
                FailureDispatcher.getListener(failureDispatcher).onFailure((Exception) Checks.checkNotNull(this.task.getException()));
            }
        }
    }
}
