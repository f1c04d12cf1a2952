/*
 * Builds an exception that describes how an already completed task ended.
 */
package app.task;

public final class DuplicateCompletionException extends IllegalStateException {
    private DuplicateCompletionException(String str, Throwable th) {
        super(str, th);
    }

    /**
     * Returns the exception rather than throwing it, and an incomplete task gets a plain
     * IllegalStateException. Otherwise the message checks failure, result, cancellation and
     * unknown in that order; a result of 42 gives "Complete with: result 42", and any task
     * exception becomes the cause.
     */
    public static IllegalStateException create(Task task) {
        if (!task.isComplete()) {
            return new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
        }
        Exception exception = task.getException();
        return new DuplicateCompletionException("Complete with: ".concat(exception != null ? "failure" : task.isSuccessful() ? "result ".concat(String.valueOf(task.getResult())) : task.isCanceled() ? "cancellation" : "unknown issue"), exception);
    }
}
