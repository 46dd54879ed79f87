package app.ui.fragment.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.abs.AbsCommonActivity;
import com.normebex.common.pagestate.PageLifeCycleHolder;

import app.ui.click.guard.ClickGuardMarker;
import app.ui.click.guard.ClickListenerInstaller;

import androidx.appcompat.app.AlertDialog;

/**
 * Fragment base that dismisses host dialogs along with its view, reports visibility changes, and
 * guards clicks unless the host opts out. It uses the CommonBottomSheet style as its theme.
 */
public abstract class BaseFragment extends BottomSheetDialogFragment {

  /**
   * Set on the first resume and never cleared here.
   */
  public boolean resumed = false;

  public PageLifeCycleHolder lifecycleHolder;

  public void dismissLoading() {
    FragmentActivity activity = getActivity();
    if (activity instanceof AbsCommonActivity) {
      ((AbsCommonActivity) activity).dismissLoadingDialog();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.lifecycleHolder = new PageLifeCycleHolder(getLifecycle());
  }

  @Override public void onDestroyView() {
    // Host dialogs are dismissed before super.onDestroyView, so none stays open after the view is
    // gone; the host's own dialog is kept when this fragment is shown as a dialog.
    dismissLoading();
    FragmentActivity activity = getActivity();
    if (activity instanceof AbsCommonActivity && !getShowsDialog()) {
      ((AbsCommonActivity) activity).dismissDialog();
    }
    super.onDestroyView();
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Hide/show before the first resume sends no callback.
    if (this.resumed) {
      onVisibilityChanged(!hidden);
    }
  }

  @Override public void onPause() {
    super.onPause();
    // A hidden fragment was not reported visible, so pausing it sends no second false.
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

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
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
   * Show a dialog if current activity is AbsCommonActivity.
   */
  public AlertDialog showAlertDialog(
      CharSequence title, CharSequence message,
      CharSequence positiveLabel, DialogInterface.OnClickListener positiveAction,
      CharSequence negativeLabel, DialogInterface.OnClickListener negativeAction,
      boolean cancelable) {
    FragmentActivity activity = getActivity();
    if (activity instanceof AbsCommonActivity) {
      return ((AbsCommonActivity) activity)
          .showDialogWithLabels(
              title, message, positiveLabel, positiveAction, negativeLabel, negativeAction, cancelable);
    }
    // Returns null when the host is not an AbsCommonActivity, so callers must check the result.
    return null;
  }

  /**
   * Subclasses that have visibility changed behaviour can override this method.
   *
   * @param visible true if the fragment is visible
   */
  public void onVisibilityChanged(boolean visible) {
    // no-ops, let sub-classes implement
  }

  @Override
  public int getTheme() {
    return R.style.CommonBottomSheet;
  }

}
