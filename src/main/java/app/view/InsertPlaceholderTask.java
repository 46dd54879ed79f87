package app.view;

public final class InsertPlaceholderTask implements Runnable {

    public final boolean showPlaceholder;
    public final LoadMoreAdapter adapter;

    public InsertPlaceholderTask(boolean showPlaceholder, LoadMoreAdapter adapter) {
        this.showPlaceholder = showPlaceholder;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // The placeholder is inserted at position 0, only into an empty list. The pending task is
        // cleared either way.
        if (showPlaceholder && adapter.getItems().isEmpty()) {
            adapter.getItems().add(LoadMoreAdapter.Default.INSTANCE);
            adapter.notifyItemInserted(0);
        }
        adapter.setPendingTask(null);
    }
}
