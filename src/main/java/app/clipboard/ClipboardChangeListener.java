package app.clipboard;

import android.content.ClipboardManager;

import app.tracking.detail2.RuleLoader;

import com.normebex.framework.http.data.tracking.TrackingNumberRuleData;

import java.util.List;

/**
 * Checks the clipboard again each time its content changes, with the number rules already loaded;
 * before they are loaded, it starts the load, which runs the check when the rules arrive.
 */
public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final ClipboardLifecycle lifecycle;

    public ClipboardChangeListener(ClipboardLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onPrimaryClipChanged() {
        List<TrackingNumberRuleData> rules = RuleLoader.Holder.instance.rules;
        if (rules == null) {
            RuleLoader.Holder.instance.loadRules();
        } else {
            lifecycle.checkClipboard(rules);
        }
    }
}
