/*
 * Exercises the concurrency helpers, the holder fields and several ActionTask variants on
 * AppTest's Robolectric setup, which supplies the application context that the preference store
 * needs. Each test builds its own objects and checks them in four ways: the order in which work
 * runs, that calls pass through to a delegate, that the same object comes back on each read, and
 * what state a preference file is left in.
 */
package sudan.streambox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.holders.ClientHolder;
import app.holders.ConverterHolder;
import app.holders.EncoderHolder;
import app.holders.InitializerHolder;
import app.holders.ParserHolder;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sudan.streambox.concurrent.ActionTask;
import sudan.streambox.concurrent.ScheduledTaskFuture;
import sudan.streambox.concurrent.SequentialExecutor;

public class LibraryTest extends AppTest {

    @Test
    public void sequentialExecutorRunsTasksInOrderAndLogsAThrowingOne() {
        // handed collects the workers that SequentialExecutor gives its delegate without running
        // them, so the test chooses when the queued tasks run.
        List<Runnable> handed = new ArrayList<>();
        List<String> ran = new ArrayList<>();
        List<LogRecord> logged = new ArrayList<>();
        // The handler on the executor's static logger captures the record of the throwing task, so
        // the test can read the exception message back.
        SequentialExecutor.LOG.addHandler(new Handler() {
            public void publish(LogRecord record) { logged.add(record); }
            public void flush() { }
            public void close() { }
        });
        SequentialExecutor executor = new SequentialExecutor(handed::add);
        executor.execute(() -> ran.add("a"));
        executor.execute(() -> { throw new IllegalStateException("boom"); });
        // All three tasks are queued before any has run, so only the first execute hands a worker
        // to the delegate.
        executor.execute(() -> ran.add("c"));
        // one worker goes to the delegate; it drains the whole queue in order
        assertEquals(1, handed.size());
        // The worker runs on the test thread. The throwing task is logged and not propagated, so
        // "c" still runs after it.
        handed.get(0).run();
        assertEquals(Arrays.asList("a", "c"), ran);
        assertEquals("boom", logged.get(0).getThrown().getMessage());

        // a rejected hand-off takes the task back and rethrows
        SequentialExecutor rejecting = new SequentialExecutor(r -> { throw new RejectedExecutionException(); });
        assertThrows(RejectedExecutionException.class, () -> rejecting.execute(() -> ran.add("x")));
        assertTrue(rejecting.queue.isEmpty());
        // a rejection after the worker already ran the task is swallowed
        SequentialExecutor ranThenRejected = new SequentialExecutor(r -> { r.run(); throw new RejectedExecutionException(); });
        ranThenRejected.execute(() -> ran.add("y"));
        assertEquals(Arrays.asList("a", "c", "y"), ran);
    }

    @Test
    public void scheduledTaskFutureAnswersThroughTheFactorysFuture() {
        ScheduledExecutorService pool = Executors.newSingleThreadScheduledExecutor();
        ActionTask[] given = new ActionTask[1];
        // The factory receives the ActionTask that the future builds and returns the future it
        // will delegate to. given[0] keeps the task so the next line can check that its target is
        // the future itself.
        ScheduledTaskFuture future = new ScheduledTaskFuture(task -> {
            given[0] = task;
            return pool.schedule(() -> { }, 1, TimeUnit.HOURS);
        });
        assertSame(future, given[0].target);
        // The delay is one hour. It is checked as at least 59 minutes because some time passes
        // between scheduling and reading it.
        assertTrue(future.getDelay(TimeUnit.MINUTES) >= 59);
        ScheduledFuture sooner = pool.schedule(() -> { }, 1, TimeUnit.MINUTES);
        // compareTo orders by remaining delay, so one hour compared with one minute is positive.
        assertTrue(future.compareTo(sooner) > 0);
        future.cancel(true);
        assertTrue(future.delegate.isCancelled());
        pool.shutdownNow();
    }

    @Test
    public void holdersGiveTheSameValueOnEveryRead() {
        // Each holder field is read twice and must give the same instance. The two
        // InitializerHolder options must still differ from each other.
        assertSame(ClientHolder.client, ClientHolder.client);
        assertSame(ConverterHolder.converter, ConverterHolder.converter);
        assertSame(EncoderHolder.encoder, EncoderHolder.encoder);
        assertSame(ParserHolder.parser, ParserHolder.parser);
        assertSame(InitializerHolder.firstOption.getValue(), InitializerHolder.firstOption.getValue());
        assertNotSame(InitializerHolder.firstOption.getValue(), InitializerHolder.secondOption.getValue());
    }

    @Test
    public void actionTaskLibraryParts() throws Exception {
        Z6.j_2 channel = new Z6.j_2();
        assertEquals(443, new ActionTask(channel).d());
        channel.g = 1;
        assertEquals(80, new ActionTask(channel).d());
        channel.g = 2;
        assertThrows(AssertionError.class, () -> new ActionTask(channel).d());

        Z4.a_2 token = new Z4.a_2();
        // Variant 11 builds the installation from an array of an id and a token. An array with
        // only the id is rejected with IllegalArgumentException.
        T4.e_2 installation = (T4.e_2) new ActionTask(11).apply(new Object[]{"id-1", token});
        assertEquals("id-1", installation.installationId);
        assertSame(token, installation.token);
        assertThrows(IllegalArgumentException.class, () -> new ActionTask(11).apply(new Object[]{"id-1"}));

        // With the full generic type, variant 12 constructs an EnumMap. With the raw EnumMap
        // class, which gives no key type, it throws Gson's JsonIOException.
        assertTrue(new ActionTask(12, new TypeToken<EnumMap<TimeUnit, Long>>() { }.getType()).construct() instanceof EnumMap);
        assertThrows(com.google.gson.JsonIOException.class, () -> new ActionTask(12, EnumMap.class).construct());

        // the first store built after a restore clears the restored state; later ones keep it
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("com.google.android.gms.appid", 0);
        // commit() writes synchronously, so the value is in place before the store is built.
        prefs.edit().putString("token", "restored").commit();
        ActionTask store = new ActionTask(app, 0);
        assertTrue(store.isPreferencesEmpty());
        prefs.edit().putString("token", "new").commit();
        new ActionTask(app, 0);
        assertEquals("new", prefs.getString("token", ""));
    }
}
