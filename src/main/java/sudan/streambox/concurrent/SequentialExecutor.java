/*
 * Runs submitted tasks one at a time, in submission order, on a delegate executor. Tasks are
 * queued under the queue's lock, and a single draining worker is handed to the delegate only when
 * none is already submitted or running. runState tracks that worker, and sequence counts drain
 * starts, so execute can tell whether the worker it submitted has begun. SequentialExecutorWorker
 * reads and writes these fields under the same lock.
 */
package sudan.streambox.concurrent;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger LOG = Logger.getLogger(SequentialExecutor.class.getName());
    public final Executor delegate;
    public final ArrayDeque queue = new ArrayDeque<Runnable>();
    // 1 idle, 2 submitting the worker, 3 worker submitted, 4 worker running
    public int runState;
    /**
     * Raised by the worker each time a drain begins, so execute can detect a drain that started
     * after it read the value.
     */
    public long sequence;
    public final SequentialExecutorWorker worker;

    public SequentialExecutor(Executor executor) {
        this.runState = 1;
        this.sequence = 0L;
        this.worker = new SequentialExecutorWorker(this, 0);
        Objects.requireNonNull(executor);
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        Objects.requireNonNull(runnable);
        long l;
        SequentialExecutorWorker submitted;
        synchronized (this.queue) {
            int n = this.runState;
            // A worker is already queued or draining, so the task only needs to join the queue.
            if (n == 4 || n == 3) {
                this.queue.add(runnable);
                return;
            }
            l = this.sequence;
            // The task is wrapped in a state-0 worker so the failure path can remove exactly this
            // entry with removeLastOccurrence.
            submitted = new SequentialExecutorWorker(this, runnable);
            this.queue.add(submitted);
            this.runState = 2;
        }
        try {
            // The shared drain worker is submitted outside the lock, so a delegate that runs it on
            // the calling thread cannot deadlock on the queue.
            this.delegate.execute(this.worker);
        }
        catch (RuntimeException | Error throwable) {
            synchronized (this.queue) {
                int n = this.runState;
                // The task is taken back only if no drain has started; a
                // RejectedExecutionException is swallowed when the task stays queued for a live
                // worker, and any other throwable is rethrown.
                boolean removed = (n == 1 || n == 2) && this.queue.removeLastOccurrence(submitted);
                if (!(throwable instanceof RejectedExecutionException) || removed) {
                    throw throwable;
                }
            }
            return;
        }
        if (this.runState != 2) {
            return;
        }
        synchronized (this.queue) {
            // Moves to 3 only if no drain began meanwhile; e.g. with sequence 7 read before
            // submitting, a worker that already started has set it to 8 and the state is left
            // alone.
            if (this.sequence == l && this.runState == 2) {
                this.runState = 3;
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SequentialExecutor@").append(System.identityHashCode(this));
        stringBuilder.append("{").append(this.delegate).append("}");
        return stringBuilder.toString();
    }
}
