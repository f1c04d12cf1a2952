/*
 * Producer side of a task. It owns one TaskImpl, hands it out as the Task from getTask, and
 * completes it by delegating the set and trySet calls; the try forms return TaskImpl's boolean.
 */
package app.task;

public class TaskCompletionSource {
    /**
     * Created along with the source, so getTask returns the same object on every call.
     */
    private final TaskImpl impl = new TaskImpl();

    public Task getTask() {
        return impl;
    }

    public void setException(Exception exc) {
        impl.setException(exc);
    }

    public void setResult(Object result) {
        impl.setResult(result);
    }

    public boolean trySetException(Exception exc) {
        return impl.trySetException(exc);
    }

    public boolean trySetResult(Object result) {
        return impl.trySetResult(result);
    }
}
