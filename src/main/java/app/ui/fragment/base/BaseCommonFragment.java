package app.ui.fragment.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.base.mvp.ViewHolder;
import app.core2.AppUtils;
import app.events.Visibility;
import app.lifecycle.fragment.LifecycleFragment;
import app.notification.ui.NotificationFragment;
import app.rx.dispose.AutoDisposeTransformer;
import app.ui.click.guard.ClickGuardMarker;
import app.ui.click.guard.ClickListenerInstaller;

import com.normebex.common.mvp.base.abs.AbsCommonActivity;
import com.normebex.common.pagestate.PageLifeCycleHolder;
import com.normebex.common.utils.rx.AutoRxDisposeHolder;
import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AlertDialog;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Common fragment base. It tracks views it registered as touchable on the host, holds the root
 * view in viewHolder, offers auto-dispose and dialog helpers, and pushes page visibility into
 * lifecycleHolder.
 */
public abstract class BaseCommonFragment extends LifecycleFragment {

  public boolean resumed = false;

  /**
   * Keeps insertion order and holds no duplicates. In onDestroyView these views are removed from
   * the host's touchableViews and the set is cleared.
   */
  public final Set<View> attachedViews = new LinkedHashSet<>();

  public PageLifeCycleHolder lifecycleHolder;
  public ViewHolder viewHolder;

  public AutoRxDisposeHolder rxDisposeHolder;

  /**
   * The dispose holder is built on the first call and shared by every transformer returned
   * afterwards.
   */
  public final <T> AutoDisposeTransformer<T> autoDispose() {
    if (null == this.rxDisposeHolder) {
      this.rxDisposeHolder = new AutoRxDisposeHolder(getLifecycle());
    }
    return new AutoDisposeTransformer<>(rxDisposeHolder.compositeDisposable);
  }

  public void showSnackbar(String message) {
    // Does nothing for null or empty text, or before onViewCreated has set viewHolder.
    if (!TextUtils.isEmpty(message) && viewHolder != null) {
      Snackbar.make(viewHolder.getView(), message, Snackbar.LENGTH_SHORT).show();
    }
  }

  public void trackViews(View... views) {
    // Does nothing for a null or empty array, and tracks nothing unless the host is an
    // AbsCommonActivity. Null entries are skipped.
    if (AppUtils.isArrayEmpty(views)) return;
    FragmentActivity activity = getActivity();
    if (activity instanceof AbsCommonActivity) {
      AbsCommonActivity target = (AbsCommonActivity) activity;
      for (View o : views) {
        if (o == null) continue;
        attachedViews.add(o);
        target.addTouchableViews(new View[] {o});
      }
    }
  }

  public void dismissLoading() {
    FragmentActivity activity = getActivity();
    if (activity instanceof AbsCommonActivity) {
      ((AbsCommonActivity) activity).dismissLoadingDialog();
    }
  }

  /**
   * Creates the holder on demand so onVisibilityChanged never sees null.
   */
  public PageLifeCycleHolder getLifecycleHolder() {
    if (null == lifecycleHolder) {
      lifecycleHolder = new PageLifeCycleHolder(getLifecycle());
    }
    return lifecycleHolder;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Replaces any holder that getLifecycleHolder created earlier.
    this.lifecycleHolder = new PageLifeCycleHolder(getLifecycle());
  }

