/*
 * Checks the order in which BackgroundTask work runs. The task helper builds a task that can wait
 * on a gate for up to five seconds, then logs its taskName and counts down done. The serial test
 * holds the first task on a gate while later tasks queue behind it. The priority test fills every
 * business pool thread with gated blockers, queues three tasks with different progress values,
 * drains the pool's queue to read their order, and only then releases the blockers.
 */
package app.task;

import static org.junit.Assert.assertEquals;

import app.executor.BusinessExecutorPolicy;
import app.executor.SerialExecutorPolicy;
import app.util2.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Background tasks: a serial pool keeps submission order; the business pool, once its threads are
 * busy, takes waiting tasks by priority (lower value first).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskOrderTest {

    /**
     * With a null gate the work runs at once; with a gate it waits until the gate opens or five
     * seconds pass.
     */
    private static BackgroundTask<Object> task(String name, List<String> log, CountDownLatch done,
                                               CountDownLatch gate) {
        return new BackgroundTask<Object>(name) {
            @Override
            public void doWork() {
                try {
                    if (gate != null) {
                        gate.await(5, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, and the task still logs and counts down so the
                    // waiting test is not held up.
                    Thread.currentThread().interrupt();
                }
                log.add(taskName);
                done.countDown();
            }
        };
    }

    @Test
    public void serialPoolRunsInSubmissionOrder() throws Exception {
        // App.instance is set to the Robolectric application first, as the app's startup would set
        // it.
        App.instance = RuntimeEnvironment.getApplication();
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(3);
        CountDownLatch firstHeld = new CountDownLatch(1);
        for (String name : new String[]{"a", "b", "c"}) {
            // Only "a" gets the gate, so b and c could finish first if the pool did not keep
            // submission order.
            new TaskBuilder<>(task(name, log, done, name.equals("a") ? firstHeld : null), new SerialExecutorPolicy()).schedule();
        }
        // "a" is held for a while: b and c still wait for it.
        Thread.sleep(200);
        firstHeld.countDown();
        done.await(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("a", "b", "c"), log);
    }

    @Test
    public void busyBusinessPoolTakesLowerPriorityValuesFirst() throws Exception {
        App.instance = RuntimeEnvironment.getApplication();
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch gate = new CountDownLatch(1);
        ThreadPoolExecutor pool = new BusinessExecutorPolicy().getExecutor();
        // One blocker a thread: threads left idle by earlier tests take theirs from the queue.
        int threads = Math.max(BusinessExecutorPolicy.corePoolSize, pool.getPoolSize());
        CountDownLatch blockersDone = new CountDownLatch(threads);
        for (int i = 0; i < threads; i++) {
            new TaskBuilder<>(task("blocker", new ArrayList<>(), blockersDone, gate), new BusinessExecutorPolicy()).schedule();
        }
        long deadline = System.currentTimeMillis() + 5000;
        // Waits, for at most five seconds, until every thread is running a blocker and none is
        // still queued.
        while ((pool.getActiveCount() < threads || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        int[] priorities = {90, 10, 50};
        for (int priority : priorities) {
            TaskBuilder<Object> builder = new TaskBuilder<>(task("p" + priority, log, new CountDownLatch(1), null),
                    new BusinessExecutorPolicy());
            // The priority goes into progress. Tasks are submitted as p90, p10, p50, so order by
            // priority differs from submission order.
            builder.progress = priority;
            builder.schedule();
        }
        // With every thread busy the tasks wait in the pool's queue; it hands them out by priority.
        BlockingQueue<Runnable> queue = pool.getQueue();
        List<String> order = new ArrayList<>();
        Runnable next;
        // Polling takes tasks from the head of the queue in the order the pool would run them, and
        // removes them so they never run.
        while ((next = queue.poll()) != null) {
            // The test relies on each queued runnable's toString giving its task name.
            order.add(next.toString());
        }
        // Opens the gate so the blockers finish and free the pool's threads for later tests.
        gate.countDown();
        blockersDone.await(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("p10", "p50", "p90"), order);
    }
}
