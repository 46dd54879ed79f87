package app.testconfig;

import android.graphics.Rect;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import app.abtesting2.TestItemEntity;
import app.core2.AppUtils;

import b.e.a.a.h_2;
import b.j.a.c.m.b_2;

import com.normebex.NormeBex.R;
import com.normebex.framework.test.TestConfigActivity;

import g.b.h.g0;

import java.util.List;
import java.util.Objects;

public final class ConfigItemClickListener implements View.OnClickListener {
    public final ConfigAdapter adapter;
    public final RecyclerView.c0 holder;

    public ConfigItemClickListener(ConfigAdapter adapter, RecyclerView.c0 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Handles row clicks. Type 1 opens a shared selection popup and type 4 opens an edit dialog;
     * other types do nothing.
     */
    @Override
    public final void onClick(View view) {
        ConfigAdapter adapter = this.adapter;
        RecyclerView.c0 holder = this.holder;
        ConfigAdapter.ConfigListener configListener = adapter.listener;
        // The layout position is read at click time, so the entity matches the row as currently
        // laid out.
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
                contentView = activity.getLayoutInflater().inflate(R.layout.layout_test_dialog_edit_text_tl, null);
                final AppCompatEditText editText = contentView.findViewById(R.id.test_dialog_et);
                editText.setText(data.defaultContent);
                // TYPE_CLASS_TEXT makes the field plain single-line text.
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // A view that still has a parent cannot be placed into the dialog, so it is
                // detached first.
                final ViewParent parent = contentView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(contentView);
                }
                final b_2 builder = new b_2(
                    activity,
                    R.style.AlertDialog_Common
                );
                String title = data.title;
                AlertController.b_2 params = builder.a;
                params.d = title;
                // The listener captures this position, so only this row is refreshed after
                // confirming.
                EditConfigDialogListener positiveListener = new EditConfigDialogListener(activity, editText, data, position);
                params.g = "确定";
                params.h = positiveListener;
                g.b.c.i_2 dialog = builder.a();
                final AlertController controller = dialog.c;
                controller.h = contentView;
                controller.i = 0;
                controller.n = false;
                dialog.show();
                // Runs 300 ms after show, once the dialog's field is on screen. It requests the
                // keyboard and moves the cursor to the end.
                editText.postDelayed(new MoveCursorToEndRunnable(editText), 300);
            }
        } else {
            final List selectList = data.selectList;
            // An empty or missing select list does nothing, so no popup is created for it.
            if (AppUtils.isCollectionEmpty(selectList)) {
                return;
            }
            if (!AppUtils.isCollectionEmpty(selectList)) {
                // The popup is created once, kept on the activity, and reused for later rows.
                if (activity.holder == null) {
                    g0 popup = new g0(
                        activity,
                        null,
                        com.stripe.android.R.attr.listPopupWindowStyle,
                        0
                    );
                    activity.holder = popup;
                    popup.o = 17;
                    popup.t(true);
                }
                // A fresh adapter is built each time, so the popup lists this row's options.
                ArrayAdapter adapterLocal = new ArrayAdapter(
                    activity,
                    android.R.layout.simple_list_item_1,
                    android.R.id.text1,
                    selectList
                );
                g0 popup = activity.holder;
                popup.p(adapterLocal);
                popup = activity.holder;
                // Both the listener and the anchor are replaced, so a pick updates the row that
                // was clicked last.
                popup.z = new CountryItemClickListener(activity, selectList, data, view);
                popup.y = view;
                final Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                activity.holder.h = h_2.p(200.0F);
                // This is the view's visible width minus h. For example, 1080 − 600 = 480.
                activity.holder.i = rect.width() - activity.holder.h;
                activity.holder.l(h_2.p(4.0F));
                activity.holder.s(-2);
            }
            if (activity.holder.a()) {
                return;
            }
            activity.holder.b();
        }
    }
}
