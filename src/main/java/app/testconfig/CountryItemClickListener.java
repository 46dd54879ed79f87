/*
 * Handles a pick from the drop-down built by ConfigItemClickListener. The chosen string becomes
 * the entity's defaultContent and is shown on the anchor view when that view is a MaterialButton.
 * The shared popup in the activity's widget field is then dismissed.
 */
package app.testconfig;

import android.view.View;
import android.widget.AdapterView;

import app.abtesting2.TestItemEntity;

import com.normebex.framework.test.TestConfigActivity;
import com.google.android.material.button.MaterialButton;

import java.util.List;
import java.util.Objects;

public final class CountryItemClickListener implements AdapterView.OnItemClickListener {
    public final TestConfigActivity activity;
    public final List items;
    public final TestItemEntity entity;
    public final View view;

    public CountryItemClickListener(
        TestConfigActivity activity,
        List items,
        TestItemEntity entity,
        View view
    ) {
        this.activity = activity;
        this.items = items;
        this.entity = entity;
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        TestConfigActivity activity = this.activity;
        // This is the stored anchor view, not the tapped list row that arrives as the view
        // parameter.
        View button = this.view;
        Objects.requireNonNull(activity);
        // Entries are cast to String, so selectList must hold strings or this line throws
        // ClassCastException.
        String item = (String) items.get(position);
        // A null entry leaves defaultContent unchanged but is still passed to setText.
        if (item != null) {
            entity.defaultContent = item;
        }
        if (button instanceof MaterialButton) {
            ((MaterialButton) button).setText(item);
        }
        activity.widget.dismiss();
    }
}
