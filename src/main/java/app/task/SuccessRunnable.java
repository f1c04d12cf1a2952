/*
 * Works like ResultRunnable, but hands the whole Task to the SuccessDispatcher's listener, so the
 * listener reads the result or state itself; the null check and the call run under the
 * dispatcher's lock.
 */
package app.task;

final class SuccessRunnable implements Runnable {
    final SuccessDispatcher owner;
    final Task task;

    SuccessRunnable(SuccessDispatcher successDispatcher, Task task) {
        this.owner = successDispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (SuccessDispatcher.lock(this.owner)) {
            SuccessDispatcher successDispatcher = this.owner;
            if (SuccessDispatcher.getListener(successDispatcher) != null) {
                SuccessDispatcher.getListener(successDispatcher).onSuccess(this.task);
            }
        }
    }
}