  @Override public void onDestroyView() {
    dismissLoading();
    FragmentActivity activity = getActivity();
    if (activity instanceof AbsCommonActivity) {
      ((AbsCommonActivity) activity).dismissDialog();
    }
    super.onDestroyView();
    // Runs after super.onDestroyView. The local set is cleared even when the host is not an
    // AbsCommonActivity.
    FragmentActivity host = getActivity();
    if (host instanceof AbsCommonActivity) {
      AbsCommonActivity target = (AbsCommonActivity) host;
      if (!AppUtils.isCollectionEmpty(attachedViews)) {
        target.touchableViews.removeAll(attachedViews);
      }
    }
    attachedViews.clear();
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
    if (!isHidden()) {
      onVisibilityChanged(false);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // resumed is set after this first callback. It only gates onHiddenChanged.
    if (!isHidden()) {
      onVisibilityChanged(true);
    }
    this.resumed = true;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FragmentActivity activity = getActivity();
    // NotificationFragment is also left without the click guard.
    if (activity != null
        && !(activity instanceof ClickGuardMarker)
        && !(this instanceof NotificationFragment)) {
      // if the activity does not extend the ClickGuardMarker interface,
      // then click listeners in this fragment will guard too.
      view.getViewTreeObserver()
          .addOnGlobalLayoutListener(new ClickListenerInstaller(view, 1000L));
    }
    // Created after the guard is installed. showSnackbar depends on this holder.
    viewHolder = new ViewHolder(view);
  }

  /**
   * Subclasses that have visibility changed behaviour can override this method.
   *
   * @param visible true if the fragment is visible
   */
  public void onVisibilityChanged(boolean visible) {
    // Subclasses that override this must call super to keep the page state in lifecycleHolder
    // current.
    if (visible) {
      getLifecycleHolder().setVisibility(Visibility.VISIBLE);
    } else {
      getLifecycleHolder().setVisibility(Visibility.INVISIBLE);
    }
  }

  /**
   * Show a cancelable dialog with positive and negative labels set.
   *
   * @param title    title for dialog
   * @param message  message for dialog
   * @param positive positive label
   * @param onConf   click action for positive dialog button
   * @param negative negative label
   * @param onNav    click action for negative dialog button
   * @return a {@link AlertDialog} instance if success.
   */
  public AlertDialog showConfirmDialog(
      CharSequence title, CharSequence message,
      CharSequence positive, DialogInterface.OnClickListener onConf,
      CharSequence negative, DialogInterface.OnClickListener onNav) {
    FragmentActivity activity = getActivity();
    if (activity instanceof AbsCommonActivity) {
      AbsCommonActivity target = (AbsCommonActivity) activity;
      // Any dialog the host is already showing is dismissed first. The new one is stored in
      // alertDialog so later dismissDialog calls reach it.
      target.dismissDialog();
      return target.alertDialog = AppUtils.showAlertDialog(target, title, message,
          positive, onConf, negative, onNav, true);
    }
    // Returns null when the host is not an AbsCommonActivity.
    return null;
  }

  /**
   * Show a dialog with positive and negative labels set.
   *
   * @param title      title for dialog
   * @param message    message for dialog
   * @param positive   positive label
   * @param onConf     click action for positive dialog button
   * @param negative   negative label
   * @param onNav      click action for negative dialog button
   * @param cancelAble the dialog can cancelAble or not
   * @return a {@link AlertDialog} instance if success.
   */
  public AlertDialog showCancelableDialog(
      CharSequence title, CharSequence message,
      CharSequence positive, DialogInterface.OnClickListener onConf,
      CharSequence negative, DialogInterface.OnClickListener onNav, boolean cancelAble) {
    FragmentActivity activity = getActivity();
    if (activity instanceof AbsCommonActivity) {
      AbsCommonActivity target = (AbsCommonActivity) activity;
      // Same replace-and-store steps as showConfirmDialog, with the caller choosing whether it can
      // be cancelled.
      target.dismissDialog();
      return target.alertDialog = AppUtils.showAlertDialog(target, title, message,
          positive, onConf, negative, onNav, cancelAble);
    }
    return null;
  }

  /**
   * Show a dialog with only one positive action.
   *
   * @param title        the dialog title
   * @param message      the dialog message
   * @param positive     positive label show in positive button
   * @param onConf       click action for positive button
   * @param isCancelAble the dialog cancel able or not
   * @return null or a {@link AlertDialog} instance
   */
  public AlertDialog showSimpleDialog(
      CharSequence title, CharSequence message,
      CharSequence positive, DialogInterface.OnClickListener onConf,
      boolean isCancelAble) {
    FragmentActivity activity = getActivity();
    if (activity instanceof AbsCommonActivity) {
      AbsCommonActivity target = (AbsCommonActivity) activity;
      target.dismissDialog();
      // Passes no negative label or listener.
      return target.alertDialog = AppUtils.showAlertDialog(target, title, message,
          positive, onConf, null, null, isCancelAble);
    }
    return null;
  }

  public AlertDialog showDefaultDialog() {
    FragmentActivity activity = getActivity();
    if (activity instanceof AbsCommonActivity) {
      return ((AbsCommonActivity) activity).showLoadingDialog();
    }
    return null;
  }

  public AlertDialog showLoadingDialog(boolean cancelAble) {
    FragmentActivity activity = getActivity();
    if (activity instanceof AbsCommonActivity) {
      return ((AbsCommonActivity) activity)
          .showLoadingDialogWithText(null, cancelAble);
    }
    // Unlike the dialog helpers, this falls back to a standalone loading dialog. requireContext
    // throws if the fragment is not attached.
    return AppUtils.showLoadingDialog(requireContext(), null, cancelAble);
  }

}
