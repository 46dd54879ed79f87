/*
 * Wraps an item-click listener so a list popup closes before the click is passed on. The popup is
 * dismissed on every click, even when no listener is set.
 */
package app.http.listener;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Description:
 * Popup 列表的 item 点击事件
 */
public final class PopupItemClickListener implements AdapterView.OnItemClickListener {

    public final ListPopupWindow dialog;
    public final AdapterView.OnItemClickListener listener;

    public PopupItemClickListener(ListPopupWindow dialog, AdapterView.OnItemClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing first means the popup is already closed even if the wrapped listener throws.
        dialog.dismiss();
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
    }
}
