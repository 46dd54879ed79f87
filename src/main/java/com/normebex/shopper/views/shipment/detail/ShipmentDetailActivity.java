/*
 * Hosts the shipment detail screen. Static start methods pack identifiers into intent extras, and
 * onInflateView hands those extras to a detail fragment created through FragmentCreator. The
 * activity then serves as the view for ShipmentDetailActivityPresenter and relays presenter
 * results to that fragment. The toolbar menu is inflated in onInflateView or onCreateOptionsMenu,
 * its item visibility is set by updateMenuItems, and item clicks open confirmation dialogs or call
 * fragment methods. Leaving the screen always goes through exitToHome.
 */
package com.normebex.shopper.views.shipment.detail;

import app.core2.AppUtils;

import app.shipment.AppUtilsKt;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.base.BaseStateActivity;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.shipment.detail.contract.ShipmentDetailActivityContractInterface;
import com.normebex.shopper.views.shipment.detail.presenter.ShipmentDetailActivityPresenter;
import com.google.android.material.snackbar.Snackbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.lib.base.util.FragmentCreator;
import app.util.strings.StringUtils;
import app.lib.analytics.event.AnalyticsTracker;
import app.lib.main.config.flags.FeatureFlags;
import app.lib.main.nav.IntentHelper;
import app.lib.main.nav.IntentUtils;
import app.lib.main.ui.shipment.detail.item.ShipmentItem;
import app.lib.main.ui.shipment.detail.fragment.ShipmentDetailCallbacks;
import app.lib.main.ui.shipment.detail.fragment.ShipmentListAdapter;
import app.lib.main.ui.shipment.detail.data.model.ShipmentDetailSource;
import app.lib.main.ui.shipment.detail.data.model.TrackingInfo;
import app.lib.main.ui.shipment.detail.data.model.TrackingInfoUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShipmentDetailActivity extends BaseStateActivity<ShipmentDetailActivityContractInterface.ShipmentDetailActivityView, ShipmentDetailActivityPresenter> implements
    ShipmentDetailActivityContractInterface.ShipmentDetailActivityView, ShipmentDetailCallbacks.Listener, ShipmentListAdapter.ActionListener {

    /**
     * Created in onInflateView; every relay method checks it for null before use.
     */
    public ShipmentDetailCallbacks detailFragment;
    /**
     * Read from the jump_source extra; it decides whether leaving just finishes and whether the
     * menu is shown at all.
     */
    public String jumpSource;
    /**
     * Both dialogs are built lazily once and reused, then cancelled in onDestroy.
     */
    public AlertDialog deleteDialog;
    public AlertDialog markDeliveredDialog;
    /**
     * Starts as the tracking_id extra and is overwritten by updateMenuItems; delete,
     * mark-delivered and edit actions do nothing while it is empty.
     */
    public String trackingId;
    /**
     * One-way latch for updateProgress: once set, the inline progress bar stays hidden.
     */
    public boolean progressHidden;

    /**
     * Called with a null intent from toolbar navigation and back press. When the remote config
     * flag is on, the presenter's token check takes over and nothing is finished here.
     */
    private void exitToHome(Intent intent) {
        if (AppUtilsKt.getRemoteConfigBoolean()) {
            getPresenter().checkAnonymousToken();
        } else {
            // An entry from the indexing source only finishes this activity instead of opening the
            // home screen.
            if (TextUtils.equals(jumpSource, "JUMP_FROM_FIREBASE_INDEXING")) {
                finish();
                return;
            }
            HomeActivity.navigateWithIntent(this, intent);
            finish();
        }
    }

    private void showDeleteDialog(String trackingId) {
        String deleteTipText = AppUtils.getStringRes(R.string.shipment_list_item_left_fun_delete_tip);
        // The dialog is built once, but the positive button is set again on every call so its
        // listener captures the trackingId passed this time rather than the first one.
        if (deleteDialog == null) {
            deleteDialog = new AlertDialog.Builder(this, R.style.CommonAlertDialog)
                .setCancelable(false)
                .setNegativeButton(AppUtils.getStringRes(R.string.common_dialog_cancel), null)
                .create();
        }
        deleteDialog.setButton(Dialog.BUTTON_POSITIVE, AppUtils.getStringRes(R.string.shipment_list_item_left_fun_delete),
            (dialog, which) -> getPresenter().archiveTracking(trackingId));

        deleteDialog.setMessage(deleteTipText);
        // The isShowing check keeps a second menu tap from calling show on a dialog that is
        // already up.
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    /**
     * Mirrors showDeleteDialog: one reusable, non-cancelable dialog whose confirm button is
     * rebound each time; confirming calls the presenter's deleteTracking.
     */
    private void showMarkDeliveredDialog(String trackingId) {
        String markDeliverTipText = AppUtils.getStringRes(R.string.shipment_list_item_right_fun_delivered_tip);
        if (markDeliveredDialog == null) {
            markDeliveredDialog = new AlertDialog.Builder(this, R.style.CommonAlertDialog)
                .setCancelable(false)
                .setNegativeButton(AppUtils.getStringRes(R.string.common_dialog_cancel), null)
                .create();
        }
        markDeliveredDialog.setButton(Dialog.BUTTON_POSITIVE, AppUtils.getStringRes(R.string.shipment_clipboard_dialog_mark),
            (dialog, which) -> getPresenter().deleteTracking(trackingId));

        markDeliveredDialog.setMessage(markDeliverTipText);
        if (!markDeliveredDialog.isShowing()) {
            markDeliveredDialog.show();
        }
    }

    /**
     * Every start method returns silently on a null context. The extra keys they write are the
     * ones onInflateView and the fragment read back.
     */
    public static void startWithTrackingId(Context context, String trackingId) {
        if(context == null){
            return;
        }
        final Intent intent = new Intent(context, ShipmentDetailActivity.class);
        intent.putExtra("tracking_id", trackingId);
        context.startActivity(intent);
    }

    public static void startWithTrackingIdAndSource(Context context, String trackingId, String jumpSource) {
        if(context == null){
            return;
        }
        final Intent intent = new Intent(context, ShipmentDetailActivity.class);
        intent.putExtra("tracking_id", trackingId);
        intent.putExtra("jump_source", jumpSource);
        context.startActivity(intent);
    }

    /**
     * Reuses the caller's intent when given, so its existing extras travel along. setClass
     * retargets it to this activity, and the tracking number is stored under the url key.
     */
    public static void startWithIntent(Context context, Intent extraIntent, String trackingNumber, String jumpSource) {
        if(context == null){
            return;
        }
        Intent intent = extraIntent != null? extraIntent : new Intent();
        intent.setClass(context, ShipmentDetailActivity.class);
        intent.putExtra("jump_source", jumpSource);
        intent.putExtra("url", trackingNumber);
        context.startActivity(intent);
    }

    /**
     * Key mapping to keep in mind: orderUrl is written under order_num and orderNumber under sid.
     */
    public static void startWithOrderInfo(Context context, String organizationId, String platform, String appKey,
                                          String orderId, String orderNumber, String jumpSource,
                                          String orderUrl, String shopOrigin) {
        if(context == null){
            return;
        }
        final Intent intent = new Intent(context, ShipmentDetailActivity.class);
        intent.putExtra("organization_id", organizationId);
        intent.putExtra("platform", platform);
        intent.putExtra("app_key", appKey);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_num", orderUrl);
        intent.putExtra("shop_origin", shopOrigin);
        intent.putExtra("sid", orderNumber);
        intent.putExtra("jump_source", jumpSource);
        context.startActivity(intent);
    }
    /**
     * The tag argument is stored under tracking_state and the tracking number under tracking_num.
     */
    public static void startWithTrackingDetails(Context context, String trackingiId, String tag, String trackingNumber, String jumpSource) {
        if(context == null){
            return;
        }
        final Intent intent = new Intent(context, ShipmentDetailActivity.class);
        intent.putExtra("tracking_id", trackingiId);
        intent.putExtra("tracking_state", tag);
        intent.putExtra("tracking_num", trackingNumber);
        intent.putExtra("jump_source", jumpSource);

        context.startActivity(intent);
    }
    public static void startWithMongoId(Context context, String mongoId, String jumpSource) {
        if(context == null){
            return;
        }
        final Intent intent = new Intent(context, ShipmentDetailActivity.class);
        intent.putExtra("mongo_id", mongoId);
        intent.putExtra("jump_source", jumpSource);
        context.startActivity(intent);
    }

    @Override
    public void updateMenuItems(@NonNull TrackingInfo trackingInfo) {
        // trackingId is stored before the toolbar and menu checks, so menu actions work with the
        // latest id even if visibility cannot be updated yet.
        trackingId = TrackingInfoUtils.getTrackingId(trackingInfo);
        if(toolbar == null){
            return;
        }
        Menu menu = toolbar.getMenu();
        if (menu == null) {
            return;
        }
        // Every item requires the fragment to be ready. Example: a shareable, delivered tracking
        // titled "Gift" with a ready fragment shows share, edit and delete, and hides
        // mark-delivered and edit-title.
        boolean isReady = detailFragment != null && detailFragment.isReady();
        boolean isAppPage = TrackingInfoUtils.isShareable(trackingInfo);
        boolean isDelivered = TrackingInfoUtils.isDelivered(trackingInfo);
        MenuItem shareMenuItem = menu.findItem(R.id.tracking_detail_menu_share);
        MenuItem delivered = menu.findItem(R.id.tracking_detail_menu_mark_as_delivered);
        MenuItem edit = menu.findItem(R.id.tracking_detail_menu_edit);
        MenuItem editTitle = menu.findItem(R.id.tracking_detail_menu_edit_title);
        MenuItem delete = menu.findItem(R.id.tracking_detail_menu_delete);
        if (shareMenuItem != null) {
            shareMenuItem.setVisible(isAppPage && isReady);
        }

        if(delivered != null) {
            delivered.setVisible(!isDelivered && isReady);
        }

        if (editTitle != null) {
            editTitle.setVisible(TextUtils.isEmpty(TrackingInfoUtils.getTitle(trackingInfo)) && isReady);
        }
        if (edit != null) {
            edit.setVisible(isAppPage && isReady);
        }
        if (delete != null) {
            delete.setVisible(isReady);
        }
    }

    @Override
    public void onInflateView(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.layout_common_container, container, true);
        // If the intent is null the fragment gets an empty bundle; otherwise it receives the whole
        // extras bundle, which getExtras may return as null when nothing was put.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        if (intent != null) {
            bundle = intent.getExtras();
            trackingId = intent.getStringExtra("tracking_id");
            jumpSource = intent.getStringExtra("jump_source");
        }
        detailFragment = FragmentCreator.create(ShipmentDetailCallbacks.class, bundle);
        addFragment(R.id.fragment_container, detailFragment, false);

        toolbar.setBackgroundResource(R.color.white);
        titleView.setText(R.string.shipment_detail_name);
        toolbar.setNavigationOnClickListener(v -> exitToHome(null));
        Menu menu = toolbar.getMenu();
        // Inflating only into an empty menu keeps items from being added twice, since
        // onCreateOptionsMenu may inflate the same resource.
        if (menu != null && menu.size() <= 0) {
            getMenuInflater().inflate(R.menu.shipment_detail_menu, menu);
        }
    }

    @Override
    public void showTokenError() {
        if(detailFragment != null){
            String errorMessage = AppUtils.getStringRes(R.string.common_no_connection);
            detailFragment.showMessage(errorMessage);
        }
    }

    @Override
    public void onArchived() {
        HomeActivity.navigateHome(this);
    }

    @Override
    public void onShipmentReplaced(@NonNull String newTrackingNumber) {
        String text = AppUtils.getStringRes(R.string.tracking_reached_shipment_replaced);
        showSnackbar(text);
        if (detailFragment != null) {
            detailFragment.refreshTracking(newTrackingNumber);
            detailFragment.reload();
        }
    }

    @Override
    public void onShipmentAdded(@NonNull String newTrackingNumber) {
        String text = AppUtils.getStringRes(R.string.tracking_reached_shipment_added);
        showSnackbar(text);
        if (detailFragment != null) {
            detailFragment.refreshTracking(newTrackingNumber);
        }
    }

    @Override
    public void showShipments(@NonNull List<ShipmentItem> shipmentItems,@NotNull  ShipmentDetailSource detailSource) {
        if(detailFragment != null){
            detailFragment.setShipments(shipmentItems, detailSource);
        }
    }

    @Override
    public ShipmentDetailActivityPresenter createPresenter() {
        return new ShipmentDetailActivityPresenter(this);
    }

    public void showSnackbar(String message) {
        if(toolbar != null){
            Snackbar.make(toolbar, message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void exitWithIntent(Intent intent) {
        exitToHome(intent);
    }

    @Override
    public void showCallDialog(List<String> pickUpCallbackPhones, int position) {
        // Returns quietly on an empty list or an empty phone entry, so no dialog shows without a
        // number.
        if (AppUtils.isCollectionEmpty(pickUpCallbackPhones)) {
            return;
        }
        String pickUpCallbackPhone = pickUpCallbackPhones.get(position);
        if (TextUtils.isEmpty(pickUpCallbackPhone)) {
            return;
        }
        String call = AppUtils.getStringRes(R.string.common_dialog_call);
        // Normalises the label's case, for example "CALL" becomes "Call"; labels of one character
        // are left unchanged.
        if (!TextUtils.isEmpty(call) && call.length() > 1) {
            call = call.substring(0, 1).toUpperCase() + call.substring(1).toLowerCase();
        }
        // The message is padded with blank lines around the label and number; confirming dials the
        // number through IntentUtils.
        showAlertDialog(null,
            "\n" + call + "  " + pickUpCallbackPhone + "\n\n",
            AppUtils.getStringRes(R.string.common_dialog_call),
            (dialog, which) -> IntentUtils.dial(this, pickUpCallbackPhone),
            AppUtils.getStringRes(R.string.common_dialog_cancel), null, true);

    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onDeleted() {
        // The tip, reload and delivered notice all depend on the fragment, so nothing shows when
        // it is absent.
        if (detailFragment != null) {
            showSnackbar(AppUtils.getStringRes(R.string.shipment_list_item_delivery_tip));
            detailFragment.reload();
            detailFragment.onDelivered();
        }
    }

    @Override
    public boolean isFromHistory() {
        return TextUtils.equals(jumpSource, "JUMP_FROM_HISTORY");
    }

    /**
     * A non-empty title goes into the custom titleView and the toolbar's own title is cleared so
     * the text doesn't appear twice. An empty title falls back to the default name on the toolbar.
     */
    @Override
    public void updateTitle(String title) {
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(R.string.shipment_detail_name);
            titleView.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data is forwarded, and the fragment decides what to do by
        // request code.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                if (detailFragment != null) {
                    detailFragment.handleResult(requestCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the same exit path as toolbar navigation.
        super.onBackPressed();
        exitToHome(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Screens opened from history get no menu. A deep link gets none until the fragment is
        // ready; returning false defers it.
        if (!isFromHistory()) {
            if (IntentHelper.isDeepLink(getIntent())) {
                if (detailFragment != null) {
                    if (!detailFragment.isReady()) {
                        return false;
                    }
                }
            }
            getMenuInflater().inflate(R.menu.shipment_detail_menu, menu);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the dialogs here keeps them from staying attached to a destroyed window.
        super.onDestroy();
        if (deleteDialog != null) {
            deleteDialog.cancel();
        }
        if (markDeliveredDialog != null) {
            markDeliveredDialog.cancel();
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        // Every branch returns true, including unknown ids, so all selections are treated as
        // consumed here.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.tracking_detail_menu_share:
                if (detailFragment != null) {
                    detailFragment.share();
                }
                return true;
            case R.id.tracking_detail_menu_edit_title:
                if (!TextUtils.isEmpty(trackingId) && detailFragment != null) {
                    // The two numeric arguments differ between this branch and the edit branch
                    // below; they are passed through to the fragment unchanged.
                    detailFragment.editTracking(trackingId, 2, 2);
                }
                return true;
            case R.id.tracking_detail_menu_edit:
                if (!TextUtils.isEmpty(trackingId) && detailFragment != null) {
                    detailFragment.editTracking(trackingId, 1, 1);
                }
                // The analytics event name is the menu item's resource id turned into a string.
                AnalyticsTracker.INSTANCE.logEvent(String.valueOf(R.id.tracking_detail_menu_edit));
                return true;
            case R.id.tracking_detail_menu_delete:
                // Analytics is logged even when no dialog opens because trackingId is empty.
                if (!TextUtils.isEmpty(trackingId)) {
                   showDeleteDialog(trackingId);
                }
                AnalyticsTracker.INSTANCE.logEvent(String.valueOf(R.id.tracking_detail_menu_delete));
                return true;
            case R.id.tracking_detail_menu_mark_as_delivered:
                if (!TextUtils.isEmpty(trackingId)) {
                    showMarkDeliveredDialog(trackingId);
                }
                AnalyticsTracker.INSTANCE.logEvent(String.valueOf(R.id.tracking_detail_menu_mark_as_delivered));
                return true;
            default:
                break;
        }
        return true;
    }

    /**
     * Returns true without changes; visibility is handled by updateMenuItems instead.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void setProgressBarVisible(boolean visible) {
        // Uses the blocking progress dialog, which is separate from the inline progressBar handled
        // by updateProgress.
        if(visible){
            showProgressDialog(false);
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public void updateProgress(boolean state) {
        // Sequence example: true shows the bar, false hides it and sets the latch, and any later
        // true is ignored.
        if(progressHidden){
            return;
        }

        if(state){
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressHidden = true;
            progressBar.setVisibility(View.GONE);
        }
    }
}
