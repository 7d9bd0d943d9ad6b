/*
 * Creates the scheduled future that ScheduledTaskFuture hands delay queries and cancellation to.
 */
package sudan.streambox.concurrent;

import java.util.concurrent.ScheduledFuture;

public interface ScheduledTaskFactory {
    ScheduledFuture createFuture(ActionTask task);
}
