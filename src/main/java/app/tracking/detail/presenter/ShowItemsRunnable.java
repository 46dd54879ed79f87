/*
 * Runnable that stores a list at construction and, when run, passes it to showCouriers on the view
 * of the CourierSuggestionCallback holder's presenter.
 */
package app.tracking.detail.presenter;

import java.util.List;

public final class ShowItemsRunnable implements Runnable {

    public final CourierSuggestionCallback holder;
    public final List items;

    public ShowItemsRunnable(CourierSuggestionCallback holder, List items) {
        super();
        this.holder = holder;
        this.items = items;
    }

    @Override
    public final void run() {
        this.holder.presenter.view.showCouriers(this.items);
    }
}
