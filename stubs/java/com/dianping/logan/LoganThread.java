/*
 * Stand-in for Logan's writer thread (see LoganConfig): runs queued writes in order.
 */
package com.dianping.logan;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class LoganThread extends Thread {
    private final LinkedBlockingQueue<Runnable> queue;
    private volatile boolean running = true;

    public LoganThread(LinkedBlockingQueue<Runnable> queue) {
        super("logan-writer");
        setDaemon(true);
        this.queue = queue;
    }

    @Override
    public void run() {
        while (running) {
            try {
                Runnable job = queue.poll(1, TimeUnit.SECONDS);
                if (job != null) {
                    job.run();
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Drains what is queued now on the calling thread. */
    public void wake() {
        Runnable job;
        while ((job = queue.poll()) != null) {
            job.run();
        }
    }

    public void quit() {
        wake();
        running = false;
        interrupt();
    }
}
