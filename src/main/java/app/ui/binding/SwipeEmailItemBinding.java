/*
 * Inflates and binds one email-account row: a swipe layout root holding auth, description and
 * address texts, a re-auth tip and view, a right-hand layout and a sync switch. inflate builds the
 * view, attaches it to parent if asked, then looks up each child by id in a fixed order. The first
 * missing child stops the lookup and raises an exception that names it. When built through
 * inflate, rootView and swipeContent refer to the same swipe layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;
import com.normebex.common.widget.RoundFrameLayout;
import com.branebex.amswipe.SwipeLayout;

public final class SwipeEmailItemBinding implements ViewBinding {

    @NonNull
    public final SwipeLayout rootView;

    @NonNull
    public final TextView authView;

    @NonNull
    public final TextView contentDescView;

    @NonNull
    public final TextView emailAddressView;

    @NonNull
    public final RoundFrameLayout reAuthTip;

    @NonNull
    public final View reAuthView;

    @NonNull
    public final RelativeLayout rightLayout;

    @NonNull
    public final Switch syncSwitch;

    @NonNull
    public final SwipeLayout swipeContent;

    /**
     * Takes ten arguments; emailReAuthContentRl is accepted but kept in no field.
     */
    public SwipeEmailItemBinding(@NonNull SwipeLayout rootView, @NonNull TextView authTv,
                                 @NonNull TextView contentDecTv, @NonNull TextView emailAddressTv,
                                 @NonNull RelativeLayout emailReAuthContentRl,
                                 @NonNull SwipeLayout swipeContent,
                                 @NonNull RoundFrameLayout reAuthTip,
                                 @NonNull View reAuthView,
                                 @NonNull RelativeLayout rightRl,
                                 @NonNull Switch syncEnableSw) {
        this.rootView = rootView;
        this.authView = authTv;
        this.contentDescView = contentDecTv;
        this.emailAddressView = emailAddressTv;
        this.swipeContent = swipeContent;
        this.reAuthTip = reAuthTip;
        this.reAuthView = reAuthView;
        this.rightLayout = rightRl;
        this.syncSwitch = syncEnableSw;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeEmailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the row's own root rather than parent, and
        // the SwipeLayout casts below rely on that. Attaching is then done by hand.
        View root = inflater.inflate(R.layout.layout_email_item_content_rl, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // The labeled block lets each failed lookup jump to the error path with id still set to
        // the view that was missing.
        missingId:
        {
            id = R.id.auth_tv;
            TextView authTv = root.findViewById(id);
            if (authTv == null) {
                break missingId;
            }

            id = R.id.content_dec_tv;
            TextView contentDecTv = root.findViewById(id);
            if (contentDecTv == null) {
                break missingId;
            }

            id = R.id.email_address_tv;
            TextView emailAddressTv = root.findViewById(id);
            if (emailAddressTv == null) {
                break missingId;
            }

            id = R.id.email_re_auth_content_rl;
            RelativeLayout emailReAuthContentRl = root.findViewById(id);
            if (emailReAuthContentRl == null) {
                break missingId;
            }

            // The root itself serves as swipeContent, so it needs no id lookup. The cast throws
            // ClassCastException if the layout root is not a SwipeLayout.
            SwipeLayout swipeRoot = (SwipeLayout) root;

            id = R.id.re_auth_tip;
            RoundFrameLayout reAuthTip = root.findViewById(id);
            if (reAuthTip == null) {
                break missingId;
            }

            id = R.id.re_auth_view;
            View reAuthView = root.findViewById(id);
            if (reAuthView == null) {
                break missingId;
            }

            id = R.id.right_rl;
            RelativeLayout rightRl = root.findViewById(id);
            if (rightRl == null) {
                break missingId;
            }

            id = R.id.sync_enable_sw;
            Switch syncEnableSw = root.findViewById(id);
            if (syncEnableSw == null) {
                break missingId;
            }

            return new SwipeEmailItemBinding((SwipeLayout) root, authTv, contentDecTv,
                    emailAddressTv, emailReAuthContentRl, swipeRoot, reAuthTip, reAuthView, rightRl,
                    syncEnableSw);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
