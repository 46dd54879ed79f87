/*
 * Binds an inflated Outlook sign-in view; it requires only the click target and casts the root to
 * RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

/**
 * Binds the Outlook sign-in block (layout outlook_login): its root and the view that takes the click.
 */
public final class OutlookLoginBinding implements ViewBinding {
    public final RelativeLayout root;
    public final View btnClickView;

    public OutlookLoginBinding(RelativeLayout root, View btnClickView) {
        this.root = root;
        this.btnClickView = btnClickView;
    }

    public static OutlookLoginBinding bind(View rootView) {
        // The click view is the one required child. If outlook_btn_click_view is absent, bind
        // throws NullPointerException naming that resource before the root cast is tried.
        View btnClickView = rootView.findViewById(R.id.outlook_btn_click_view);
        if (btnClickView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.outlook_btn_click_view)));
        }
        return new OutlookLoginBinding((RelativeLayout) rootView, btnClickView);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
