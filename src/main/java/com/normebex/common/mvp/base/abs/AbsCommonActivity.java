/*
 * Base activity that sets up the status and navigation bars, and keeps references to three dialogs
 * so each can be replaced or closed on destroy. It also hides the soft keyboard when a tap lands
 * outside registered views, and offers helpers for page visibility and Rx disposal. Both holders
 * are built in onCreate but are also created lazily by their getters, so calls made before
 * onCreate still get an instance. onPause and onResume push visibility into the page holder, and
 * onDestroy cancels dialogs before calling super and then clears the touch state.
 */
package com.normebex.common.mvp.base.abs;

import android.content.DialogInterface;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.CheckResult;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.core2.AppUtils;
import app.events.Visibility;
import app.util2.DeviceUtils;
import app.util2.ViewUtils;
import app.rx.dispose.AutoDisposeTransformer;

import com.normebex.NormeBex.R;
import com.normebex.common.pagestate.PageLifeCycleHolder;
import com.normebex.common.utils.rx.AutoRxDisposeHolder;
import com.normebex.framework.test.TestConfigActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.disposables.Disposable;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AbsCommonActivity extends RxAppCompatActivity {

    /**
     * Each alert-showing method dismisses the previous dialog first, so at most one alert dialog
     * is referenced here.
     */
    public AlertDialog alertDialog;
    /**
     * Reused while still showing, so repeated loading requests do not stack dialogs.
     */
    public AlertDialog loadingDialog;
    public AlertDialog customDialog;

    public PageLifeCycleHolder pageLifeCycleHolder;
    public AutoRxDisposeHolder autoRxDisposeHolder;
    /**
     * LinkedHashSet drops duplicate views and keeps insertion order, the order dispatchTouchEvent
     * tests them in.
     */
    public final Set<View> touchableViews = new LinkedHashSet<>();

    /**
     * Scratch buffers are reused on every ACTION_DOWN check, so the hit test allocates nothing per
     * touch.
     */
    public final int[] location = new int[2];
    public final RectF viewBounds = new RectF();

    public PageLifeCycleHolder getPageLifeCycleHolder() {
        // Lazy creation covers calls made before onCreate assigns the field; onCreate later
        // replaces any such instance with a new one.
        if (null == pageLifeCycleHolder) {
            pageLifeCycleHolder = new PageLifeCycleHolder(getLifecycle());
        }
        return pageLifeCycleHolder;
    }

    @CheckResult
    public final <T> AutoDisposeTransformer<T> autoDispose() {
        // Uses the holder's compositeDisposable, the same container that addDisposable and
        // removeDisposable work on.
        AutoRxDisposeHolder holder = getAutoRxDisposeHolder();
        return new AutoDisposeTransformer<>(holder.compositeDisposable);
    }

    /**
     * Android calls this whenever the content view changes, so the status bar setup runs again
     * each time. Tablets pass false to statusBarDarkFont and navigationBarDarkIcon, phones
     * pass true; both use 0.2f.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (shouldApplyStatusBar()) {
            ImmersionBar statusBarConfig = ImmersionBar.with(this, true);
            statusBarConfig.fitsSystemWindows(true);
            // statusBarColorInt needs a resolved color value, hence the ContextCompat lookup,
            // while navigationBarColor takes the resource id directly.
            int statusBarColor = ContextCompat.getColor(this, R.color.white);
            statusBarConfig.statusBarColorInt(statusBarColor);
            statusBarConfig.navigationBarColor(R.color.white);
            if (DeviceUtils.isTablet(this)) {
                statusBarConfig.statusBarDarkFont(false, 0.2f);
                statusBarConfig.navigationBarDarkIcon(false, 0.2f);
            } else {
                statusBarConfig.statusBarDarkFont(true, 0.2f);
                statusBarConfig.navigationBarDarkIcon(true, 0.2f);
            }
            statusBarConfig.init();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both holders are rebuilt from the activity's Lifecycle, overwriting anything the lazy
        // getters created earlier.
        pageLifeCycleHolder = new PageLifeCycleHolder(getLifecycle());
        autoRxDisposeHolder = new AutoRxDisposeHolder(getLifecycle());
    }

    @Override
    public void onDestroy() {
        // Dialogs are cancelled before super.onDestroy runs; cancelling also fires any cancel
        // listener set on them.
        dismissLoadingDialog();
        dismissDialog();

        if (null != customDialog) {
            if (customDialog.isShowing()) {
                customDialog.cancel();
            }
            customDialog = null;
        }
        super.onDestroy();
        touchableViews.clear();
        location[1] = 0;
        location[0] = 0;
        viewBounds.setEmpty();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing marks the page INVISIBLE and resuming marks it VISIBLE, mirroring foreground
        // state into the page holder.
        getPageLifeCycleHolder().setVisibility(Visibility.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPageLifeCycleHolder().setVisibility(Visibility.VISIBLE);
    }

    public void addTouchableViews(View... views) {
        // Empty input returns early; null entries are skipped, and a view already present is not
        // added twice.
        if (AppUtils.isArrayEmpty(views)) {
            return;
        }
        for (View view : views) {
            if (null != view) {
                touchableViews.add(view);
            }
        }
    }

    public boolean shouldApplyStatusBar() {
        // TestConfigActivity skips the immersive bar setup; subclasses may override this to skip
        // it too.
        if (this instanceof TestConfigActivity) {
            return false;
        } else {
            return true;
        }
    }

    public AlertDialog showCustomDialog(View view, boolean cancelable) {
        // The dialog is shown immediately and stored in customDialog so that onDestroy can cancel
        // it.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(AbsCommonActivity.this,R.style.AlertDialog_Common);
        builder.setView(view);
        builder.setCancelable(cancelable);
        AlertDialog dlg = builder.create();
        dlg.show();
        customDialog = dlg;
        return dlg;
    }

    public AlertDialog showDialog(CharSequence title, CharSequence message, CharSequence confirmText, DialogInterface.OnClickListener confirmListener) {
        // Dismissing first keeps only one alert tracked; this variant passes no negative button
        // values and is always cancelable.
        dismissDialog();
        alertDialog = AppUtils.showAlertDialog(AbsCommonActivity.this,  title, message, confirmText, confirmListener, null, null, true);
        return alertDialog;
    }

    public AlertDialog showDialogWithOption(CharSequence title, CharSequence message, CharSequence positiveText, DialogInterface.OnClickListener positiveListener, CharSequence negativeText, DialogInterface.OnClickListener negativeListener, boolean isCancelable) {
        dismissDialog();
        alertDialog = AppUtils.showAlertDialog(AbsCommonActivity.this,  title, message, positiveText, positiveListener, negativeText, negativeListener, isCancelable);
        return alertDialog;
    }

    public AlertDialog showCancelableDialog(CharSequence title, CharSequence message, CharSequence confirmText, DialogInterface.OnClickListener confirmListener, boolean isCancelable) {
        dismissDialog();
        alertDialog = AppUtils.showAlertDialog(AbsCommonActivity.this,  title, message, confirmText, confirmListener, null, null, isCancelable);
        return alertDialog;
    }

    public AlertDialog showLoadingDialog() {
        return showLoadingDialogWithText(null, true);
    }

    public AlertDialog showLoadingDialogWithText(CharSequence loadingText, boolean isCancelable) {
        // If a loading dialog is already showing, it is returned unchanged, so this call's
        // loadingText and isCancelable are ignored.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            return loadingDialog;
        } else {
            loadingDialog = AppUtils.showLoadingDialog(AbsCommonActivity.this,  loadingText, isCancelable);
            return loadingDialog;
        }
    }

    public AlertDialog showLoadingDialogCancelable(boolean isCancelable) {
        return showLoadingDialogWithText(null, isCancelable);
    }

    public AlertDialog showDialogWithLabels(CharSequence title, CharSequence message, CharSequence positiveText, DialogInterface.OnClickListener positiveListener, CharSequence negativeText, DialogInterface.OnClickListener negativeListener, boolean isCancelable) {
        dismissDialog();
        // Goes through createAlertDialog rather than showAlertDialog and passes two extra boolean
        // flags.
        alertDialog = AppUtils.createAlertDialog(AbsCommonActivity.this,  title, message, positiveText, positiveListener, negativeText, negativeListener, isCancelable, true, false);
        return alertDialog;
    }

    public void dismissDialog() {
        if (null != alertDialog) {
            if (alertDialog.isShowing()) {
                // cancel rather than dismiss, so cancel listeners fire; the field is cleared even
                // when the dialog was already hidden.
                alertDialog.cancel();
            }
            alertDialog = null;
        }
    }

    public void dismissLoadingDialog() {
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            loadingDialog = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is inspected, and only while touchable views are registered; other
        // events go straight to super.
        if (AppUtils.isCollectionEmpty(touchableViews)) {
            return super.dispatchTouchEvent(event);
        } else if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.dispatchTouchEvent(event);
        }

        View currentFocus = getCurrentFocus();
        // The hit test runs only when the focused view is an EditText.
        if (currentFocus instanceof EditText) {
            boolean touchInside = false;
            for (View touchableView : touchableViews) {
                // A view's rectangle is its window position plus its size, tested against the raw
                // touch point. For example, a 200x50 view at (100, 400) spans 100..300 by
                // 400..450, so a tap at (150, 420) is inside and ends the scan.
                touchableView.getLocationInWindow(location);
                viewBounds.set(location[0], location[1],
                        location[0] + touchableView.getWidth(),
                        location[1] + touchableView.getHeight());
                if (viewBounds.contains(event.getRawX(), event.getRawY())) {
                    touchInside = true;
                    break;
                }
            }
            // A tap outside every registered view hides the keyboard for the focused field; super
            // still runs, so the touch is delivered normally.
            if (!touchInside) {
                ViewUtils.hideKeyboardOptionalFocus(currentFocus, true);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public AutoRxDisposeHolder getAutoRxDisposeHolder() {
        // Same lazy pattern as getPageLifeCycleHolder, so the Rx helpers work before onCreate.
        if (null == autoRxDisposeHolder) {
            autoRxDisposeHolder = new AutoRxDisposeHolder(getLifecycle());
        }
        return autoRxDisposeHolder;
    }

    public boolean addDisposable(Disposable disposable) {
        AutoRxDisposeHolder holder = getAutoRxDisposeHolder();
        // A null disposable returns false without touching the container; otherwise the
        // container's add result is returned.
        return disposable == null ? false : holder.compositeDisposable.add(disposable);
    }

    public boolean removeDisposable(Disposable disposable) {
        AutoRxDisposeHolder holder = getAutoRxDisposeHolder();
        return disposable == null ? false : holder.compositeDisposable.remove(disposable);
    }
}
