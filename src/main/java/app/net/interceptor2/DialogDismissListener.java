/*
 * Click handler for the force-upgrade dialog's button. It keeps the dialog on screen by
 * reflection, then calls ReflectCenter's reflectGotoAppMarket with the activity through
 * ReflectUtils.
 */
package app.net.interceptor2;

import android.content.DialogInterface;

import app.log.Logger;

import com.blankj.utilcode.util.ReflectUtils;

import com.normebex.common.mvp.base.abs.AbsCommonActivity;

import java.lang.reflect.Field;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Passed to the market call, and checked for null at click time.
     */
    public final AbsCommonActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AbsCommonActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$this_apply");
        Object result = null;
        // Clearing Dialog.mShowing keeps the dialog open after the button click
        try {
            Class dialogClass;
            Class superclass;
            Class dialogBaseClass;
            Field field;
            // The field is looked up two superclasses above the dialog's runtime class, so the
            // dialog class must sit exactly two levels below the class declaring mShowing. A null
            // dialog or a missing superclass leaves the field unchanged.
            if (dialogInterface != null && (dialogClass = dialogInterface.getClass()) != null
                    && (superclass = dialogClass.getSuperclass()) != null
                    && (dialogBaseClass = superclass.getSuperclass()) != null) {
                field = dialogBaseClass.getDeclaredField("mShowing");
            } else {
                field = null;
            }
            if (field != null) {
                field.setAccessible(true);
            }
            if (field != null) {
                field.set(dialogInterface, Boolean.FALSE);
                result = Unit.INSTANCE;
            }
        } catch (Throwable it) {
            // A missing field or a failed access is caught here and only logged as a warning.
            result = ResultKt.createFailure(it);
        }

        if (result instanceof Result.Failure) {
            Logger.logThrowableW(((Result.Failure) result).exception);
        }

        // Runs whether or not the reflection step succeeded.
        ReflectUtils.reflect("com.normebex.shopper.manager.account.ReflectCenter").method("reflectGotoAppMarket", activity);
    }

    public DialogDismissListener(AbsCommonActivity activity) {
        this.activity = activity;
    }
}
