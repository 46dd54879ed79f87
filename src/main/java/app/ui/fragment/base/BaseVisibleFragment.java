package app.ui.fragment.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.lifecycle.fragment.LifecycleAppCompatFragment;
import app.ui.click.guard.ClickGuardMarker;
import app.ui.click.guard.ClickListenerInstaller;

import com.normebex.common.mvp.base.abs.AbsCommonActivity;

/**
 * Fragment base that dismisses host dialogs along with its view, reports visibility changes, and
 * guards clicks unless the host opts out.
 */
public abstract class BaseVisibleFragment extends LifecycleAppCompatFragment {

    public boolean resumed = false;

    @Override
    public void onDestroyView() {
        // Both the loading dialog and the regular dialog are dismissed before super.onDestroyView;
        // a fragment shown as a dialog leaves the dialog its host showed on its result.
        FragmentActivity activity = getActivity();
        if (activity instanceof AbsCommonActivity) {
            ((AbsCommonActivity) activity).dismissLoadingDialog();
        }
        FragmentActivity host = getActivity();
        if (host instanceof AbsCommonActivity && !getShowsDialog()) {
            ((AbsCommonActivity) host).dismissDialog();
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide/show reports only after the first resume, and resumed is never reset here.
        if (this.resumed) {
            onVisibilityChanged(!hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment was not reported visible, so pausing it sends nothing.
        if (!isHidden()) {
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before the callback, so a subclass sees resumed as true inside it.
        this.resumed = true;
        if (!isHidden()) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null && !(activity instanceof ClickGuardMarker)) {
            // if the activity does not extend the ClickGuardMarker interface,
            // then click listeners in this fragment will guard too.
            view.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ClickListenerInstaller(view, 1000L));
        }
    }

    /**
     * Subclasses that have visibility changed behaviour can override this method.
     *
     * @param visible true if the fragment is visible
     */
    public void onVisibilityChanged(boolean visible) {
        // no-ops, let sub-classes implement
    }

}
