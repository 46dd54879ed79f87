/*
 * Advances a SpinView by 30 degrees per frame, wrapping at 360 so 330 becomes 0, redraws it, and
 * reposts itself after animationSpeed while the view is attached.
 */
package app.mvp.spin;

import com.normebex.common.mvp.viewstate.widget.SpinView;

public class SpinRunnable implements Runnable {

    public final SpinView spinView;

    public SpinRunnable(SpinView spinView) {
        this.spinView = spinView;
    }

    @Override
    public void run() {
        spinView.rotation += 30;
        if (spinView.rotation >= 360) {
            spinView.rotation = spinView.rotation - 360;
        }
        spinView.invalidate();
        if (spinView.attached) {
            spinView.postDelayed(this, spinView.animationSpeed);
        }
    }
}
