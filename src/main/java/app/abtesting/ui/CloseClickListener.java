/*
 * Closes the owning bottom sheet when the view it is attached to is clicked.
 */
package app.abtesting.ui;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final ABTestingBottomSheet owner;

    public CloseClickListener(ABTestingBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
