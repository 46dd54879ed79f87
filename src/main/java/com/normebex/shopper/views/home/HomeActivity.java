/*
 * Hosts the home screen's drawer destinations as fragments in one content area, showing one and
 * hiding the others, and passes intent extras, saved state and lifecycle events to HomePresenter.
 * The presenter calls back through the LoginView methods to show dialogs, snackbars, progress and
 * the drawer's email status. showFragment keeps mCurrentTag and mShippingFragment in step with
 * what is on screen. authEmailType is stored for onActivityResult, which hands a mailbox grant
 * result to the email page when that page has been added.
 */
package com.normebex.shopper.views.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.state.OAuthResultHandler;
import app.core2.AppUtils;
import app.email.EmailFragment;
import app.analytics.EventTracker;
import app.home.drawer.NavFragment;
import app.home.listener.CopyTextListener;
import app.home.listener.DrawerToggleListener;
import app.home.listener.EmailSyncEnableListener;
import app.home.listener.EmailSyncLaterListener;
import app.home.listener.HomeRefreshRunnable;
import app.home.listener.LeaveReviewNotNowListener;
import app.home.listener.LeaveReviewPositiveListener;
import app.home.listener.ShipmentsAddedListener;
import app.home.listener.VerifyEmailOkListener;
import app.login.view.LoginView;
import app.model.TabSelection;
import app.model.TrackingRequest;
import app.update.AppUpdateChecker;
import app.ui.binding.FeedbackDialogBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.abs.AbsMvpActivity;
import com.normebex.shopper.views.home.contract.IHomeContract;
import com.normebex.shopper.views.home.presenter.HomePresenter;
import com.normebex.shopper.views.shipment.search.TrackingListSearchActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The home screen: a drawer with the account's email and a content area, driven by HomePresenter
 * through LoginView.
 */
