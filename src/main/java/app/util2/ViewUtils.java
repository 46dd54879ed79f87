/*
 * Static helpers for views and strings. They cover null defaults, emptiness checks across string
 * arguments, RecyclerView change-animation and state-restoration settings, and showing or hiding
 * the soft keyboard. The keyboard helpers get the InputMethodManager through App.instance, so the
 * application must already be attached. The hide helpers return early on a null view. showKeyboard
 * has no such check, so it needs a non-null EditText.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppUtils;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"CodeBlock2Expr", "UnusedDeclaration", "WeakerAccess"})
public class ViewUtils {

    // Unboxes value, and falls back to defaultValue only when it is null.
    public static long valueOrDefault(Long value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        return value;
    }


    public static void disableChangeAnimations(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        final RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Only a SimpleItemAnimator is changed; others are left as they are.
        if (itemAnimator instanceof SimpleItemAnimator) {
            // A zero change duration, together with disabling change animations, makes changed
            // items rebind in place with no change animation.
            itemAnimator.setChangeDuration(0); // 動畫時間為 0
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    // Returns true at the first non-empty string, with null counting as empty. An empty argument
    // list returns false.
    public static boolean anyNotEmpty(String... strArgs) {
        for (String a : strArgs) {
            if (!TextUtils.isEmpty(a)) {
                return true;
            }
        }
        return false;
    }

    public static void hideKeyboard(View targetView) {
        if (targetView == null) return;
        // Focus is cleared first so the view does not keep focus once the keyboard is hidden.
        // HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
        targetView.clearFocus();
        InputMethodManager imm = (InputMethodManager) App.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(targetView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // Works like hideKeyboard, but clearing focus is optional, so the view can stay focused while
    // the keyboard hides.
    public static void hideKeyboardOptionalFocus(View targetView, boolean needClearFocus) {
        if (targetView == null) return;
        if (needClearFocus) {
            targetView.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) App.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(targetView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * return false if any string is empty
     */
    public static boolean allNotEmpty(String... strArgs) {
        // Null counts as empty. An empty argument list returns true.
        for (String a : strArgs) {
            if (TextUtils.isEmpty(a)) {
                return false;
            }
        }
        return true;
    }

    public static void showKeyboard(final EditText targetView) {
        // Making the view focusable in touch mode lets requestFocus succeed, and showSoftInput
        // targets the focused view.
        targetView.setFocusable(true);
        targetView.setFocusableInTouchMode(true);
        targetView.requestFocus();

        InputMethodManager imm = (InputMethodManager) App.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(targetView, 0);
        }
    }

    /**
     * Applies the given state restoration policy to every adapter held by the {@link ConcatAdapter}.
     */
    public static void applyStateRestorationPolicy(ConcatAdapter adapter, RecyclerView.Adapter.StateRestorationPolicy policy) {
        // The adapters come back as a raw list. The loop below casts each one to
        // RecyclerView.Adapter so every wrapped adapter receives the policy.
        List wrappedAdapters = adapter.getAdapters();
        List observers = Collections.unmodifiableList(wrappedAdapters);
        if (AppUtils.isCollectionEmpty(observers)) {
            return;
        }
        for (RecyclerView.Adapter observer : (List<RecyclerView.Adapter>) observers) {
            observer.setStateRestorationPolicy(policy);
        }
    }

    public static boolean isSameIgnoreCase(String str1, String str2) {
        // Two empty or null strings count as equal. Otherwise the first must be non-empty and
        // match the second ignoring case. For example, Abc and aBC give true.
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) return true;
        return !TextUtils.isEmpty(str1) && str1.equalsIgnoreCase(str2);
    }

    public static String defaultIfEmpty(String str, String defaultStr) {
        // Both null and empty strings return defaultStr.
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }
}
