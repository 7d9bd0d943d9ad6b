/*
 * Joins a resolvable future to a ScheduledFuture that handles timing: the constructor asks the
 * factory for that delegate, passing an ActionTask of type 0 that holds this future. Delay
 * queries, ordering and cancellation all go through the delegate.
 */
package sudan.streambox.concurrent;

import androidx.concurrent.futures.AbstractResolvableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskFuture extends AbstractResolvableFuture implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public ScheduledTaskFuture(ScheduledTaskFactory factory) {
        delegate = factory.createFuture(new ActionTask(0, this));
    }

    @Override
    public final void afterDone() {
        // Cancellation is forwarded to the delegate, with the interrupt flag of the cancel.
        delegate.cancel(wasInterrupted());
    }

    @Override
    public final int compareTo(Object obj) {
        // Ordering against another Delayed compares the delegate's delay, not this future's own
        // state.
        return delegate.compareTo((Delayed) obj);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return delegate.getDelay(timeUnit);
    }
}
