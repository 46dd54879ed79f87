package app.email.list.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.picker.EditTextBinder;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final EmailListFragment outer;

    public SearchEditorActionListener(EmailListFragment emailListFragment) {
        this.outer = emailListFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        EmailListFragment emailListFragment = this.outer;
        // Other actions return false so the default handling
        // still runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // The keyboard and the loading state take their defaults (true); the final true tracks the
        // search.
        emailListFragment.loadEmails(EditTextBinder.Companion.readText(emailListFragment.inputWatcher, true), true, true, true);
        return true;
    }
}
