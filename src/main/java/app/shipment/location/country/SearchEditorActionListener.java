/*
 * Handles the keyboard's search action in the country search field. It reads the field's text
 * through the fragment's EditTextBinder, runs the fragment's country search with that text, and
 * logs the same query as a search event.
 */
package app.shipment.location.country;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.picker.EditTextBinder;
import app.analytics.EventTracker;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final CountryFragment fragment;

    public SearchEditorActionListener(CountryFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // Other editor actions fall through with false, so the system applies its default handling
        // to them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            EditTextBinder inputWatcher = this.fragment.inputWatcher;
            String query = EditTextBinder.Companion.readText(inputWatcher, true);
            this.fragment.searchCountry(query, true);
            EventTracker.INSTANCE.trackSearch("set_destination_search_box_search", query);
            // Returning true marks the search action as consumed, so the default IME handling is
            // skipped.
            handled = true;
        }
        return handled;
    }
}
