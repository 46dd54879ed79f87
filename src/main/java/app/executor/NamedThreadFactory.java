/*
 * Creates non-daemon threads in a fixed thread group, each named with the given prefix and given a
 * fixed priority.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * 分组线程
     */
    public final ThreadGroup group;
    /**
     * 命名 keypoint
     */
    public final String namePrefix;
    /**
     * keypoint 优先级
     */
    public final int priority;


    public NamedThreadFactory(String prefix, int priority) {
        SecurityManager s = System.getSecurityManager();
        // The group is fixed at construction time: it is the security manager's group if one is
        // installed, else the constructing thread's group.
        this.group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = prefix;
        this.priority = priority;
    }


    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(this.group, r, this.namePrefix, 0L);
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        thread.setPriority(this.priority);
        return thread;
    }

}
