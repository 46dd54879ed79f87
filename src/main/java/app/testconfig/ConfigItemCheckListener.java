/*
 * Listens for a toggle on a config row's compound button, finds the row's TestItemEntity by the
 * holder's layout position, and writes the checked state into its defaultBool.
 */
package app.testconfig;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.abtesting2.TestItemEntity;

import com.normebex.framework.test.TestConfigActivity;

import java.util.Objects;

public final class ConfigItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ConfigAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ConfigItemCheckListener(ConfigAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ConfigAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        ConfigAdapter.ConfigListener configListener = adapter.listener;
        // The position is read when the toggle happens, so the entity matches whatever row the
        // holder shows now.
        TestItemEntity data = adapter.items.get(holder.getLayoutPosition());
        int position = holder.getLayoutPosition();
        // The listener is taken to be the TestConfigActivity: the cast throws ClassCastException
        // for any other type, and requireNonNull throws if it is null.
        Objects.requireNonNull((TestConfigActivity) configListener);
        // Only the model changes here; the adapter is not notified, so the row is not rebound.
        data.defaultBool = isChecked;
    }
}
