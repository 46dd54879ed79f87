/*
 * Finishes the activity hosting the WebFileChooserFragment when the view is clicked;
 * requireActivity throws IllegalStateException if the fragment is not attached.
 */
package app.webchat;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class CloseClickListener implements View.OnClickListener {
    public final WebFileChooserFragment host;

    public CloseClickListener(WebFileChooserFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Fragment hostRef = this.host;
        hostRef.requireActivity().finish();
    }
}
