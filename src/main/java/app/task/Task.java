/*
 * Declares the contract for an asynchronous result. It has listeners for success, failure,
 * completion and cancellation, each registered with an Executor except one failure overload, plus
 * queries for state, result and exception. Each add method returns a Task, so registrations can be
 * chained, and DuplicateCompletionException reads all five query methods.
 */
package app.task;

import java.util.concurrent.Executor;

public abstract class Task {
    public abstract Task addOnSuccessListener(Executor executor, OnSuccessListener onSuccessListener);

    public abstract Task addOnFailureListener(OnFailureListener onFailureListener);

    public abstract Task addOnFailureListener(Executor executor, OnFailureListener onFailureListener);

    public abstract Task addOnCompleteListener(Executor executor, OnCompleteListener onCompleteListener);

    public abstract Task addOnCanceledListener(Executor executor, OnCanceledListener onCanceledListener);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();
}
