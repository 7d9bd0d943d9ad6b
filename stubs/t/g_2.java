// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture (obfuscated): J = value,
// b() = afterDone.
package t;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class g_2 implements Future {
    /**
     * The result, or a t.a_2 after a cancel; null while pending.
     */
    protected volatile Object J;

    /**
     * Runs once the future is done; overridden by subclasses.
     */
    protected void b() {
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (this) {
            if (J != null) {
                return false;
            }
            J = new a_2(mayInterruptIfRunning);
            notifyAll();
        }
        b();
        return true;
    }

    @Override
    public boolean isCancelled() {
        return J instanceof a_2;
    }

    @Override
    public boolean isDone() {
        return J != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (J == null) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (J == null) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private Object result() {
        if (J instanceof a_2) {
            throw new CancellationException("Task was cancelled.");
        }
        return J;
    }
}
