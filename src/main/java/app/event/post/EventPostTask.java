/*
 * Runs in the background over a map whose values are Triples of an item and two Integers, adding
 * each non-null item to the owning provider together with its two Integers.
 */
package app.event.post;

import app.task.BackgroundTask;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Triple;

public class EventPostTask extends BackgroundTask<Object> {
    public final BaseItemProvider owner;
    public final Map params;

    public EventPostTask(BaseItemProvider baseItemProvider, String name, Map map) {
        super(name);
        this.owner = baseItemProvider;
        this.params = map;
    }

    @Override // app.task.BackgroundTask
    public void doWork() {
        // Only the values are read; the keys just keep the entries apart.
        for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
            Triple triple = (Triple) entry.getValue();
            Identifiable item = (Identifiable) triple.getFirst();
            // Entries whose first element is null are skipped without touching the provider.
            if (item != null) {
                this.owner.addItem(item, (Integer) triple.getSecond(), (Integer) triple.getThird());
            }
        }
        Objects.requireNonNull(this.owner);
    }
}
