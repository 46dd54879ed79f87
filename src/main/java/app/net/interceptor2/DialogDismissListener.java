package app.net.interceptor2;

import android.content.DialogInterface;

import app.log.Logger;

import b.e.a.a.ReflectUtils;

import com.normebex.common.mvp.base.abs.AbsCommonActivity;

import i.a.f1.k2;

import java.lang.reflect.Field;

import l.Unit;
import l.k_2;
import l.x.c.Intrinsics;

/**
 * This handles the force-upgrade button. It keeps the dialog open, then calls reflectGotoAppMarket
 * with the activity.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final AbsCommonActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AbsCommonActivity activity = this.activity;
        Intrinsics.e(activity, "$this_apply");
        Object result = null;
        // Clearing Dialog.mShowing keeps the dialog open after the button click
        try {
            Class dialogClass;
            Class superclass;
            Class dialogBaseClass;
            Field field;
            // The field is looked up two superclasses above the runtime dialog class. If the
            // hierarchy differs, the lookup throws and the error is caught below.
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
                result = Unit.a;
            }
        } catch (Throwable it) {
            result = k2.g0(it);
        }

        // Reflection failures are only logged as a warning. The call below runs either way.
        if (result instanceof k_2.a_2) {
            Logger.logThrowableW(k_2.a(result));
        }

        // The class and method are named by strings, so the compiler does not check them.
        ReflectUtils.reflect("com.normebex.shopper.manager.account.ReflectCenter").method("reflectGotoAppMarket", activity);
    }

    public DialogDismissListener(AbsCommonActivity activity) {
        this.activity = activity;
    }
}
