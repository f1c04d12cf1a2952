/*
 * Lets a thread wait for a task to finish. Each of the three callbacks counts down a latch of one,
 * so the first callback of any kind releases every waiter and later callbacks change nothing.
 */
package app.task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class BlockingTaskListener implements CompletionListener {
    private final CountDownLatch latch;

    BlockingTaskListener(TaskOwner taskOwner) {
        this.latch = new CountDownLatch(1);
    }

    @Override
    public final void onComplete() {
        this.latch.countDown();
    }

    @Override
    public final void onFailure(Exception e) {
        this.latch.countDown();
    }

    @Override
    public final void onSuccess(Object result) {
        this.latch.countDown();
    }

    public final void await() throws InterruptedException {
        this.latch.await();
    }

    /**
     * Returns false if the timeout passes before any callback fires.
     */
    public final boolean await(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.latch.await(timeout, timeUnit);
    }
}
