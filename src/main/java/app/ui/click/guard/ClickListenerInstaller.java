/*
 * On the first global layout of targetView, unregisters itself, then visits each view returned by
 * AppUtils.getAllChildViews and swaps that view's click listener for a ThrottleClickListener
 * wrapping it. The listener is read and replaced through reflection on View's private listener
 * info, so the views change in place and callers do not re-register anything. Views without a
 * click listener, or whose listener is already a ThrottleClickListener, are left unchanged. A
 * reflection failure is logged for that view and the loop moves on to the next.
 */
package app.ui.click.guard;

import android.view.View;
import android.view.ViewTreeObserver;

import app.core2.AppUtils;
import app.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class ClickListenerInstaller implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View targetView;
    public final long intervalMillis;

    public ClickListenerInstaller(View targetView, long intervalMillis) {
        this.targetView = targetView;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver observer = targetView.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener listener = this;
        // Removing itself first makes this a one-shot pass: later layouts are not handled, so
        // views added after it are not wrapped.
        observer.removeOnGlobalLayoutListener(listener);

        ArrayList<View> allChildViews = (ArrayList<View>) AppUtils.getAllChildViews(targetView);
        if (!allChildViews.isEmpty()) {
            for (View childView : allChildViews) {
                injectGlobalThrottle(childView, intervalMillis);
            }
        }
    }

    // Wraps the view's click listener (read through reflection) in a throttling listener.
    private void injectGlobalThrottle(View view, long intervalMillis) {
        try {
            Method getListenerInfoMethod = View.class.getDeclaredMethod("getListenerInfo");
            // getListenerInfo and mOnClickListener are not public, so access must be enabled
            // before invoke and get can succeed.
            if (!getListenerInfoMethod.isAccessible()) getListenerInfoMethod.setAccessible(true);
            Object listenerInfo = getListenerInfoMethod.invoke(view);

            Class<?> listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
            Field onClickListenerField = listenerInfoClass.getDeclaredField("mOnClickListener");
            if (!onClickListenerField.isAccessible()) onClickListenerField.setAccessible(true);

            View.OnClickListener onClickListener = (View.OnClickListener) onClickListenerField.get(listenerInfo);

            // The instanceof check stops a second wrap, which would stack two throttles. A null
            // listener means the view has no click handler to wrap.
            if (onClickListener != null && !(onClickListener instanceof ThrottleClickListener)) {
                onClickListenerField.set(listenerInfo, new ThrottleClickListener(onClickListener, intervalMillis));
            }
        } catch (Exception e) {
            Logger.logFatal(e);
        }
    }
}
