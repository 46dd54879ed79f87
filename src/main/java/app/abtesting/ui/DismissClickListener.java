/*
 * Closes the owning bottom sheet on click, just as CloseClickListener does.
 */
package app.abtesting.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final ABTestingBottomSheet owner;

    public DismissClickListener(ABTestingBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        owner.dismiss();
    }
}
