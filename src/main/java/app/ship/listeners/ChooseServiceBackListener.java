/*
 * Closes ChooseServiceActivity when its back view is clicked. onClick throws if the activity given
 * to the constructor was null, otherwise finishes it; the clicked view is unused.
 */
package app.ship.listeners;

import android.app.Activity;
import android.view.View;

import com.normebex.shopper.views.ship.ChooseServiceActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseServiceBackListener implements View.OnClickListener {
     public final ChooseServiceActivity activity;

     @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public ChooseServiceBackListener(ChooseServiceActivity chooseServiceActivity) {
        this.activity = chooseServiceActivity;
    }
}
