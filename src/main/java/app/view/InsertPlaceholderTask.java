package app.view;

public final class InsertPlaceholderTask implements Runnable {

    public final boolean showPlaceholder;
    public final PlaceholderAdapter adapter;

    public InsertPlaceholderTask(boolean showPlaceholder, PlaceholderAdapter adapter) {
        this.showPlaceholder = showPlaceholder;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // The placeholder is inserted at position 0, only into an empty list. pending is cleared
        // either way.
        if (showPlaceholder && adapter.items.isEmpty()) {
            adapter.items.add(PlaceholderAdapter.PlaceholderItem.INSTANCE);
            adapter.notifyItemInserted(0);
        }
        adapter.pending = false;
    }
}
