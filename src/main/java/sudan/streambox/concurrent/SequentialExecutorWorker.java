/*
 * Serves SequentialExecutor in two roles: wrapping one submitted task, or draining the owner's
 * queue. The draining role marks the owner running and raises its sequence, then polls tasks under
 * the queue lock and runs each outside it, until the queue is empty and the owner is set back to
 * idle. An Error escaping a task also resets the owner to idle before it propagates.
 */
package sudan.streambox.concurrent;

import j0.q_2;

import java.util.logging.Level;

public final class SequentialExecutorWorker implements Runnable {
    // 0: runs one submitted task; 1: drains the owner's queue
    public int state;
    public final SequentialExecutor owner;
    public Runnable task;

    public SequentialExecutorWorker(SequentialExecutor runnables) {
        this.state = 1;
        this.owner = runnables;
    }

    /**
     * The variant argument is ignored; this builds the same queue-draining worker as the
     * one-argument constructor.
     */
    public SequentialExecutorWorker(SequentialExecutor runnables, int variant) {
        this(runnables);
    }

    public SequentialExecutorWorker(SequentialExecutor runnables, Runnable runnable) {
        this.state = 0;
        this.owner = runnables;
        this.task = runnable;
    }

    public final void drainQueue() {
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (this.owner.queue) {
                    if (!started) {
                        // Checked once at entry, so a second drain worker returns at once instead
                        // of running tasks alongside the first.
                        if (this.owner.runState == 4) {
                            return;
                        }
                        this.owner.sequence += 1L;
                        this.owner.runState = 4;
                        started = true;
                    }
                    // Setting idle under the lock when the queue runs dry means a concurrent
                    // execute sees state 1 and submits a fresh worker.
                    if ((this.task = (Runnable) this.owner.queue.poll()) == null) {
                        this.owner.runState = 1;
                        return;
                    }
                }
                // The interrupt flag is cleared before each task so one task's interrupt does not
                // reach the next; it is restored on the thread when the drain ends.
                interrupted |= Thread.interrupted();
                try {
                    this.task.run();
                }
                catch (RuntimeException runtimeException) {
                    // RuntimeExceptions are logged and the drain moves on to the next task; Errors
                    // escape to run().
                    SequentialExecutor.LOG.log(Level.SEVERE, "Exception while executing runnable " + this.task, runtimeException);
                }
                finally {
                    this.task = null;
                }
            }
        }
        finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0: {
                // A wrapper polled from the queue lands here and runs its task directly, with no
                // queue handling.
                this.task.run();
                return;
            }
        }
        try {
            this.drainQueue();
            return;
        }
        catch (Error error) {
            SequentialExecutor sequentialExecutor = this.owner;
            Object object = sequentialExecutor.queue;
            synchronized (object) {
                // Resets to idle so a later execute can submit a new worker, since this one stops
                // draining when the Error is rethrown.
                sequentialExecutor.runState = 1;
            }
            throw error;
        }
    }

    @Override
    public final String toString() {
        switch (this.state) {
            case 0: {
                return this.task.toString();
            }
        }
        Runnable runnable = this.task;
        if (runnable != null) {
            return "SequentialExecutorWorker{running=" + runnable + "}";
        }
        // An idle drain worker reports the owner's runState, passed through q_2.B.
        return "SequentialExecutorWorker{state=" + q_2.B(this.owner.runState) + "}";
    }
}
