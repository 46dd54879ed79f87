/*
 * Handles a tap on a config row by branching on the entity's itemType: type 1 opens a drop-down of
 * the entity's selectList anchored to the tapped view, type 4 opens a dialog with a text field
 * prefilled from defaultContent, and other types do nothing. The drop-down is cached in the
 * activity's widget field and reused across taps, and CountryItemClickListener handles its picks.
 * The dialog's confirm button goes to EditConfigDialogListener, which saves the text and refreshes
 * the row. MoveCursorToEndRunnable then focuses the field after a delay.
 */
package app.testconfig;

import android.graphics.Rect;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import app.abtesting2.TestItemEntity;
import app.core2.AppUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.normebex.NormeBex.R;
import com.normebex.framework.test.TestConfigActivity;


import java.util.List;
import java.util.Objects;

public final class ConfigItemClickListener implements View.OnClickListener {
    public final ConfigAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ConfigItemClickListener(ConfigAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ConfigAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        ConfigAdapter.ConfigListener configListener = adapter.listener;
        // The entity and position both come from the holder's current layout position, so a
        // recycled holder resolves to the row it now shows.
        TestItemEntity data = adapter.items.get(holder.getLayoutPosition());
        int position = holder.getLayoutPosition();
        TestConfigActivity activity = (TestConfigActivity) configListener;
        Objects.requireNonNull(activity);
        int itemType = data.itemType;
        // Type 1 shows a selection popup, type 4 an edit dialog.
        if (itemType != 1) {
            if (itemType == 4) {
                if (itemType != 4) {
                    return;
                }
                View contentView;
                // The view is inflated with a null parent, so it is not attached anywhere yet.
                contentView = activity.getLayoutInflater().inflate(R.layout.layout_test_dialog_edit_text_tl, null);
                final AppCompatEditText editText = contentView.findViewById(R.id.test_dialog_et);
                editText.setText(data.defaultContent);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // Detaching the view from any parent keeps setView from receiving a view that
                // already belongs to another hierarchy.
                final ViewParent parent = contentView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(contentView);
                }
                final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                    activity,
                    R.style.AlertDialog_Common
                );
                String title = data.title;
                builder.setTitle(title);
                // The position is captured now so that after saving, the listener can refresh
                // exactly this row.
                EditConfigDialogListener positiveListener = new EditConfigDialogListener(activity, editText, data, position);
                builder.setPositiveButton("确定", positiveListener);
                AlertDialog dialog = builder.create();
                dialog.setView(contentView);
                dialog.show();
                // The 300 ms delay lets the dialog appear before the keyboard is requested and the
                // cursor is moved to the end of the prefilled text.
                editText.postDelayed(new MoveCursorToEndRunnable(editText), 300);
            }
        } else {
            final List selectList = data.selectList;
            // When AppUtils reports the list as empty, no popup is built or shown.
            if (AppUtils.isCollectionEmpty(selectList)) {
                return;
            }
            if (!AppUtils.isCollectionEmpty(selectList)) {
                // The popup is built only once per activity, centered and modal; later taps only
                // swap its adapter, click listener, anchor and offsets.
                if (activity.widget == null) {
                    ListPopupWindow popup = new ListPopupWindow(
                        activity,
                        null,
                        com.stripe.android.R.attr.listPopupWindowStyle,
                        0
                    );
                    activity.widget = popup;
                    popup.setDropDownGravity(Gravity.CENTER);
                    popup.setModal(true);
                }
                // Each tap builds a fresh adapter over selectList, and each entry is shown in the
                // platform one-line list layout.
                ArrayAdapter adapterLocal = new ArrayAdapter(
                    activity,
                    android.R.layout.simple_list_item_1,
                    android.R.id.text1,
                    selectList
                );
                ListPopupWindow popup = activity.widget;
                popup.setAdapter(adapterLocal);
                popup = activity.widget;
                popup.setOnItemClickListener(new CountryItemClickListener(activity, selectList, data, view));
                popup.setAnchorView(view);
                final Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                // The popup width is fixed at 200 dp, converted to pixels for this screen.
                activity.widget.setWidth(SizeUtils.dp2px(200.0F));
                // This is the view's visible width minus the popup width. For example, 1080 − 600
                // = 480.
                activity.widget.setHorizontalOffset(rect.width() - activity.widget.getWidth());
                activity.widget.setVerticalOffset(SizeUtils.dp2px(4.0F));
                // -2 is WRAP_CONTENT, so the popup is only as tall as its list.
                activity.widget.setHeight(-2);
            }
            // Tapping again while the popup is open leaves it showing instead of calling show a
            // second time.
            if (activity.widget.isShowing()) {
                return;
            }
            activity.widget.show();
        }
    }
}
