/*
 * Runs the action attached to a tapped config row. The entity is found by the holder's layout
 * position, its Runnable is invoked, and the activity finishes afterwards when the entity is
 * flagged restartRequired.
 */
package app.testconfig;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.abtesting2.TestItemEntity;

import com.normebex.framework.test.TestConfigActivity;

import java.util.Objects;

public final class RunItemClickListener implements View.OnClickListener {
    public final ConfigAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public RunItemClickListener(ConfigAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ConfigAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        ConfigAdapter.ConfigListener configListener = adapter.listener;
        TestItemEntity data = adapter.items.get(holder.getLayoutPosition());
        int position = holder.getLayoutPosition();
        Activity activity = (TestConfigActivity) configListener;
        Objects.requireNonNull(activity);
        Runnable action = data.action;
        // Rows without an action do nothing, and restartRequired is not checked for them.
        if (action != null) {
            action.run();
            if (data.restartRequired) {
                // finish runs only after the action returns, so an action that throws, as
                // CrashRunnable does, leaves the activity open.
                activity.finish();
            }
        }
    }
}
