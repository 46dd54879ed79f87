/*
 * Calls onAddCard on the add-card adapter's listener, looked up at click time; the click is
 * dropped when no listener is set.
 */
package app.ship.adapter;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    public final AddCardAdapter adapter;

    public RefreshClickListener(AddCardAdapter addCardAdapter) {
        this.adapter = addCardAdapter;
    }

    @Override
    public final void onClick(View view) {
        AddCardListener listener = adapter.getListener();
        if (listener != null) {
            listener.onAddCard();
        }
    }
}
