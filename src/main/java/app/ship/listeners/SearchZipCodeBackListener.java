/*
 * Closes SearchZipCodeActivity when its back view is clicked. onClick throws if the activity given
 * to the constructor was null, otherwise finishes it; the clicked view is ignored.
 */
package app.ship.listeners;

import android.app.Activity;
import android.view.View;

import com.normebex.shopper.views.ship.SearchZipCodeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchZipCodeBackListener implements View.OnClickListener {
     public final SearchZipCodeActivity activity;

     @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public SearchZipCodeBackListener(SearchZipCodeActivity searchZipCodeActivity) {
        this.activity = searchZipCodeActivity;
    }
}
