/*
 * Account settings screen that inflates its layout into a DetailInfoBinding and sends clicks to
 * the change-password, Google login or delete-account screens, or to a logout confirmation. The
 * binding is created in onCreateView and must exist before onViewCreated registers listeners,
 * onVisibilityChanged toggles rows, or showError anchors a snackbar. Logout is confirmed through
 * AccountLogoutListener, which calls the presenter built by createPresenter. Page entry and exit
 * are reported to EventTracker with this fragment as the event source.
 */
package app.account.view.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.auth.AccountsService;

import app.account.base.AccountBasePresenterActivity;
import app.account.view.contract.AccountCallback;
import app.activity.util.ShipmentHelper;
import app.analytics.EventParamsKt;
import app.analytics.EventPayloadSource;
import app.analytics.EventTracker;
import app.core2.AppUtils;
import app.feature.AccountManager;
import app.ui.binding.DetailInfoBinding;

import util.snackbar.SnackbarWrapper;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.shopper.views.account.ChangePasswordActivity;
import com.normebex.shopper.views.account.DeleteAccountActivity;
import com.normebex.shopper.views.account.GoogleLoginActivity;
import com.normebex.shopper.views.account.presenter.AccountSettingPresenter;
import com.normebex.shopper.views.login.LoginRegisterStateActivity;

import java.util.Map;

/**
 * Setting page fragment
 */
public class AccountSettingsFragment extends AccountBasePresenterActivity
        implements View.OnClickListener, AccountCallback, EventPayloadSource {

    public static final int SOURCE_NONE = 0;
    /**
     * Set only in onCreateView and null before that, so every member that reads it depends on the
     * view having been created.
     */
    public             DetailInfoBinding binding;

    @Override
    public void showError(String message) {
        // The snackbar appears only while the fragment is visible; errors that arrive at other
        // times are dropped.
        if (isVisible()) {
            final SnackbarWrapper snackBar = SnackbarWrapper
                    .make(binding.valueText);
            snackBar.setMessage(message);
            snackBar.duration = 0;
            snackBar.show();
        }
    }

    @Override
    public void onLoggedOut() {
        Intent intent = new Intent();
        intent.putExtra("jump_source", "VALUE_JUMP_FROM_LOGOUT");
        // NEW_TASK combined with CLEAR_TASK empties the current task, so the login screen becomes
        // its root and Back cannot return to the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(context, LoginRegisterStateActivity.class);
        context.startActivity(intent);
    }

    @Override public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.account_change_password_tv:
                EventTracker.INSTANCE.trackViewClick(view);
                context.startActivity(new Intent(context, ChangePasswordActivity.class));
                break;

            case R.id.account_google_login_tv:
                EventTracker.INSTANCE.trackViewClick(view);
                context.startActivity(new Intent(context, GoogleLoginActivity.class));
                break;
            // Unlike the other cases, this one tracks a named element click and takes its context
            // from requireContext() instead of the context field.
            case R.id.delete_account_ll: {  // delete account
                EventTracker.INSTANCE.trackElementClick("account_delete_click");
                final Context ctx = requireContext();
                ctx.startActivity(new Intent(ctx, DeleteAccountActivity.class));
                break;
            }
            case R.id.account_logout_tv:
                EventTracker.INSTANCE.trackViewClick(view);
                // Confirming calls the presenter's logout through AccountLogoutListener;
                // cancelling only records a tracking event through the shared
                // LogoutConfirmListener.
                showCancelableDialog(null
                                     , AppUtils.getStringRes(R.string.account_logout_dialog_msg)
                                     , AppUtils.getStringRes(R.string.account_logout_dialog_yes), new AccountLogoutListener(this)
                                     , AppUtils.getStringRes(R.string.common_dialog_cancel), LogoutConfirmListener.INSTANCE
                                     , false);
                break;
        }
    }

    @Nullable
    @Override public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_account_layout, container, false);

        // Bind every required view; the id of the first missing one is reported
        int id = R.id.account_change_password_tv;
        // Each lookup stores its id first, so when a check fails, id still names that view. For
        // example, a missing logout TextView leaves id at R.id.account_logout_tv, and the
        // exception reports that resource name.
        final TextView changePasswordTv = view.findViewById(id);
        if (changePasswordTv != null) {
            id = R.id.account_google_login_tv;
            final TextView googleLoginTv = view.findViewById(id);
            if (googleLoginTv != null) {
                id = R.id.account_logout_tv;
                final TextView logoutTv = view.findViewById(id);
                if (logoutTv != null) {
                    id = R.id.change_password_ll;
                    final LinearLayout changePasswordLl = view.findViewById(id);
                    if (changePasswordLl != null) {
                        id = R.id.delete_account_ll;
                        final LinearLayout deleteAccountLl = view.findViewById(id);
                        if (deleteAccountLl != null) {
                            id = R.id.delete_account_tv;
                            final TextView deleteAccountTv = view.findViewById(id);
                            if (deleteAccountTv != null) {
                                // The cast requires the layout's root to be a LinearLayout; any
                                // other root type throws ClassCastException here.
                                final LinearLayout root = (LinearLayout) view;
                                binding = new DetailInfoBinding(root, changePasswordTv, googleLoginTv,
                                        logoutTv, changePasswordLl, deleteAccountLl, deleteAccountTv);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(
            @NonNull final View view,
            @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Throws if binding was not set in onCreateView; clicks on these views reach onClick,
        // which dispatches on the view id.
        binding.descText.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.valueText.setOnClickListener(this);
        binding.child2.setOnClickListener(this);
    }

    @Override public void onVisibilityChanged(final boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);

        if (isVisibleToUser) {
            // child1 needs both a valid session and an idle AccountsService, while child2 below
            // needs only a valid session. So while the service is busy, a signed-in user sees
            // child2 without child1.
            ShipmentHelper.setVisibleOrGone(
                    binding.child1,
                    AccountManager.isSessionValid()  // logged in?
                            && !AccountsService.getInstance().isBusy()
            );

            // visibility logged or not
            ShipmentHelper.setVisibleOrGone(binding.child2, AccountManager.isSessionValid());
            // Enter and leave events follow visibility changes rather than the view lifecycle, so
            // each show and each hide is tracked.
            EventTracker.INSTANCE.trackPageEnterInfo(this);
        } else {
            EventTracker.INSTANCE.trackPageLeaveInfo(this);
        }
    }

    @Override
    public MvpBasePresenter createPresenter() {
        // AccountLogoutListener later casts this presenter to
        // IAccountContract.AbsAccountPresenter, so the type returned here must satisfy that cast.
        return new AccountSettingPresenter(this);
    }

    @Override
    public Map getEventParams() {
        // Builds the tracking parameter map with this fragment as the payload source.
        return EventParamsKt.newParamMap(this);
    }

    @Override
    public String getName() {
        // Fixed page identifier reported for this screen, the same for every instance.
        return "P00011";
    }
}
