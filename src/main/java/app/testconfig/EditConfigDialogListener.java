/*
 * Handles the confirm button of the text dialog opened by ConfigItemClickListener. It copies the
 * edited text into the entity's defaultContent and asks the activity's configAdapter to rebind the
 * row at the position captured when the dialog opened.
 */
package app.testconfig;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import app.abtesting2.TestItemEntity;

import com.normebex.framework.test.TestConfigActivity;

import java.util.Objects;

public final class EditConfigDialogListener implements DialogInterface.OnClickListener {
    public final TestConfigActivity activity;
    public final AppCompatEditText editText;
    public final TestItemEntity entity;
    public final int position;

    public EditConfigDialogListener(
        TestConfigActivity activity,
        AppCompatEditText editText,
        TestItemEntity entity,
        int position
    ) {
        this.activity = activity;
        this.editText = editText;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TestConfigActivity activity = this.activity;
        AppCompatEditText editText = this.editText;
        TestItemEntity entity = this.entity;
        int position = this.position;
        Objects.requireNonNull(activity);
        // A null Editable means nothing is saved and the row is not refreshed.
        if (editText.getText() == null) {
            return;
        }
        final String textContent = editText.getText().toString();
        // Both branches store and refresh; empty text is saved as the empty string, so clearing
        // the field clears the value.
        if (!TextUtils.isEmpty(textContent)) {
            entity.defaultContent = textContent;
            final RecyclerView.Adapter adapter =
                activity.configAdapter;
            // Without an adapter, only the model changes and no row is rebound.
            if (adapter != null) {
                // The position was captured when the dialog opened, so if rows moved since then,
                // the row now at that index is the one rebound.
                adapter.notifyItemChanged(position);
            }
        } else {
            entity.defaultContent = "";
            final RecyclerView.Adapter adapter =
                activity.configAdapter;
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
        }
    }
}
