/*
 * Runs on an executor to pass the task's result value, not the task itself, to the onSuccess of a
 * ValueDispatcher's listener, holding the dispatcher's lock while checking and calling it. The
 * result is read when run executes.
 */
package app.task;

final class ResultRunnable implements Runnable {
    final ValueDispatcher owner;
    final Task task;

    ResultRunnable(ValueDispatcher resultDispatcher, Task task) {
        this.owner = resultDispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (ValueDispatcher.lock(this.owner)) {
            ValueDispatcher resultDispatcher = this.owner;
            if (ValueDispatcher.getListener(resultDispatcher) != null) {
                ValueDispatcher.getListener(resultDispatcher).onSuccess(this.task.getResult());
            }
        }
    }
}
