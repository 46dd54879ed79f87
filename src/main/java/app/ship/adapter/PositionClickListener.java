/*
 * Tells the card adapter's selection listener which position was clicked, using the position
 * captured when this listener was created; nothing happens without a listener.
 */
package app.ship.adapter;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final int position;

    public PositionClickListener(CardAdapter cardAdapter, int position) {
        this.adapter = cardAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PositionListener listener = adapter.getCardSelectionListener();
        if (listener != null) {
            listener.onPositionChanged(position);
        }
    }
}
