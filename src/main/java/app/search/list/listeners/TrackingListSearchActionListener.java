package app.search.list.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.picker.EditTextBinder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs a search from the keyboard's search action on the fragment's input.
 */
public final class TrackingListSearchActionListener implements TextView.OnEditorActionListener {

    public final TrackingListSearchFragment owner;

    public TrackingListSearchActionListener(TrackingListSearchFragment trackingListSearchFragment) {
        this.owner = trackingListSearchFragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        TrackingListSearchFragment this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        boolean isActionDone = false;
        // Only IME_ACTION_SEARCH is consumed; every other action returns false, so default
        // handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            EditTextBinder msearchInputHelper = this$0.getSearchInputHelper();
            // A null searchInputHelper here always ends in a thrown exception.
            if (msearchInputHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("inputWatcher");
                throw null;
            }

            String keyword = EditTextBinder.Companion.readText(msearchInputHelper, true);
            // An empty keyword starts no search, but the action still counts as handled.
            boolean isKeywordNotEmpty = keyword.length() > 0;
            if (isKeywordNotEmpty) {
                this$0.performSearch(keyword, true);
            }
            isActionDone = true;
        }

        return isActionDone;
    }
}
