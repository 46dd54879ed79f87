/*
 * Runnable that shows an upgrade dialog with the server meta's message on the first live activity,
 * but only if that activity is an AbsCommonActivity. Before showing, it reads a tag on the decor
 * view of the activity's current alertDialog to avoid a second copy. Each dialog it creates gets
 * the same tag, and its button is handled by DialogDismissListener.
 */
package app.net.interceptor2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import app.core2.AppUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.abs.AbsCommonActivity;
import com.normebex.framework.http.retrofits.Meta;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ForceUpgradeRunnable implements Runnable {
    public final Meta meta;

    public ForceUpgradeRunnable(Meta meta) {
        this.meta = meta;
    }

    @Override
    public final void run() {
        Meta meta = this.meta;
        // Throws if meta is null, before any activity lookup.
        Intrinsics.checkNotNullParameter(meta, "$meta");
        // First activity in the list that is still alive
        Iterator<Activity> iterator = ActivityUtils.getActivityList().iterator();
        Activity activity;
        do {
            if (!iterator.hasNext()) {
                activity = null;
                break;
            }
            activity = iterator.next();
        } while (!ActivityUtils.isActivityAlive(activity));
        AbsCommonActivity commonActivity;
        // A live activity that is not an AbsCommonActivity ends the run without a dialog, even if
        // a later activity would qualify.
        if (activity instanceof AbsCommonActivity) {
            commonActivity = (AbsCommonActivity) activity;
        } else {
            commonActivity = null;
        }
        if (commonActivity != null) {
            Dialog shownDialog = commonActivity.alertDialog;
            Window window;
            View decorView;
            Object tag;
            if (shownDialog != null && (window = shownDialog.getWindow()) != null
                    && (decorView = window.getDecorView()) != null) {
                // The string resource id doubles as the view-tag key, both here and when the tag
                // is set below.
                tag = decorView.getTag(R.string.http_force_upgrade_upgrade);
            } else {
                tag = null;
            }
            // The tag marks the force-upgrade dialog, so it is not shown twice
            if (!Intrinsics.areEqual(tag instanceof String ? (String) tag : null, "40310")) {
                // The button label comes from the same resource, and the click listener is bound
                // to this activity.
                Dialog dialog = commonActivity.showCancelableDialog(null, meta.message,
                        AppUtils.getStringRes(R.string.http_force_upgrade_upgrade),
                        new DialogDismissListener(commonActivity), false);
                // Throws if showCancelableDialog returned null; the string is only the failure
                // message.
                Intrinsics.checkNotNullExpressionValue(dialog,
                        "showMDInfoDialog(\n                        null,\n                        meta.message,\n                        ResourcesUtils.getString(R.string.http_force_upgrade_upgrade),\n                        { dialog, _ ->\n                            DialogUtils.forceDialogNotCloseByBtnClick(\n                                dialog\n                            )\n                            ReflectUtils.reflect(\"com.normebex.shopper.manager.account.ReflectCenter\")\n                                .method(\"reflectGotoAppMarket\", this)\n                        }, false\n                    )");
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    View dialogDecorView = dialogWindow.getDecorView();
                    if (dialogDecorView != null) {
                        // Tagging the new dialog lets the next run find it through
                        // commonActivity.alertDialog.
                        dialogDecorView.setTag(R.string.http_force_upgrade_upgrade, "40310");
                    }
                }
            }
        }
    }
}
