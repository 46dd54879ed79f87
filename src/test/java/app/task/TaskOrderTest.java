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
import java.util.concurrent.TimeUnit;

/**
 * Background tasks: a serial pool keeps submission order; the business pool, once its threads are
 * busy, takes waiting tasks by priority (lower value first).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskOrderTest {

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
                    Thread.currentThread().interrupt();
                }
                log.add(taskName);
                done.countDown();
            }
        };
    }

    @Test
    public void serialPoolRunsInSubmissionOrder() throws Exception {
        App.instance = RuntimeEnvironment.getApplication();
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(3);
        for (String name : new String[]{"a", "b", "c"}) {
            new TaskBuilder<>(task(name, log, done, null), new SerialExecutorPolicy()).schedule();
        }
        done.await(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("a", "b", "c"), log);
    }

    @Test
    public void busyBusinessPoolTakesLowerPriorityValuesFirst() throws Exception {
        App.instance = RuntimeEnvironment.getApplication();
        List<String> log = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch gate = new CountDownLatch(1);
        int core = BusinessExecutorPolicy.corePoolSize;
        CountDownLatch blockersDone = new CountDownLatch(core);
        for (int i = 0; i < core; i++) {
            TaskBuilder.create(task("blocker", new ArrayList<>(), blockersDone, gate)).schedule();
        }
        int[] priorities = {90, 10, 50};
        for (int priority : priorities) {
            TaskBuilder<Object> builder = TaskBuilder.create(task("p" + priority, log, new CountDownLatch(1), null));
            builder.progress = priority;
            builder.schedule();
        }
        // With every thread busy the tasks wait in the pool's queue; it hands them out by priority.
        BlockingQueue<Runnable> queue = new BusinessExecutorPolicy().getExecutor().getQueue();
        List<String> order = new ArrayList<>();
        Runnable next;
        while ((next = queue.poll()) != null) {
            order.add(next.toString());
        }
        gate.countDown();
        blockersDone.await(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("p10", "p50", "p90"), order);
    }
}
