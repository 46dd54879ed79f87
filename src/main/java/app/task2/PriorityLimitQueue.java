/*
 * PriorityBlockingQueue that refuses elements once full, instead of growing.
 */
package app.task2;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 带有 queue 大小限制的 PriorityBlockingQueue
 * <p>
 * capacity == -1 时代表无限大小
 *
 * @param <E> 加入到 queue 中的对象
 */
public class PriorityLimitQueue<E> extends PriorityBlockingQueue<E> {


    public int capacity = -1;

    public PriorityLimitQueue(Comparator<? super E> comparator) {
        super(11, comparator);
    }

    public PriorityLimitQueue(int capacity, Comparator<? super E> comparator) {
        super(11, comparator);
        // Values below 1 throw IllegalArgumentException, so only the other constructor leaves
        // capacity at -1.
        if (capacity < 1) {
            throw new IllegalArgumentException();
        }
        this.capacity = capacity;
    }

    @Override
    public synchronized boolean offer(E object) {
        // For example, capacity 2 with 2 queued elements returns false without calling
        // super.offer.
        return (-1 == capacity || size() < capacity) && super.offer(object);
    }

}
