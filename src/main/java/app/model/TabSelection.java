/*
 * Holds a tab selection: an int type, an optional FeedsTabEnum and a label. No constructor sets
 * label, so it stays null until assigned.
 */
package app.model;

import com.normebex.framework.constants.FeedsTabEnum;

public class TabSelection {
    public int type;
    public FeedsTabEnum feedsTab;
    public String label;

    public TabSelection(int type) {
        this.type = type;
    }

    public TabSelection(int type, FeedsTabEnum feedsTab) {
        this.type = type;
        this.feedsTab = feedsTab;
    }
}
