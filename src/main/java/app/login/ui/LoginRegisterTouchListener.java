/*
 * Pauses the carousel auto-scroll on the login/register screen while the attached view is touched.
 */
package app.login.ui;

import android.view.MotionEvent;
import android.view.View;

import app.activity.util.LoopRefreshTask;

import com.normebex.shopper.utils.LoopAdapterWrapper;
import com.normebex.shopper.views.login.LoginRegisterStateActivity;

public final class LoginRegisterTouchListener implements View.OnTouchListener {
    public LoginRegisterTouchListener(LoginRegisterStateActivity loginRegisterStateActivity) {
        this.activity = loginRegisterStateActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        LoginRegisterStateActivity activity = this.activity;
        int action = motionEvent.getAction();
        // Stop the loop on ACTION_DOWN (0), resume it on ACTION_UP (1) or ACTION_CANCEL (3)
        if (action != 0) {
            if (action == 1 || action == 3) {
                LoopAdapterWrapper wrapper = activity.carouselAdapter;
                // Restarting is posted to the carousel's RecyclerView, so LoopRefreshTask runs on
                // a later pass of the UI thread rather than inside this touch dispatch.
                wrapper.getRecyclerView().post(new LoopRefreshTask(wrapper));
            }
        } else {
            activity.carouselAdapter.stopLoop();
        }
        // Returns false so the view still receives and handles the touch.
        return false;
    }

    public final LoginRegisterStateActivity activity;
}
