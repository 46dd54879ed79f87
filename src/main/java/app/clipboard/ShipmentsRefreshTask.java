package app.clipboard;

import app.tracking.detail2.RuleLoader;

/**
 * Posted by the clipboard lifecycle on the first resume after the app comes to the foreground:
 * checks the clipboard for a tracking number against the tracking-number rules, loading the rules
 * first when none are loaded yet (the loader checks the clipboard once they arrive).
 */
public final class ShipmentsRefreshTask implements Runnable {
    public final ClipboardLifecycle lifecycle;

    public ShipmentsRefreshTask(ClipboardLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void run() {
        RuleLoader loader = RuleLoader.Holder.instance;
        if (loader.rules != null) {
            lifecycle.checkClipboard(loader.rules);
        } else {
            loader.loadRules();
        }
    }
}
