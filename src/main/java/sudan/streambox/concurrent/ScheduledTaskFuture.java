package sudan.streambox.concurrent;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskFuture extends t.g_2 implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public ScheduledTaskFuture(ScheduledTaskFactory factory) {
        // The ActionTask handed to the factory holds this future as its target.
        delegate = factory.createFuture(new ActionTask(0, this));
    }

    @Override
    public final void b() {
        // Cancellation is forwarded to the delegate. The interrupt flag comes from J only when J
        // is a t.a_2; otherwise it is false.
        Future future = delegate;
        Object obj = J;
        boolean interrupt = obj instanceof t.a_2 && ((t.a_2) obj).a;
        future.cancel(interrupt);
    }

    @Override
    public final int compareTo(Object obj) {
        // Ordering and delay come from the delegate.
        return delegate.compareTo((Delayed) obj);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return delegate.getDelay(timeUnit);
    }
}
