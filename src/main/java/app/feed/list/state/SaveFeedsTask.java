/*
 * Background task that hands its list to the repository's markAsReadLocal when it runs; the name
 * is passed to the base task.
 */
package app.feed.list.state;

import app.task.BackgroundTask;

import java.util.List;

public class SaveFeedsTask extends BackgroundTask<Object> {
    public final FeedListRepository manager;
    public final List list;

    public SaveFeedsTask(FeedListRepository manager,
                         String name, List list) {
        super(name);
        this.manager = manager;
        this.list = list;
    }

    @Override
    public void doWork() {
        manager.markAsReadLocal(list);
    }
}
