/*
 * Click listener that finishes the Activity it was given; which view was clicked makes no
 * difference.
 */
package app.mvp.click;

import android.view.View;

import com.normebex.common.mvp.viewstate.abs.AbsStateCommonActivity;

public final class ActivityFinishListener implements View.OnClickListener {

    public final AbsStateCommonActivity activity;

    public ActivityFinishListener(AbsStateCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