public class HomeActivity extends AbsMvpActivity<LoginView, IHomeContract.AbsHomePresenter> implements LoginView,
        EmailFragment.OnEmailAuthListener {

    /**
     * The view fields are found in onCreate after setContentView and stay null before that, so the
     * LoginView callbacks that touch them need onCreate to have run.
     */
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public TextView verifiedText;
    public TextView emailText;
    public View emailSyncDot;
    public ProgressBar progressBar;
    /**
     * Each review dialog is built by createReviewDialog the first time it is needed and is reused
     * on later shows.
     */
    public Dialog feedbackDialog;
    public Dialog guideDialog;
    /** Tag of the drawer destination on show; the tracking list is the first. */
    public String mCurrentTag = "tracking_list_fragment";
    /**
     * Set only when showFragment shows the shipping destination, so it is null until that page has
     * been opened once.
     */
    public Fragment mShippingFragment;
    /** Mail provider whose authorization was started from the email page ("gmail" or "outlook"). */
    public String authEmailType;
    /**
     * Written by setEmailStatus and read by isEmailSynced.
     */
    public boolean emailVerified;

    /**
     * Opens home with the extras of the given intent, which may be null; an open home is brought
     * to the front and gets them in onNewIntent.
     */
    public static void start(Activity activity, Intent intent) {
        Intent home = new Intent(activity, HomeActivity.class);
        if (intent != null) {
            // The given intent's extras are copied into the new intent, so the caller's own intent
            // is not started.
            home.putExtras(intent);
        }
        // With CLEAR_TOP and SINGLE_TOP, an existing home in the task has the screens above it
        // closed and receives the extras in onNewIntent instead of being created again.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(home);
    }

    /**
     * Same as start.
     */
    public static void launch(Activity activity, Intent intent) {
        start(activity, intent);
    }

    /**
     * Same as start.
     */
    public static void navigateWithIntent(Activity activity, Intent intent) {
        start(activity, intent);
    }

    /**
     * Passes null, so home opens with no extras.
     */
    public static void navigateHome(Activity activity) {
        start(activity, null);
    }

    @NonNull
    @Override
    public IHomeContract.AbsHomePresenter createPresenter() {
        // The presenter gets this activity as its LoginView.
        return new HomePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // These lookups need setContentView first, because they search the layout that was just
        // inflated.
        drawerLayout = findViewById(R.id.home_drawer_layout);
        verifiedText = findViewById(R.id.nav_drawer_verify_tv);
        emailText = findViewById(R.id.nav_drawer_email_tv);
        emailSyncDot = findViewById(R.id.nav_drawer_sync_dot);
        progressBar = findViewById(R.id.home_progress);
        toolbar = findViewById(R.id.home_toolbar);
        toolbar.setNavigationOnClickListener(new DrawerToggleListener(this));
        // The shipment list's search button (tracking_list_search_button_click) opens its search.
        toolbar.inflateMenu(R.menu.home_menu);
        // The listener does not check which item was tapped: every menu item opens search, and
        // returning true marks the click as handled.
        toolbar.setOnMenuItemClickListener(item -> {
            Intent search = new Intent(this, TrackingListSearchActivity.class);
            search.putExtra("show_keyboard", true);
            startActivity(search);
            EventTracker.INSTANCE.trackClick("tracking_list_search_button_click");
            return true;
        });
        // Each drawer row (NavFragment.layoutId) switches to its destination.
        for (NavFragment nav : NavFragment.values()) {
            // Each lambda captures its own nav. The history row also notifies the presenter after
            // the page switch.
            findViewById(nav.layoutId).setOnClickListener(v -> {
                showFragment(nav);
                if (nav == NavFragment.HISTORY_FRAGMENT) {
                    presenter.onHistoryClick();
                }
            });
        }
        // The first destination shows on start; a recreated home finds its pages restored.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.home_content);
        // shown is null only on a fresh start. After recreation the FragmentManager has already
        // restored the pages, so adding the first page again would stack a duplicate. mCurrentTag
        // is copied from the restored page instead.
        if (shown == null) {
            showFragment(NavFragment.TRACKING_LIST_FRAGMENT);
        } else {
            mCurrentTag = shown.getTag();
        }
        // "from_login" comes with the intent from the login screen, or with the saved state.
        presenter.onRestoreState(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
        // Runs after onRestoreState, so the presenter parses the intent with its restored state
        // already in place.
        presenter.parseIntent(getIntent());
        // post defers the refresh to a later pass of the main loop, after onCreate returns.
        drawerLayout.post(new HomeRefreshRunnable(this));
        new AppUpdateChecker(this).check();
    }

    /**
     * Shows the drawer destination with that tag in the content area (added on first use, kept
     * hidden while another shows), puts its title on the toolbar and closes the drawer.
     */
    public void showFragment(NavFragment nav) {
        String tag = nav.tag;
        FragmentManager manager = getSupportFragmentManager();
        Fragment page = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        // Hides every fragment in home_content except the target. Fragments in other containers
        // are left alone.
        for (Fragment other : manager.getFragments()) {
            if (other != page && other.getId() == R.id.home_content) {
                transaction.hide(other);
            }
        }
        if (page == null) {
            // The page is created through the FragmentFactory by class name, the same way the
            // system rebuilds it on restore.
            page = manager.getFragmentFactory().instantiate(getClassLoader(), nav.fragmentClass.getName());
            transaction.add(R.id.home_content, page, tag);
            if (page instanceof EmailFragment) {
                ((EmailFragment) page).setEmailAuthListener(this);
            }
        } else {
            transaction.show(page);
        }
        // commitNow applies the transaction at once, so the page is attached before the title and
        // menu change and before later findFragmentByTag lookups.
        transaction.commitNow();
        mCurrentTag = tag;
        if (nav == NavFragment.SHIPPING_FRAGMENT) {
            mShippingFragment = page;
        }
        toolbar.setTitle(nav.titleRes);
        // The search item is visible only on the tracking list.
        toolbar.getMenu().findItem(R.id.home_search).setVisible(nav == NavFragment.TRACKING_LIST_FRAGMENT);
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /** A mailbox grant started from the email page comes back here (4402 Gmail, 4403 Outlook). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the email page was never added, the lookup fails the instanceof check and the result
        // is not handled here. authEmailType is null if no grant was started.
        Fragment page = getSupportFragmentManager().findFragmentByTag(NavFragment.EMAIL_FRAGMENT.tag);
        if (page instanceof EmailFragment) {
            OAuthResultHandler.handleGrantResult((EmailFragment) page, requestCode, resultCode, data,
                    authEmailType, (EmailFragment) page);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that created
        // the activity.
        setIntent(intent);
        // An open home gets "from_login" here when the login screen returns to it.
        presenter.onRestoreState(intent.getExtras());
        presenter.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so popups are checked again each time the user returns to home.
        presenter.checkPopups();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press; only a closed drawer lets back reach the
        // default handling.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showError() {
        // Shows no title, and the OK button has no listener.
        showDialog(null, getString(R.string.home_old_trackings_tip), getString(R.string.common_dialog_ok), null);
    }

    /** The leave-a-review prompt. */
    @Override
    public void showEmailPrompt() {
        if (guideDialog == null) {
            guideDialog = createReviewDialog();
        }
        guideDialog.show();
    }

    /** The feedback prompt, shown by the presenter's counted path. */
    @Override
    public void showEmptyView() {
        if (feedbackDialog == null) {
            feedbackDialog = createReviewDialog();
        }
        feedbackDialog.show();
    }

    public Dialog createReviewDialog() {
        // Inflated with no parent because the view becomes the dialog's content through setView.
        FeedbackDialogBinding binding = FeedbackDialogBinding.inflate(LayoutInflater.from(this), null, false);
        binding.title.setText(R.string.home_leave_review_title);
        binding.like.setOnClickListener(new LeaveReviewPositiveListener(this));
        binding.notNow.setOnClickListener(new LeaveReviewNotNowListener(this));
        // Every call builds a new dialog. The two callers keep the result so the dialog is built
        // once per field.
        return new MaterialAlertDialogBuilder(this, R.style.AlertDialog_Common).setView(binding.root).create();
    }

    @Override
    public void hideLoading() {
        // Clears both loading indicators: the base class's loading dialog and the toolbar progress
        // bar.
        dismissLoadingDialog();
        setProgressBarVisible(false);
    }

    /** The email sync dialog for an address whose mail grant expired. */
    @Override
    public void showSyncDialog(String email, String platform) {
        showDialogWithOption(getString(R.string.home_email_sync_title),
                AppUtils.getStringFormatted(R.string.home_email_sync_message, email),
                getString(R.string.common_dialog_enable), new EmailSyncEnableListener(this),
                getString(R.string.common_later_text), new EmailSyncLaterListener(this), true);
        // Called after the dialog has been shown, so the presenter learns that it appeared.
        presenter.onEmailSyncDialogShown();
    }

    /** The dot beside the email; set for an unverified email just after login, with its dialog. */
    @Override
    public void setEmailSyncVisible(boolean visible) {
        // GONE also frees the dot's space when it is hidden.
        emailSyncDot.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // The verify dialog and its impression event come with every call that passes true.
            showDialog(getString(R.string.home_verify_email_title), getString(R.string.home_verify_email_message),
                    getString(R.string.common_dialog_ok), new VerifyEmailOkListener(this));
            presenter.onTrackImpression("verify_your_email_dialog_impr");
        }
    }

    @Override
    public void setEmailStatus(String email, boolean verified) {
        emailVerified = verified;
        emailText.setText(email);
        // The verify label is visible only while the email is unverified.
        verifiedText.setVisibility(verified ? View.GONE : View.VISIBLE);
    }

    /** A mailbox was granted: the lists reload so that its shipments show. */
    @Override
    public void showAccount(TrackingRequest account) {
        // The reload goes through refreshList's EventBus post.
        refreshList();
    }

    @Override
    public void showMessage(String msg) {
        showSnackbar(msg);
    }

    @Override
    public void showSnackbar(String message) {
        // TextUtils.isEmpty is true for null and for "", so neither produces a snackbar.
        if (!TextUtils.isEmpty(message)) {
            // The snackbar is anchored to the drawer layout, the root view found in onCreate.
            Snackbar.make(drawerLayout, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // setRefreshing, setLoading and setProgressBarVisible share one progress bar, so the last
        // call decides whether it shows.
        setProgressBarVisible(refreshing);
    }

    @Override
    public void setProgressBarVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
        setProgressBarVisible(loading);
    }

    /** Asks every tracking list tab to refresh (TabSelection type 0). */
    @Override
    public void refreshList() {
        // Posted on the default EventBus, which delivers to its subscribers rather than to a
        // specific list.
        EventBus.getDefault().post(new TabSelection(0));
    }

    @Override
    public void navigateToHome() {
        // Only closes the drawer; the content page stays as it is.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /** The "2 shipments added" sign-up prompt for a guest; shown once. */
    @Override
    public void dismissGuide() {
        // The done flag is saved before the dialog opens, so the prompt counts as shown even if it
        // is dismissed without a choice.
        AppUtils.setBooleanPreference("anonymous_info", "is_guide_login_done", true);
        showDialogWithOption(getString(R.string.home_shipments_added_title), getString(R.string.home_shipments_added_message),
                getString(R.string.common_sign_up_text),
                new ShipmentsAddedListener(this, 1, new Intent(), "SHIPMENTS_ADDED_2_LIMIT_sign_up_click"),
                getString(R.string.common_later_text), new CopyTextListener("SHIPMENTS_ADDED_2_LIMIT_later_click"), true);
        presenter.onTrackImpression("SHIPMENTS_ADDED_2_LIMIT_IMPR");
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        presenter.onRestoreState(savedInstanceState);
    }

    @Override
    public void clearSession() {
        // Ending the session closes this activity.
        finish();
    }

    @Override
    public void showSyncResult(String title, String msg) {
        showDialog(title, msg, getString(R.string.common_dialog_ok), null);
    }

    @Override
    public boolean hasEmail() {
        // Reads the address currently shown in the drawer, so this is false until setEmailStatus
        // puts in a non-empty text.
        return !TextUtils.isEmpty(emailText.getText());
    }

    @Override
    public boolean isEmailSynced() {
        return hasEmail() && emailVerified;
    }
}
