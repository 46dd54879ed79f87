/*
 * Drives the shipment tracking detail screen. onCreateView inflates a fixed layout into a
 * MainPanelBinding, and onViewCreated wraps that binding in a TrackingDetailViewHelper that most
 * view callbacks below change. The presenter from createPresenter, cast everywhere to
 * AbsTrackingDetailPresenter, holds the data: it receives the arguments in onViewCreated, and the
 * last step there is loadData, after which it calls back into the TrackingDetailView methods here
 * to show placeholders, list sections, the map panel or a web detail. Six adapters are joined in
 * one ConcatAdapter on a single RecyclerView, and each is fed by its own view method. bindDetail
 * switches between two modes that exclude each other: the sliding panel with map and list, or a
 * child WebsiteTrackingDetailFragment shown in a frame.
 */
package app.review.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BannerBinding;
import app.ui.binding.FrameRelativeBinding;
import app.ui.binding.ImageRelativeBinding;
import app.ui.binding.MainPanelBinding;
import app.ui.binding.RatingPanelBinding;
import app.ui.binding.RecyclerPanelBinding;
import app.ui.binding.ShimmerBinding;
import app.ui.binding.ShimmerCardBinding;
import app.ui.binding.TrackingDetailBinding;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.common.widget.CommonRatingBar;
import com.normebex.common.widget.FixLinearLayoutManager;
import com.normebex.common.widget.RoundFrameLayout;
import com.normebex.common.widget.slide.SlidingUpPanelLayout;
import com.normebex.shopper.views.feedback.FeedbackActivity;
import com.normebex.shopper.views.feedback.entity.FeedbackEntity;
import com.normebex.shopper.views.shipment.courier.CourierContactActivity;
import com.normebex.shopper.views.shipment.detail.contract.ITrackingDetailContract;
import com.normebex.shopper.views.shipment.detail.model.TrackingAddArgs;
import com.normebex.shopper.views.shipment.detail.order.OrderDetailsActivity;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailPresenter;
import com.normebex.shopper.views.shipment.detail.widget.TrackingTitleTextView;
import com.normebex.shopper.views.shipment.email.OriginalEmailActivity;
import com.normebex.shopper.views.shipment.helper.TrackingDetailViewHelper;
import com.normebex.shopper.views.tracking.TrackingAddActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import app.account.state.EmailActionListener;
import app.account.state.EmailSyncManager;
import app.account.view.settings.EmailGrantDialogFragment;
import app.activity.util.ShipmentHelper;
import app.analytics.EventPayloadSource;
import app.analytics.EventTracker;
import app.core2.AppUtils;
import app.model.TrackingRequest;
import app.feed.detail.ClickableLinkSpan;
import app.feed.detail.PeekHeightRunnable;
import app.feed.detail.FeedMapper;
import app.feed.detail.WebLinkClickListener;
import app.log.Logger;
import app.shipment.detail.adapter.BrandEntity;
import app.shipment.detail.adapter.CheckPointEntity;
import app.shipment.detail.adapter.CourierAndNumberAdapter;
import app.shipment.detail.adapter.DetailSpacerAdapter;
import app.shipment.detail.adapter.GeoEntity;
import app.shipment.detail.adapter.OrderDetailAdapter;
import app.shipment.detail.adapter.SpaceViewEntity;
import app.shipment.detail.adapter.SuggestItemAdapter;
import app.shipment.detail.adapter.SuggestItemEntity;
import app.shipment.detail.adapter.TrackingDetailAdapter;
import app.shipment.detail.adapter.TrackingDetailAdapter2;
import app.shipment.detail.adapter.TrackingDetailItem;
import app.shipment.detail.model.ItemIndexMatcher;
import app.shipment.detail.model.ShipmentPanelViewModel;
import app.shipment.detail.state.CourierInfo;
import app.shipment.detail.state.ShareInfo;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;
import app.shipment.detail.view.TrackingDetailView;
import app.shipment.list.EmailSyncDataEntity;
import app.shipment.list.OrderEntity;
import app.shipment.list.ShipmentItemEntity;
import app.tracking.TrackingStatusMap;
import app.tracking.add.source.AddTrackingSource;
import app.tracking.category.TrackingCategory;
import app.ui.fragment.base.BaseMvpFragment;
import app.util2.ViewUtils;
import app.util2.DeviceUtils;
import app.util.helper.AppHelper;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Acts as the presenter's view, as the source of analytics parameters through getEventParams, and
 * as the callback that viewHelper reaches back into. viewBinding exists only after onCreateView
 * returns, and viewHelper only after onViewCreated has run. View callbacks that dereference them
 * without a null check therefore need the view to exist first.
 */
public class TrackingDetailFragment extends BaseMvpFragment implements TrackingDetailView, EventPayloadSource, TrackingDetailViewHelper.ViewHelperCallback {

    public static final int DEFAULT_ID;
    /**
     * The six adapter fields are created in onViewCreated and joined in one ConcatAdapter in this
     * order: orderAdapter, detailAdapter, statusAdapter, suggestionAdapter, checkPointAdapter,
     * ratingAdapter. Their sections appear on screen in that order. They are null before
     * onViewCreated, so the feeders that check for null simply skip their update until then.
     * detailAdapter holds the tracking rows that updateDiff and updateAdditional set, and the
     * translate handlers relabel one of its rows.
     */
    public TrackingDetailAdapter2 detailAdapter;
    /**
     * First section of the list, filled by showSuggestions.
     */
    public TrackingDetailAdapter orderAdapter;
    /**
     * Fourth section, filled by updateItems.
     */
    public CourierAndNumberAdapter suggestionAdapter;
    /**
     * Third section, filled by showCouriers and emptied by clearSuggestions and showNetworkError.
     */
    public SuggestItemAdapter statusAdapter;
    /**
     * Fifth section, filled by showPickup, which replaces its items in place and then redraws the
     * whole adapter.
     */
    public OrderDetailAdapter checkPointAdapter;
    /**
     * Last section. updateAdditional resubmits a single 96dp spacer row to it, so the list ends
     * with blank space after every other section.
     */
    public DetailSpacerAdapter ratingAdapter;
    /**
     * The attaching context when it implements TrackingDetailHost, otherwise null. setEditable and
     * isActive both allow for null: the first then does nothing, and the second returns false.
     */
    public TrackingDetailHost hostCallback;
    /**
     * Root binding that onCreateView assigns only when every required view was found. The panel,
     * frame, header and notify views are all reached through it or through the helper built from
     * it.
     */
    public MainPanelBinding viewBinding;
    /**
     * Created in onViewCreated from viewBinding. It carries the panel flags panelExpanded and
     * reviewShown, the panel heights computed in showEventList, and the menu labels that
     * showDetail builds.
     */
    public TrackingDetailViewHelper viewHelper;
    /**
     * Registered in the field initializer, so registration happens while the fragment instance is
     * constructed, which the Activity Result API requires before the fragment is created. Results
     * go to an EditResultCallback that holds this fragment.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new EditResultCallback(this));

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Static, so a caller that holds only the fragment can open the order details screen; the feed
     * id, tracking id and email sync data all come from that fragment's presenter. Nothing starts
     * unless the feed id is non-empty and the order is either null or reports hasIdentity(). A
     * null order therefore still opens the screen, carrying only the brand and ids. Example: a
     * feed id of "" returns silently, while feed id "f1" with a null order starts the activity.
     */
    public static void openOrderDetails(TrackingDetailFragment fragment, OrderEntity order, BrandEntity brand) {
        OrderDetailsActivity.Companion companion = OrderDetailsActivity.Companion;
        Activity activity = fragment.requireActivity();
        String feedId = ((ITrackingDetailContract.AbsTrackingDetailPresenter) fragment.presenter).getFeedId();
        String trackingId = ((ITrackingDetailContract.AbsTrackingDetailPresenter) fragment.presenter).getTrackingId();
        EmailSyncDataEntity emailSyncDataEntity = ((ITrackingDetailContract.AbsTrackingDetailPresenter) fragment.presenter).getEmailSyncData();
        if (activity != null && (feedId != null && feedId.length() != 0) && (order == null || order.hasIdentity())) {
            // The entity extras go through Intent.putExtra overloads, so OrderEntity, BrandEntity
            // and EmailSyncDataEntity have to be Parcelable or Serializable for this to compile.
            // The tracking id may be null and is put as is.
            Intent intent = new Intent(activity, OrderDetailsActivity.class);
            intent.putExtra("key_feed_id", feedId);
            intent.putExtra("key_tracking_id", trackingId);
            intent.putExtra("key_order_entity", order);
            intent.putExtra("key_brand_entity", brand);
            intent.putExtra("key_email_sync_data_entity", emailSyncDataEntity);
            activity.startActivity(intent);
        }
    }

    /**
     * Reports a page view through the presenter. onVisibilityChanged calls this each time the
     * fragment becomes shown, unless one of its two bottom sheets is open.
     */
    public void attachView() {
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).reportPageView(this);
    }

    /**
     * Passes the new tracking rows and courier info straight to the presenter; the fragment keeps
     * no copy of either.
     */
    public void updateTrackingInfo(List<TrackingDetailItem> list, CourierInfo courierInfo) {
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).updateTrackingInfo(list, courierInfo);
    }

    /**
     * Opens the add/edit tracking screen, prefilled from the presenter's TrackingAddArgs and
     * tagged as an edit jump with the given source. It does nothing when there is no activity,
     * when the presenter has no args, or when the args carry an empty tracking number. Because the
     * activity starts it with startActivityForResult, the result goes to the activity's
     * onActivityResult under requestCode, not to activityLauncher.
     */
    public final void openTrackingEdit(AddTrackingSource source, int requestCode) {
        ComponentActivity activity = getActivity();
        TrackingAddArgs args = ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getTrackingAddArgs();
        if (activity != null && args != null && !TextUtils.isEmpty(args.trackingNumber)) {
            Intent intent = new Intent(activity, TrackingAddActivity.class);
            intent.putExtra("tracking_add_args", args);
            intent.putExtra("tracking_add_scene_enum", source);
            intent.putExtra("jump_source", "JUMP_FROM_EDIT_SHIPMENT");
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Swaps between the in-content notify banner and the notify bar. With true the banner is shown
     * and the helper's hide animation starts. With false the banner is removed and the bar is
     * shown, and a PeekHeightRunnable built with the helper is posted to the bar, so it runs from
     * the message queue after this visibility change rather than inside it.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        TrackingDetailViewHelper helper = viewHelper;
        ShipmentHelper.setVisibleOrGone(helper.binding.contentBinding.notifyBinding.root, isRefreshing);
        if (isRefreshing) {
            helper.startHideAnimation();
        } else {
            ShipmentHelper.setVisibleOrGone(helper.binding.notifyBarBinding.root, true);
            helper.binding.notifyBarBinding.root.post(new PeekHeightRunnable(helper));
        }
        // The impression is sent on both branches. It is keyed by the banner's resource id as a
        // string and carries the presenter's current feed id, tracking id, tracking status and
        // courier slug at the moment of the call.
        EventTracker.INSTANCE.trackImpression(String.valueOf(R.id.tracking_detail_notify_rl),
                ShipmentHelper.buildTrackingMap(((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getFeedId(),
                        ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getTrackingId(),
                        ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getTrackingStatus(),
                        ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getCourierSlug()));
    }

    /**
     * Builds an EmailGrantDialogFragment with the address and platform as string arguments and
     * shows it in the parent fragment manager under a fixed tag. The dialog object is new on each
     * call, so the isAdded and isVisible checks pass every time and the listener is attached
     * before show. Both outcomes in the listener first hide the progress dialog through
     * setProgressBarVisible(false), then act only when the presenter still has email sync data.
     */
    public final void showEmailGrantDialog(String emailAddress, String platform) {
        EmailGrantDialogFragment dialog = new EmailGrantDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("email_address", emailAddress);
        bundle.putString("email_platform", platform);
        dialog.setArguments(bundle);
        // Not cancelable, so back presses and outside touches do not dismiss it, and the listener
        // callbacks are how the dialog's outcome reaches this fragment.
        dialog.setCancelable(false);
        if (!dialog.isAdded() && !dialog.isVisible()) {
            dialog.setDialogListener(new EmailGrantDialogFragment.DialogListener() {
                @Override
                public void onFailed(int code) {
                    TrackingDetailFragment.this.setProgressBarVisible(false);
                    EmailSyncDataEntity syncData = ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getEmailSyncData();
                    if (syncData != null) {
                        String email = syncData.getEmailAddress();
                        String syncPlatform = syncData.getEmailPlatform();
                        if (code == 40900) {
                            // The manager comes from its SingletonHolder, so the same
                            // EmailSyncManager instance is used for the dialog and for the
                            // listener that handles its actions.
                            EmailSyncManager manager = EmailSyncManager.SingletonHolder.INSTANCE;
                            FragmentActivity activity = TrackingDetailFragment.this.requireActivity();
                            manager.showDuplicateAuthDialog(activity, new EmailActionListener(manager, activity, email));
                        } else if (code == 42260) {
                            showToast(getResources().getString(R.string.grant_not_expectation_tips, email));
                        } else {
                            EmailSyncManager.SingletonHolder.INSTANCE.showReauthorizeDialog(TrackingDetailFragment.this.requireActivity(), email, syncPlatform);
                        }
                    }
                }

                // On success with sync data present, the presenter is told of the grant first. The
                // TrackingRequest for the new email id is then published sticky, after any earlier
                // sticky TrackingRequest is removed, so a subscriber that registers later still
                // receives it. Last, the original email screen opens for the current feed id with
                // the new email id and the stored platform. Without sync data only the progress
                // dialog is hidden.
                @Override
                public void onSuccess(String emailId, String source) {
                    TrackingDetailFragment.this.setProgressBarVisible(false);
                    EmailSyncDataEntity syncData = ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getEmailSyncData();
                    if (syncData != null) {
                        ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).onEmailGranted();
                        EventBus.getDefault().removeStickyEvent(TrackingRequest.class);
                        EventBus.getDefault().postSticky(new TrackingRequest(emailId));
                        OriginalEmailActivity.start(TrackingDetailFragment.this.context,
                                ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getFeedId(), emailId, syncData.getEmailPlatform());
                    }
                }
            });
            // Shown through the parent fragment manager, not the child one, so
            // onVisibilityChanged's child-manager lookups never see this dialog.
            dialog.show(getParentFragmentManager(), "EmailGrantRouterDialogFragment");
        }
    }

    /**
     * Switches to the native panel mode. Review is turned off in the presenter, any added website
     * detail fragment is hidden, and the web frame gives way to the sliding panel. The website
     * fragment is hidden rather than removed, so it stays in the child manager and
     * showShipmentDetail can show and reload the same instance later.
     */
    public final void showPanelView() {
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).setReviewEnabled(false);
        FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = findShipmentFragment();
        if (fragment != null && fragment.isAdded()) {
            fragmentTransaction.hide(fragment);
        }

        // With no website fragment the transaction holds no operation, and nothing is committed in
        // that case.
        if (!fragmentTransaction.isEmpty()) {
            fragmentTransaction.commit();
        }

        // GONE frees the frame's space. showShipmentDetail hides the panel with INVISIBLE instead,
        // which keeps the panel's size in the layout.
        viewBinding.frameLayout.setVisibility(View.GONE);
        viewBinding.slidingPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Restarts the tracking load: the detail adapter is flagged as loading and the presenter
     * refreshes. Both steps are skipped while the host reports that it is handling back. With no
     * host attached isActive returns false, so the refresh goes ahead. Within this class it is
     * reached from showNetworkError and onMarkedDelivered.
     */
    public void refreshDetail() {
        if (isActive()) {
            return;
        }
        if (detailAdapter != null) {
            detailAdapter.isLoading = true;
        }

        ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).refreshTracking();
    }

    /**
     * Ends the loading look that showAction set up. It clears panelExpanded and restores panel
     * touch to the last value setPanelTouchEnabled stored in reviewShown. Both shimmers are
     * stopped and hidden, and the list and header content are shown again. Both header icons are
     * enabled again, undoing showAction. showEmptyState reaches the same steps after dismissing
     * the loading dialog.
     */
    @Override
    public void showLoading() {
        TrackingDetailViewHelper helper = viewHelper;
        boolean canShare = ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).canShare();
        ShareInfo shareInfo = ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getShareInfo();
        helper.panelExpanded = false;
        helper.binding.slidingPanel.setTouchEnabled(helper.reviewShown);
        ShimmerFrameLayout shimmerLayout = helper.binding.detailBinding.shimmerBinding.root;
        shimmerLayout.stopShimmer();
        ShipmentHelper.setVisibleOrGone(shimmerLayout, false);
        ShipmentHelper.setVisibleOrGone(helper.binding.statusBinding.shimmerBinding.root, false);
        ShipmentHelper.setVisibleOrGone(helper.binding.detailBinding.recyclerView, true);
        ShipmentHelper.setVisibleOrInvisible(helper.binding.statusBinding.contentContainer, true);
        // The share icon needs all three conditions. Example: canShare true with a null ShareInfo
        // hides it, and canShare true with a ShareInfo whose shareUrl is "" hides it too. Only a
        // non-empty shareUrl together with canShare shows it.
        boolean shareVisible = canShare && shareInfo != null && !TextUtils.isEmpty(shareInfo.shareUrl);
        ShipmentHelper.setVisibleOrGone(helper.binding.statusBinding.firstIcon, shareVisible);
        helper.binding.statusBinding.secondIcon.setEnabled(true);
        helper.binding.statusBinding.firstIcon.setEnabled(true);
    }

    /**
     * Opens the courier contact screen only when the courier has both a non-empty slug and a
     * non-empty name; otherwise nothing happens. countryIso3 is passed through unchecked.
     * requireContext throws if the fragment is not attached, so this must run while attached.
     */
    @Override
    public void showCourierLink(CourierInfo courierInfo, String countryIso3) {
        Context context = requireContext();
        String slug = courierInfo.slug;
        String name = courierInfo.name;
        int defaultIndex = CourierContactActivity.DEFAULT_INDEX;
        if ((slug != null && slug.length() != 0) && (name != null && name.length() != 0)) {
            Intent intent = new Intent(context, CourierContactActivity.class).putExtra("slug", slug).putExtra("name", name)
                    .putExtra("countryIso3", countryIso3);
            context.startActivity(intent);
        }
    }

    /**
     * Stores the wanted touch state in reviewShown even while a loading placeholder is up, so
     * showLoading can restore it later. The panel's own touch only changes while panelExpanded is
     * false. setSwipeEnabled then moves the panel in every case: true anchors it and false expands
     * it. Example: during a showAction placeholder, a call with true stores the flag and anchors
     * the panel but leaves touch off until showLoading.
     */
    public final void setPanelTouchEnabled(boolean isEnable) {
        TrackingDetailViewHelper helper = viewHelper;
        helper.reviewShown = isEnable;
        if (!helper.panelExpanded) {
            helper.binding.slidingPanel.setTouchEnabled(isEnable);
        }

        setSwipeEnabled(isEnable);
    }

    /**
     * Lays out the map area and the panel for a new set of checkpoints. It then updates the
     * existing map fragment or adds a new one, and last sets up the review and report controls.
     * hasMapData is true when FeedMapper finds a tracking id on any checkpoint. The anchor point
     * is updated before computePanelTopPosition reads it, so the map geometry follows the new
     * anchor.
     */
    @Override
    public void showEventList(boolean hasCheckpoints, List<CheckPointEntity> checkPoints, ShipmentDetailHeaderEntity detail) {
        TrackingDetailViewHelper helper = viewHelper;
        FeedMapper mapHelper = FeedMapper.INSTANCE;
        boolean hasMapData = mapHelper.hasAnyTrackingId(checkPoints);
        helper.updateAnchorPoint(hasMapData);
        int screenHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
        int minPanelHeight = (int) AppUtils.getDimensionValue(R.dimen.dp_136);
        SlidingUpPanelLayout slidingPanel = helper.binding.slidingPanel;
        int anchorTop = slidingPanel.computePanelTopPosition(slidingPanel.anchorPoint);
        float topOffset = com.blankj.utilcode.util.BarUtils.getStatusBarHeight() + anchorTop;
        // mapTop is the status bar height plus the anchored panel top plus 42dp. Example at 3px
        // per dp with a 2400px screen, a 72px status bar and an anchored top of 800px: mapTop is
        // 126 + 72 + 800 = 998, middlePanelHeight is 2400 - 998 = 1402, and minPanelHeight is 408.
        int mapTop = (int) (AppUtils.getDimensionValue(R.dimen.dp_42) + topOffset);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.binding.contentBinding.mapContainer.getLayoutParams();
        helper.middlePanelHeight = screenHeight - mapTop;
        helper.minPanelHeight = minPanelHeight;
        // Without a tracking id on any checkpoint, the map container ends 10dp below mapTop (30 +
        // 998 = 1028px in the example). Otherwise it is the screen height minus minPanelHeight
        // (2400 - 408 = 1992px).
        if (!hasMapData) {
            layoutParams.height = (int) (AppUtils.getDimensionValue(R.dimen.dp_10) + mapTop);
        } else {
            layoutParams.height = screenHeight - minPanelHeight;
        }
        helper.binding.contentBinding.mapContainer.setLayoutParams(layoutParams);
        boolean collapsible = mapHelper.hasAnyTrackingId(checkPoints);
        // The same hasAnyTrackingId test decides the lowest state the panel may reach: COLLAPSED
        // when a checkpoint has a tracking id, otherwise ANCHORED.
        helper.binding.slidingPanel.setMinimumState(collapsible ? SlidingUpPanelLayout.PanelState.COLLAPSED : SlidingUpPanelLayout.PanelState.ANCHORED);
        // With checkpoints, panel touch is turned on if it is off, which also anchors the panel
        // through setSwipeEnabled, and the map fragment receives the data. Without them the panel
        // is locked and expanded.
        if (hasCheckpoints) {
            if (!viewBinding.slidingPanel.isTouchEnabled()) {
                setPanelTouchEnabled(true);
            }
            // The map fragment is found by the same tag it is added under further down. An
            // existing instance is updated in place through its ViewModel instead of being
            // replaced, and a flag on that ViewModel reports whether the data changed.
            Fragment fragment = getChildFragmentManager().findFragmentByTag("tag_tracking_map_fragment");
            if (fragment != null && fragment.isAdded()) {
                TrackingMapFragment mapFragment = (TrackingMapFragment) fragment;
                String feedId = ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getFeedId();
                String trackingId = ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getTrackingId();
                // The tracking and order statuses are null when the header has no shipment item or
                // no order. These nulls reach both the ViewModel and the new-fragment Bundle.
                String trackingStatus = detail.shipmentItemEntity == null ? null : detail.shipmentItemEntity.getCheckPointStatus();
                String orderStatus = detail.orderEntity == null ? null : detail.orderEntity.getOrderStatus();
                // Copied into a new ArrayList, so the ViewModel and saved state get their own list
                // object and not the caller's.
                ArrayList checkPointList = new ArrayList<>(checkPoints);
                Logger.logValueD("tracking-map", "updateCheckPointListAndStatus");
                ShipmentPanelViewModel viewModel = mapFragment.getViewModel();
                // The previous values are read before any setter runs, because the comparison
                // below needs them.
                String oldFeedId = viewModel.getFeedId();
                String oldTrackingId = viewModel.getTrackingId();
                String oldTrackingStatus = viewModel.getTrackingStatus();
                String oldOrderStatus = viewModel.getOrderStatus();
                Iterable oldCheckPoints = viewModel.getGeoList();
                // Null ids become empty strings in the ViewModel, while the statuses are stored as
                // given, null included. Example: a null feed id before and after compares as ""
                // against "" and counts as unchanged.
                viewModel.setFeedId(feedId == null ? "" : feedId);
                viewModel.setTrackingId(trackingId == null ? "" : trackingId);
                viewModel.setTrackingStatus(trackingStatus);
                viewModel.setOrderStatus(orderStatus);
                viewModel.setGeoList(checkPointList);
                // The same values go into the SavedStateHandle under the same keys that the
                // new-fragment Bundle uses, so a recreated ViewModel can read the current data
                // back.
                androidx.lifecycle.SavedStateHandle savedState = viewModel.getSavedState();
                savedState.set("geoList", checkPointList);
                savedState.set("feed_id", feedId == null ? "" : feedId);
                savedState.set("tracking_id", trackingId == null ? "" : trackingId);
                savedState.set("tracking_status", trackingStatus);
                savedState.set("order_status", orderStatus);
                Logger.logValueD("tracking-map", "vm updateCheckPointListAndStatus");
                // The flag is set on every call, and MutableLiveData.setValue notifies active
                // observers even when the value is false or the same as before.
                androidx.lifecycle.MutableLiveData<Boolean> mapChanged = viewModel.getFlagLiveData();
                boolean changed;
                // The map is only left untouched when ids, statuses and located checkpoints all match the previous data.
                if (Objects.equals(viewModel.getFeedId(), oldFeedId) && Objects.equals(viewModel.getTrackingId(), oldTrackingId)
                        && Objects.equals(viewModel.getTrackingStatus(), oldTrackingStatus) && Objects.equals(viewModel.getOrderStatus(), oldOrderStatus)) {
                    // Only checkpoints that pass FeedMapper.HAS_TRACKING_ID count, and their
                    // geoEntity values are compared in order. Example: old located [A, B] and new
                    // [A, C] have the same size, the matcher rejects index 1 and changed is true.
                    // Old [A, B] and new [A, B, D] differ in size, so changed is true without any
                    // matching.
                    kotlin.jvm.functions.Function1 oldFilter = FeedMapper.HAS_TRACKING_ID;
                    ArrayList oldFiltered = new ArrayList<>();
                    for (Object item : oldCheckPoints) {
                        if ((Boolean) oldFilter.invoke(item)) {
                            oldFiltered.add(item);
                        }
                    }
                    ArrayList oldLocations = new ArrayList<>(oldFiltered.size());
                    for (CheckPointEntity entity : (ArrayList<CheckPointEntity>) oldFiltered) {
                        oldLocations.add(entity.geoEntity);
                    }
                    // The new list is read back from the ViewModel after setGeoList, so the
                    // comparison uses exactly what the ViewModel now holds.
                    Iterable newCheckPoints = viewModel.getGeoList();
                    kotlin.jvm.functions.Function1 newFilter = FeedMapper.HAS_TRACKING_ID;
                    ArrayList newFiltered = new ArrayList<>();
                    for (Object item : newCheckPoints) {
                        if ((Boolean) newFilter.invoke(item)) {
                            newFiltered.add(item);
                        }
                    }
                    ArrayList<GeoEntity> newLocations = new ArrayList<>(newFiltered.size());
                    for (CheckPointEntity entity : (ArrayList<CheckPointEntity>) newFiltered) {
                        newLocations.add(entity.geoEntity);
                    }
                    if (oldLocations.size() == newLocations.size()) {
                        // The matcher is built over the new locations and is asked, index by
                        // index, about each old location at the same index.
                        ItemIndexMatcher matcher = new ItemIndexMatcher(newLocations);
                        int allMatch = 1;
                        // If the lists are empty, allMatch stays 1 and the map counts as
                        // unchanged. This covers two lists with no located checkpoints. The first
                        // false element ends the scan.
                        for (int i = 0; i < oldLocations.size(); i++) {
                            if (!matcher.invoke(i, (GeoEntity) oldLocations.get(i))) {
                                allMatch = 0;
                                break;
                            }
                        }
                        // allMatch is an int used as a boolean: 1 until the first mismatch, then
                        // 0.
                        if (allMatch != 0) {
                            changed = false;
                        } else {
                            changed = true;
                        }
                    } else {
                        changed = true;
                    }
                } else {
                    changed = true;
                }
                mapChanged.setValue(changed);
            } else {
                // With no map fragment yet, a new one is created with the checkpoints, ids,
                // statuses and both panel heights in its arguments. It is added to the map
                // container under the tag looked up above. Unlike the update path, null ids go
                // into the Bundle as null rather than "". The heights come from viewHelper, which
                // this method filled a few steps earlier.
                String feedId = ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getFeedId();
                String trackingId = ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getTrackingId();
                String trackingStatus = detail.shipmentItemEntity == null ? null : detail.shipmentItemEntity.getCheckPointStatus();
                String orderStatus = detail.orderEntity == null ? null : detail.orderEntity.getOrderStatus();
                TrackingDetailViewHelper currentHelper = viewHelper;
                int minHeight = currentHelper.minPanelHeight;
                int middleHeight = currentHelper.middlePanelHeight;
                // ArrayList is Serializable, which putSerializable needs; the incoming List type
                // does not guarantee that.
                ArrayList checkPointList = new ArrayList<>(checkPoints);
                Fragment mapFragment = new TrackingMapFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("geoList", checkPointList);
                bundle.putString("feed_id", feedId);
                bundle.putString("tracking_id", trackingId);
                bundle.putString("tracking_status", trackingStatus);
                bundle.putString("order_status", orderStatus);
                // minPanelHeight travels under the key mix_panel_height, and middlePanelHeight
                // under middle_panel_height.
                bundle.putInt("mix_panel_height", minHeight);
                bundle.putInt("middle_panel_height", middleHeight);
                mapFragment.setArguments(bundle);
                AppHelper.addFragment(getChildFragmentManager(), mapFragment, R.id.map_container_rl, "tag_tracking_map_fragment");
            }
        } else {
            // Without checkpoints, setPanelTouchEnabled(false) locks and expands the panel and
            // records false in reviewShown.
            setPanelTouchEnabled(false);
        }
        TrackingDetailViewHelper currentHelper = viewHelper;
        // When reviews are allowed, the floating container and the floating report button are
        // shown and the in-list report row is made INVISIBLE; otherwise it is the reverse.
        // INVISIBLE keeps each hidden view's space. The review entry is then bound from the
        // presenter's review info in both cases.
        boolean reportFloating = ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).isReviewAllowed();
        ShipmentHelper.setVisibleOrInvisible(currentHelper.binding.floatingContainer, reportFloating);
        ShipmentHelper.setVisibleOrInvisible(currentHelper.binding.reportBinding.root, reportFloating);
        ShipmentHelper.setVisibleOrInvisible(currentHelper.binding.detailBinding.firstRelative, !reportFloating);
        viewHelper.bindReview(((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getReviewInfo());
    }

    /**
     * This works like refreshDetail, but it has no isActive guard.
     */
    public void setLoadingPlaceholder(String trackingNumber) {
        if (detailAdapter != null) {
            detailAdapter.isLoading = true;
        }

        ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).refreshTracking();
    }

    /**
     * Starts the feedback screen with the presenter's FeedbackEntity as an extra, then tells the
     * presenter about the report click. requireActivity throws if the fragment is detached, so the
     * click has to arrive while it is attached.
     */
    public final void openFeedback() {
        Context context = requireActivity();
        FeedbackEntity entity = ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getFeedbackEntity();
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("feedback_entity", entity);
        context.startActivity(intent);
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).onReportClick();
    }

    /**
     * Opens the review bottom sheet only when the presenter has a non-empty tracking id and review
     * info. The arguments carry the tapped rating and, under the key hadReviewed, whether a rating
     * already exists. The sheet goes into the child fragment manager under the tag
     * onVisibilityChanged looks for, so visibility changes send no page events while it is open.
     * The presenter hears of the click after show is requested.
     */
    public void openReviewSheet(int rating) {
        if (TextUtils.isEmpty(((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getTrackingId()) || ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getReviewInfo() == null) {
            return;
        }
        String feedId = ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getFeedId();
        String trackingId = ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getTrackingId();
        boolean hasReviewed = ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getReviewInfo().hasRating();
        ReviewDetailBottomSheet reviewSheet = new ReviewDetailBottomSheet();

        Bundle bundle = new Bundle();
        bundle.putString("feedId", feedId);
        bundle.putString("trackingId", trackingId);
        bundle.putInt("rating", rating);
        bundle.putBoolean("hadReviewed", hasReviewed);

        reviewSheet.setArguments(bundle);
        reviewSheet.show(getChildFragmentManager(), "ReviewDetailSheetFragment");
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).onReviewClick();
    }

    /**
     * Submits to orderAdapter, the first section; before onViewCreated the call is ignored.
     */
    @Override
    public void showSuggestions(List<ShipmentDetailHeaderEntity> items) {
        if (orderAdapter != null) {
            orderAdapter.submitList(items);
        }
    }

    /**
     * Switches to web detail mode for the header's shipment item, returning at once when there is
     * none. An added website fragment is shown and gets the new item in both its arguments and its
     * field, then reloads through loadPage(true). Otherwise a new one is added to the web
     * container under WebsiteTrackingDetailFragment.TAG, the tag that findShipmentFragment looks
     * up. After the commit the panel is locked, expanded and hidden, and the frame is shown.
     */
    public final void showShipmentDetail(ShipmentDetailHeaderEntity detail) {
        ShipmentItemEntity shipmentItem = detail.shipmentItemEntity;
        if (shipmentItem == null) {
            return;
        }
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).setReviewEnabled(true);
        FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        WebsiteTrackingDetailFragment fragment = findShipmentFragment();
        if (fragment != null && fragment.isAdded()) {
            fragmentTransaction.show(fragment);
            // Writing into the arguments as well as the field means a recreated fragment reads the
            // new item, not the one it was first created with.
            fragment.requireArguments().putSerializable("key_shipment", shipmentItem);
            fragment.shipmentItemEntity = shipmentItem;
            fragment.loadPage(true);
        } else {
            Fragment newFragment = new WebsiteTrackingDetailFragment();
            newFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("key_shipment", shipmentItem)));
            fragmentTransaction.add(R.id.tracking_detail_web_view_container, newFragment, WebsiteTrackingDetailFragment.TAG);
        }

        // Unlike showPanelView this commits without an isEmpty check, since either branch adds a
        // show or an add operation.
        fragmentTransaction.commit();
        // Locking first also stores false in reviewShown and expands the panel through
        // setSwipeEnabled, so a later switch back to the panel starts from that state until
        // showEventList turns touch on again.
        setPanelTouchEnabled(false);
        viewBinding.slidingPanel.setVisibility(View.INVISIBLE);
        viewBinding.frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Finds the first detail row whose view type is 4 and whose item is non-null, sets its button
     * label back to the execute-translation string, and redraws that row only. Positions here are
     * the adapter's own, and ConcatAdapter maps the notifyItemChanged call to the matching row of
     * the whole list. When no such row exists nothing changes. Only view type 4 counts, so rows of
     * other types are left alone.
     */
    public void onTranslationReverted() {
        TrackingDetailAdapter2 adapter = detailAdapter;
        for (int position = 0; position < adapter.displayedItems.size(); position++) {
            if (adapter.getItemViewType(position) == 4 && adapter.displayedItems.get(position) != null) {
                adapter.displayedItems.get(position).translateTextResId = R.string.tracking_detail_translate_execute;
                adapter.notifyItemChanged(position);
                break;
            }
        }
    }

    /**
     * Mirror of onTranslationReverted: the same first type-4 row gets the show-original label. The
     * loop breaks after the first match, so at most one row is relabelled.
     */
    public void onTranslated() {
        TrackingDetailAdapter2 adapter = detailAdapter;
        for (int position = 0; position < adapter.displayedItems.size(); position++) {
            if (adapter.getItemViewType(position) == 4 && adapter.displayedItems.get(position) != null) {
                adapter.displayedItems.get(position).translateTextResId = R.string.tracking_detail_translate_original;
                adapter.notifyItemChanged(position);
                break;
            }
        }
    }

    /**
     * Returns feed_id and tracking_id only when the feed id is non-empty; otherwise the map is
     * empty. tracking_id may be null here, which HashMap accepts. A new map is built on each call,
     * so callers can change it freely.
     */
    @Override
    public Map<String, Object> getEventParams() {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getFeedId())) {
            map.put("feed_id", ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getFeedId());
            map.put("tracking_id", ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getTrackingId());
        }

        return map;
    }

    /**
     * Submits to suggestionAdapter, the fourth section; before onViewCreated the call is ignored.
     */
    @Override
    public void updateItems(List<ShipmentDetailHeaderEntity> items) {
        if (suggestionAdapter != null) {
            suggestionAdapter.submitList(items);
        }
    }

    /**
     * Replaces the detail rows with details and passes null for the hint part, leaving the spacer
     * section alone. detailAdapter is used without a null check, so onViewCreated must have run
     * before this is called.
     */
    @Override
    public void updateDiff(List<TrackingDetailItem> hint, List<TrackingDetailItem> details) {
        detailAdapter.setItems(null, details);
    }

    /**
     * Turns the host's loading state off by way of setEditable(false).
     */
    @Override
    public void clearInput() {
        setEditable(false);
    }

    /**
     * Shows a short Snackbar on the root view, not a Toast. It needs viewBinding, so it can only
     * be used once the view exists.
     */
    @Override
    public void showToast(String text) {
        Snackbar.make(viewBinding.root, text, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Sets both the hint and the detail rows, then resubmits a one-element list holding a 96dp
     * spacer. A fresh one-element list is submitted each time, so the spacer section stays at one
     * row. Example: at 3px per dp the spacer is 288px high.
     */
    @Override
    public void updateAdditional(List<TrackingDetailItem> hint, List<TrackingDetailItem> details) {
        detailAdapter.setItems(hint, details);
        ArrayList<SpaceViewEntity> list = new ArrayList<>();
        SpaceViewEntity entity = new SpaceViewEntity();
        entity.setSpaceSize((int) AppUtils.getDimensionValue(R.dimen.dp_96));
        list.add(entity);
        ratingAdapter.submitList(list);
    }

    /**
     * Forwards the same boolean to the host's setLoading. Without a host the call does nothing.
     */
    @Override
    public void setEditable(boolean enable) {
        if (hostCallback != null) {
            hostCallback.setLoading(enable);
        }
    }

    /**
     * Chooses the display mode from the ordinal of the shipment's feed kind. Ordinal 0 shows the
     * native panel and ordinal 2 the web detail. Ordinal 1 shows the web detail only when the
     * website belongs to an order, and the panel otherwise. Any other ordinal leaves the current
     * mode, and a null shipment item returns at once. Because ordinals are used, reordering that
     * enum's constants changes which branch runs.
     */
    @Override
    public void bindDetail(ShipmentDetailHeaderEntity entity) {
        ShipmentItemEntity item = entity.shipmentItemEntity;
        if (item == null) {
            return;
        }
        switch (item.getFeedKindEnum().ordinal()) {
            case 1:
                if (item.isWebsiteBelongToOrder()) {
                    showShipmentDetail(entity);
                } else {
                    showPanelView();
                }
                break;
            case 2:
                showShipmentDetail(entity);
                break;
            case 0:
                showPanelView();
                break;
        }

    }

    /**
     * Submits to statusAdapter, the third section; clearSuggestions empties the same adapter.
     */
    @Override
    public void showCouriers(List<SuggestItemEntity> items) {
        if (statusAdapter != null) {
            statusAdapter.submitList(items);
        }
    }

    /**
     * Hides the in-content notify banner and runs the helper's hide animation. These are the steps
     * setRefreshing(true) takes, except that the banner ends up gone instead of shown.
     */
    @Override
    public void finishPage() {
        ShipmentHelper.setVisibleOrGone(viewBinding.contentBinding.notifyBinding.root, false);
        viewHelper.startHideAnimation();
    }

    /**
     * Fills the header from the shipment item, brand and order, and builds the overflow menu
     * labels. With no shipment item it does nothing. simpleMode is forced on for shipments that
     * are website- or order-linked, which hides the brand subtitle and the store icon whatever the
     * caller passed.
     */
    @Override
    public void showDetail(ShipmentDetailHeaderEntity detail, boolean simpleMode) {
        if (detail.shipmentItemEntity != null && detail.shipmentItemEntity.isWebsiteOrOrderLinked()) {
            simpleMode = true;
        }
        TrackingDetailViewHelper helper = viewHelper;
        Context context = requireContext();
        ShipmentItemEntity shipmentItem = detail.shipmentItemEntity;
        if (shipmentItem != null) {
            kotlin.Pair titlePair = shipmentItem.getTitleAndSubtitle();
            boolean firstEmpty = TextUtils.isEmpty((CharSequence) titlePair.getFirst());
            boolean delivered = false;
            // The title row shows when either half of the title pair is non-empty. setTitles
            // receives both halves even when they are empty or null.
            boolean titleVisible = !firstEmpty || !TextUtils.isEmpty((CharSequence) titlePair.getSecond());
            helper.binding.statusBinding.titleView.setTitles((String) titlePair.getFirst(), (String) titlePair.getSecond());
            ShipmentHelper.setVisibleOrGone(helper.binding.statusBinding.titleView, titleVisible);
            String subtitle = shipmentItem.brandDisplayText();
            boolean subtitleVisible;
            // The brand subtitle needs non-simple mode, non-empty text, and a shipment that is not
            // website tracking. Its text is set even when it stays hidden.
            if (!simpleMode && !TextUtils.isEmpty(subtitle) && !shipmentItem.isWebsiteTracking()) {
                subtitleVisible = true;
            } else {
                subtitleVisible = false;
            }
            helper.binding.statusBinding.subtitleView.setText(subtitle);
            ShipmentHelper.setVisibleOrGone(helper.binding.statusBinding.subtitleView, subtitleVisible);
            float textSize;
            if (subtitleVisible) {
                textSize = AppUtils.getDimensionValue(R.dimen.dp_14);
            } else {
                textSize = AppUtils.getDimensionValue(R.dimen.dp_20);
            }
            TrackingTitleTextView titleView = helper.binding.statusBinding.titleView;
            // The pixel unit matches the pixel value from
            // getDimensionValue. The title is set to dp_14 when a subtitle is shown and dp_20
            // otherwise.
            titleView.viewBinding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            titleView.viewBinding.actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Unit 0 is the value of TypedValue.COMPLEX_UNIT_PX, so the subtitle text gets the
            // same pixel size as the two lines above.
            titleView.viewBinding.subtitleText.setTextSize(0, textSize);
            // A non-empty shop picture on the order overrides the brand logo. Example: brand logo
            // "a" with shop picture "b" loads "b", and a missing brand with an empty shop picture
            // leaves the URL null.
            BrandEntity brand = detail.brandEntity;
            String storeUrl = null;
            String logoUrl;
            if (brand != null) {
                logoUrl = brand.getLogoUrl();
            } else {
                logoUrl = null;
            }
            OrderEntity order = detail.orderEntity;
            if (order != null && !TextUtils.isEmpty(order.getShopPicUrl())) {
                logoUrl = detail.orderEntity.getShopPicUrl();
            }
            // The store icon shows only in non-simple mode, only for a shipment that is not
            // website tracking, and only when there is a logo URL or an order with an identity.
            // The image is loaded into the view whether or not its container ends up visible.
            boolean storeVisible;
            if (simpleMode) {
                storeVisible = false;
            } else if (TextUtils.isEmpty(logoUrl) && (detail.orderEntity == null || !detail.orderEntity.hasIdentity())) {
                storeVisible = false;
            } else {
                storeVisible = !shipmentItem.isWebsiteTracking();
            }
            ImageView brandIconView = helper.binding.statusBinding.brandIconView;
            com.bumptech.glide.request.RequestOptions options = ShipmentHelper.getPlaceholderOptions(R.drawable.order_store_logo_ic).centerInside();
            ShipmentHelper.displayImageWithDefaults(brandIconView, logoUrl, options);
            // The shop-logo impression goes through helper.callback, which onViewCreated sets to
            // this fragment just before loadData. If showDetail runs before that assignment, the
            // impression is skipped.
            if (storeVisible) {
                TrackingDetailViewHelper.ViewHelperCallback callback = helper.callback;
                if (callback != null) {
                    ((ITrackingDetailContract.AbsTrackingDetailPresenter) ((TrackingDetailFragment) callback).presenter).onShopLogoImpression();
                }
            }
            ShipmentHelper.setVisibleOrGone(helper.binding.statusBinding.brandIconContainer, storeVisible);
            // The click target follows the same precedence as the logo: a non-empty order shop URL
            // replaces the brand website URL. It stays null when neither exists, and that null
            // still goes to the listener.
            BrandEntity currentBrand = detail.brandEntity;
            if (currentBrand != null) {
                storeUrl = currentBrand.getWebsiteUrl();
            }
            OrderEntity currentOrder = detail.orderEntity;
            if (currentOrder != null && !TextUtils.isEmpty(currentOrder.getShopUrl())) {
                storeUrl = detail.orderEntity.getShopUrl();
            }
            helper.binding.statusBinding.brandIconView.setOnClickListener(new WebLinkClickListener(helper, storeUrl, context));
            // pending is matched against the header's status text, and delivered against the
            // item's checkpoint status. Both comparisons ignore case, and with the literal as
            // receiver a null status gives false.
            boolean pending = "pending".equalsIgnoreCase(detail.getStatusText());
            ShipmentItemEntity currentItem = detail.shipmentItemEntity;
            if (currentItem != null) {
                delivered = "delivered".equalsIgnoreCase(currentItem.getCheckPointStatus());
            }
            // A fresh map and list are stored in helper.labels before addLabel fills them, so
            // labels from an earlier call are replaced. Example: a pending shipment that is not
            // delivered requests the pending-edit label, mark-as-delivered and delete. A delivered
            // shipment that is not pending requests edit and delete. The menu icon's visibility
            // follows whether the list ends up non-empty.
            HashMap map = new HashMap<>();
            ArrayList list = new ArrayList<>();
            helper.labels = new kotlin.Pair<>(map, list);
            if (!pending) {
                helper.addLabel(map, list, R.string.edit_title_text);
            } else {
                helper.addLabel(map, list, R.string.tacking_detail_pending_edit_shipment_text);
            }
            if (!delivered) {
                helper.addLabel(map, list, R.string.shipment_detail_menu_mark_as_delivered);
            }
            helper.addLabel(map, list, R.string.shipment_detail_menu_delete);
            ShipmentHelper.setVisibleOrGone(helper.binding.statusBinding.secondIcon, !AppUtils.isCollectionEmpty(list));
        }
    }

    /**
     * Opens the grant dialog for the address and platform, the same as onEmailPermissionNeeded.
     */
    @Override
    public void onEmailGrantNeeded(String address, String platform, String[] params) {
        showEmailGrantDialog(address, platform);
    }

    /**
     * Uses a system toast through ToastUtils, unlike showToast, which needs the fragment's view.
     */
    @Override
    public void showUpdateAppTip() {
        ToastUtils.showShort(R.string.email_update_app_tip);
    }

    /**
     * Finishes the hosting activity through the base class; onTrackingDeleted ends the same way.
     */
    @Override
    public void exitPage() {
        finishActivity();
    }

    /**
     * Shows the message, empties the statusAdapter section, and retries through refreshDetail. The
     * retry is skipped while the host is handling back.
     */
    @Override
    public void showNetworkError() {
        showToast(AppUtils.getStringRes(R.string.shipment_list_item_delivery_tip));
        clearSuggestions();
        refreshDetail();
    }

    /**
     * Opens the original email screen with the given ids. The grant success path also ends on this
     * screen, after it republishes the TrackingRequest.
     */
    @Override
    public void openOriginalEmail(String feedId, String emailId, String platform) {
        OriginalEmailActivity.start(context, feedId, emailId, platform);
    }

    /**
     * The host is taken from the attaching context only when that context implements
     * TrackingDetailHost. Otherwise the field keeps whatever it held before.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TrackingDetailHost) {
            hostCallback = (TrackingDetailHost) context;
        }
    }

    // Binds every required view by id; the first missing one is reported by its resource name.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager adds the returned root to the
        // container itself. The lookups below run in a fixed order, and each nested binding is
        // built as soon as its views are found, before the later lookups run.
        View rootView = inflater.inflate(R.layout.fragment_tracking_detail, container, false);

        // id always holds the resource id of the lookup being tried. When a lookup fails, the
        // matching else branch leaves it on that view and the final throw names it. Example: if
        // panel_up_review is missing, id is R.id.panel_up_review when the exception is built.
        int id = R.id.floating_container_ll;
        LinearLayout linearLayout = rootView.findViewById(id);
        if (linearLayout != null) {

            id = R.id.panel_up_report;
            View panelUpReport = rootView.findViewById(id);
            if (panelUpReport != null) {

                id = R.id.report_issue_iv;
                ImageView imageView = panelUpReport.findViewById(id);
                if (imageView != null) {

                    // panel_up_report is cast to RelativeLayout for its binding, so a different
                    // root type for that view in the layout would throw ClassCastException here
                    // instead of the missing-view exception.
                    ImageRelativeBinding imageRelativeBinding = new ImageRelativeBinding((RelativeLayout) panelUpReport, imageView);

                    id = R.id.panel_up_review;
                    View panelUpReview = rootView.findViewById(id);
                    if (panelUpReview != null) {

                        id = R.id.group_review_empty;
                        // The review views are searched inside panel_up_review rather than the
                        // whole root. That view is cast to ConstraintLayout for
                        // RatingPanelBinding.
                        Group groupReviewEmpty = panelUpReview.findViewById(id);
                        if (groupReviewEmpty != null) {

                            id = R.id.group_review_full;
                            Group groupReviewFull = panelUpReview.findViewById(id);
                            if (groupReviewFull != null) {

                                id = R.id.review_entrance_arrow_img;
                                ImageView reviewArrow = panelUpReview.findViewById(id);
                                if (reviewArrow != null) {

                                    id = R.id.review_entrance_empty_rb;
                                    CommonRatingBar reviewEmptyRb = panelUpReview.findViewById(id);
                                    if (reviewEmptyRb != null) {

                                        id = R.id.review_entrance_full_hint_tv;
                                        TextView reviewHintTextView = panelUpReview.findViewById(id);
                                        if (reviewHintTextView != null) {

                                            id = R.id.review_entrance_full_img;
                                            ImageView reviewFullImg = panelUpReview.findViewById(id);
                                            if (reviewFullImg != null) {

                                                id = R.id.review_entrance_full_score_tv;
                                                TextView reviewFullTextView = panelUpReview.findViewById(id);
                                                if (reviewFullTextView != null) {

                                                    id = R.id.review_entrance_hint_tv;
                                                    TextView reviewTextView = panelUpReview.findViewById(id);
                                                    if (reviewTextView != null) {

                                                        id = R.id.review_entrance_icon_img;
                                                        ImageView reviewImageView = panelUpReview.findViewById(id);
                                                        if (reviewImageView != null) {

                                                            RatingPanelBinding ratingPanelBinding = new RatingPanelBinding((ConstraintLayout) panelUpReview, groupReviewEmpty, groupReviewFull,
                                                                    reviewArrow, reviewEmptyRb, reviewHintTextView, reviewFullImg, reviewFullTextView, reviewTextView, reviewImageView);

                                                            id = R.id.slide_container_layout;
                                                            SlidingUpPanelLayout slidingUpPanelLayout = rootView.findViewById(id);
                                                            if (slidingUpPanelLayout != null) {

                                                                id = R.id.slide_content_container;
                                                                View slideContentContainer = rootView.findViewById(id);
                                                                if (slideContentContainer != null) {

                                                                    id = R.id.map_container_rl;
                                                                    // map_container_rl and the notify banner are
                                                                    // searched inside slide_content_container, which is
                                                                    // later cast to RelativeLayout for
                                                                    // FrameRelativeBinding.
                                                                    FrameLayout mapContainerFrameLayout = slideContentContainer.findViewById(id);
                                                                    if (mapContainerFrameLayout != null) {

                                                                        id = R.id.tracking_detail_notify_rl;
                                                                        View trackingDetailNotify = slideContentContainer.findViewById(id);
                                                                        if (trackingDetailNotify != null) {

                                                                            // The same BannerBinding type is bound again further
                                                                            // down for the front notify bar, so the two banners
                                                                            // share their inner structure. setRefreshing and
                                                                            // finishPage use the banner bound here.
                                                                            BannerBinding bannerBinding = BannerBinding.bind(trackingDetailNotify);

                                                                            FrameRelativeBinding frameRelativeBinding = new FrameRelativeBinding((RelativeLayout) slideContentContainer,
                                                                                    mapContainerFrameLayout, bannerBinding);

                                                                            id = R.id.slide_panel_container;
                                                                            View slidePanelContainer = rootView.findViewById(id);
                                                                            if (slidePanelContainer != null) {

                                                                                id = R.id.detail_rv;
                                                                                // The sliding panel's views are searched inside
                                                                                // slide_panel_container. report_issue_iv is looked
                                                                                // up a second time here, scoped to this container
                                                                                // and apart from the copy inside panel_up_report.
                                                                                RecyclerView detailRv = slidePanelContainer.findViewById(id);
                                                                                if (detailRv != null) {

                                                                                    id = R.id.panel_anchor_btn;
                                                                                    View panelAnchorBtn = slidePanelContainer.findViewById(id);
                                                                                    if (panelAnchorBtn != null) {

                                                                                        id = R.id.panel_anchor_view;
                                                                                        View panelAnchorView = slidePanelContainer.findViewById(id);
                                                                                        if (panelAnchorView != null) {

                                                                                            id = R.id.panel_up_outer_container_rl;
                                                                                            LinearLayout panelUpOuterLinearLayout = slidePanelContainer.findViewById(id);
                                                                                            if (panelUpOuterLinearLayout != null) {

                                                                                                id = R.id.report_issue_iv;
                                                                                                ImageView reportIconImageView = slidePanelContainer.findViewById(id);
                                                                                                if (reportIconImageView != null) {

                                                                                                    id = R.id.report_issue_rl;
                                                                                                    RelativeLayout reportLinearLayout = slidePanelContainer.findViewById(id);
                                                                                                    if (reportLinearLayout != null) {

                                                                                                        id = R.id.slide_content_rl;
                                                                                                        RelativeLayout slideContentRelativeLayout = slidePanelContainer.findViewById(id);
                                                                                                        if (slideContentRelativeLayout != null) {

                                                                                                            id = R.id.tracking_detail_shimmer_sfl;
                                                                                                            // The shimmer placeholder is searched inside the
                                                                                                            // panel container, and its rows inside the shimmer
                                                                                                            // view. showAction later finds the same rows again
                                                                                                            // by id to switch them per category.
                                                                                                            View trackingDetailShimmer = slidePanelContainer.findViewById(id);
                                                                                                            if (trackingDetailShimmer != null) {

                                                                                                                id = R.id.checkpoint_placeholder_ll;
                                                                                                                LinearLayout checkpointPlaceholderShimmer = trackingDetailShimmer.findViewById(id);
                                                                                                                if (checkpointPlaceholderShimmer != null) {

                                                                                                                    id = R.id.divider_view;
                                                                                                                    View dividerViewShimmer = trackingDetailShimmer.findViewById(id);
                                                                                                                    if (dividerViewShimmer != null) {

                                                                                                                        id = R.id.order_last_line_rl;
                                                                                                                        RelativeLayout orderLastLineRelativeShimmer = trackingDetailShimmer.findViewById(id);
                                                                                                                        if (orderLastLineRelativeShimmer != null) {

                                                                                                                            id = R.id.order_line_introduction_rl;
                                                                                                                            LinearLayout orderLineIntroductionRelativeShimmer = trackingDetailShimmer.findViewById(id);
                                                                                                                            if (orderLineIntroductionRelativeShimmer != null) {

                                                                                                                                id = R.id.order_line_product_pic_ll;
                                                                                                                                LinearLayout orderLineProductPicLinearShimmer = trackingDetailShimmer.findViewById(id);
                                                                                                                                if (orderLineProductPicLinearShimmer != null) {

                                                                                                                                    id = R.id.order_product_detail_container_ll;
                                                                                                                                    LinearLayout orderProductDetailContainerLinearShimmer = trackingDetailShimmer.findViewById(id);
                                                                                                                                    if (orderProductDetailContainerLinearShimmer != null) {

                                                                                                                                        id = R.id.product_item_img_rl;
                                                                                                                                        RoundFrameLayout productItemImgRoundFrameLayoutShimmer = trackingDetailShimmer.findViewById(id);
                                                                                                                                        if (productItemImgRoundFrameLayoutShimmer != null) {

                                                                                                                                            id = R.id.tracking_detail_desc_container_ll;
                                                                                                                                            LinearLayout trackingDetailDescLinearLayoutShimmer = trackingDetailShimmer.findViewById(id);
                                                                                                                                            if (trackingDetailDescLinearLayoutShimmer != null) {

                                                                                                                                                id = R.id.tracking_status_bar_rl;
                                                                                                                                                RelativeLayout trackingStatusBarRelativeLayoutShimmer = trackingDetailShimmer.findViewById(id);
                                                                                                                                                if (trackingStatusBarRelativeLayoutShimmer != null) {

                                                                                                                                                    // The shimmer root is cast to ShimmerFrameLayout,
                                                                                                                                                    // which showLoading and showAction need to stop and
                                                                                                                                                    // start the shimmer.
                                                                                                                                                    ShimmerBinding shimmerBinding = new ShimmerBinding((ShimmerFrameLayout) trackingDetailShimmer, checkpointPlaceholderShimmer, dividerViewShimmer, orderLastLineRelativeShimmer,
                                                                                                                                                            orderLineIntroductionRelativeShimmer, orderLineProductPicLinearShimmer, orderProductDetailContainerLinearShimmer, productItemImgRoundFrameLayoutShimmer,
                                                                                                                                                            trackingDetailDescLinearLayoutShimmer, trackingStatusBarRelativeLayoutShimmer);


                                                                                                                                                    RecyclerPanelBinding recyclerPanelBinding = new RecyclerPanelBinding((RelativeLayout) slidePanelContainer, detailRv,
                                                                                                                                                            panelAnchorBtn, panelAnchorView, panelUpOuterLinearLayout, reportIconImageView, reportLinearLayout, slideContentRelativeLayout,
                                                                                                                                                            shimmerBinding);

                                                                                                                                                    id = R.id.status_bar_bg_view;
                                                                                                                                                    View statusBarBgView = rootView.findViewById(id);
                                                                                                                                                    if (statusBarBgView != null) {

                                                                                                                                                        id = R.id.tracking_detail_notify_bar_front_rl;
                                                                                                                                                        View trackingDetailNotifyFront = rootView.findViewById(id);
                                                                                                                                                        if (trackingDetailNotifyFront != null) {

                                                                                                                                                            BannerBinding bannerBindingFront = BannerBinding.bind(trackingDetailNotifyFront);
                                                                                                                                                            id = R.id.tracking_detail_toolbar_rl;
                                                                                                                                                            // The toolbar's loading card and its two
                                                                                                                                                            // placeholders are found inside
                                                                                                                                                            // toolbar_shimmer_placeholder_view, which is cast to
                                                                                                                                                            // ShimmerFrameLayout for ShimmerCardBinding.
                                                                                                                                                            View trackingDetailToolbar = rootView.findViewById(id);
                                                                                                                                                            if (trackingDetailToolbar != null) {

                                                                                                                                                                id = R.id.toolbar_shimmer_placeholder_view;
                                                                                                                                                                View toolbarShimmerView = trackingDetailToolbar.findViewById(id);
                                                                                                                                                                if (toolbarShimmerView != null) {

                                                                                                                                                                    id = R.id.tracking_detail_content_holder_ll;
                                                                                                                                                                    LinearLayout trackingDetailContentHolderLinear = toolbarShimmerView.findViewById(id);
                                                                                                                                                                    if (trackingDetailContentHolderLinear != null) {

                                                                                                                                                                        id = R.id.tracking_detail_toolbar_img_loading_holder_view;
                                                                                                                                                                        RoundFrameLayout trackingDetailToolbarImgRound = toolbarShimmerView.findViewById(id);
                                                                                                                                                                        if (trackingDetailToolbarImgRound != null) {

                                                                                                                                                                            ShimmerCardBinding shimmerCardBinding = new ShimmerCardBinding((ShimmerFrameLayout) toolbarShimmerView, trackingDetailContentHolderLinear,
                                                                                                                                                                                    trackingDetailToolbarImgRound);

                                                                                                                                                                            id = R.id.tracking_detail_back_view;
                                                                                                                                                                            ImageView trackingDetailBackImgView = trackingDetailToolbar.findViewById(id);
                                                                                                                                                                            if (trackingDetailBackImgView != null) {

                                                                                                                                                                                id = R.id.tracking_detail_content_container_ll;
                                                                                                                                                                                LinearLayout trackingDetailContentContainerLinear = trackingDetailToolbar.findViewById(id);
                                                                                                                                                                                if (trackingDetailContentContainerLinear != null) {

                                                                                                                                                                                    id = R.id.tracking_detail_menu_container_ll;
                                                                                                                                                                                    LinearLayout trackingDetailMenuContainerLinear = trackingDetailToolbar.findViewById(id);
                                                                                                                                                                                    if (trackingDetailMenuContainerLinear != null) {

                                                                                                                                                                                        id = R.id.tracking_detail_menu_view;
                                                                                                                                                                                        ImageView trackingDetailMenuImgView = trackingDetailToolbar.findViewById(id);
                                                                                                                                                                                        if (trackingDetailMenuImgView != null) {

                                                                                                                                                                                            id = R.id.tracking_detail_share_view;
                                                                                                                                                                                            ImageView trackingDetailShareImageView = trackingDetailToolbar.findViewById(id);
                                                                                                                                                                                            if (trackingDetailShareImageView != null) {

                                                                                                                                                                                                id = R.id.tracking_detail_toolbar_bg_view;
                                                                                                                                                                                                RoundFrameLayout trackingDetailToolbarBgRoundFrameLayout = trackingDetailToolbar.findViewById(id);
                                                                                                                                                                                                if (trackingDetailToolbarBgRoundFrameLayout != null) {

                                                                                                                                                                                                    id = R.id.tracking_detail_toolbar_brand_icon_container_fl;
                                                                                                                                                                                                    RoundFrameLayout trackingDetailToolbarBrandIconContainerRoundFrameLayout = trackingDetailToolbar.findViewById(id);
                                                                                                                                                                                                    if (trackingDetailToolbarBrandIconContainerRoundFrameLayout != null) {

                                                                                                                                                                                                        id = R.id.tracking_detail_toolbar_brand_icon_img;
                                                                                                                                                                                                        ImageView trackingDetailToolBarBrandIconImgView = trackingDetailToolbar.findViewById(id);
                                                                                                                                                                                                        if (trackingDetailToolBarBrandIconImgView != null) {

                                                                                                                                                                                                            id = R.id.tracking_detail_toolbar_courier_and_brand_name_tv;
                                                                                                                                                                                                            TextView trackingDetailCourierAndBrandNameTextView = trackingDetailToolbar.findViewById(id);
                                                                                                                                                                                                            if (trackingDetailCourierAndBrandNameTextView != null) {

                                                                                                                                                                                                                id = R.id.tracking_detail_toolbar_divider_view;
                                                                                                                                                                                                                View trackingDetailToolbarDividerView = trackingDetailToolbar.findViewById(id);
                                                                                                                                                                                                                if (trackingDetailToolbarDividerView != null) {

                                                                                                                                                                                                                    id = R.id.tracking_detail_toolbar_title_tv;
                                                                                                                                                                                                                    TrackingTitleTextView trackingTitleTextView = trackingDetailToolbar.findViewById(id);
                                                                                                                                                                                                                    if (trackingTitleTextView != null) {

                                                                                                                                                                                                                        // The toolbar root is cast to RelativeLayout. The
                                                                                                                                                                                                                        // toolbar title is a TrackingTitleTextView, and
                                                                                                                                                                                                                        // showDetail sizes its texts.
                                                                                                                                                                                                                        TrackingDetailBinding trackingDetailBinding = new TrackingDetailBinding((RelativeLayout) trackingDetailToolbar,
                                                                                                                                                                                                                                shimmerCardBinding, trackingDetailBackImgView, trackingDetailContentContainerLinear, trackingDetailMenuContainerLinear,
                                                                                                                                                                                                                                trackingDetailShareImageView, trackingDetailMenuImgView, trackingDetailToolbarBgRoundFrameLayout, trackingDetailToolbarBrandIconContainerRoundFrameLayout,
                                                                                                                                                                                                                                trackingDetailToolBarBrandIconImgView, trackingDetailCourierAndBrandNameTextView, trackingDetailToolbarDividerView, trackingTitleTextView);

                                                                                                                                                                                                                        id = R.id.tracking_detail_web_view_container;
                                                                                                                                                                                                                        // The web view container is the last required view.
                                                                                                                                                                                                                        // viewBinding is assigned and the root returned only
                                                                                                                                                                                                                        // when it is present, so a failed lookup leaves
                                                                                                                                                                                                                        // viewBinding as it was.
                                                                                                                                                                                                                        FrameLayout trackingDetailWebViewContainer = rootView.findViewById(id);

                                                                                                                                                                                                                        if (trackingDetailWebViewContainer != null) {
                                                                                                                                                                                                                            // The inflated root itself must be a RelativeLayout
                                                                                                                                                                                                                            // for MainPanelBinding.
                                                                                                                                                                                                                            RelativeLayout relativeLayout = (RelativeLayout) rootView;
                                                                                                                                                                                                                            viewBinding = new MainPanelBinding(relativeLayout, linearLayout, imageRelativeBinding,
                                                                                                                                                                                                                                    ratingPanelBinding, slidingUpPanelLayout, frameRelativeBinding, recyclerPanelBinding,
                                                                                                                                                                                                                                    statusBarBgView, bannerBindingFront, trackingDetailBinding, trackingDetailWebViewContainer);

                                                                                                                                                                                                                            return relativeLayout;
                                                                                                                                                                                                                        }

                                                                                                                                                                                                                        id = R.id.tracking_detail_web_view_container;
                                                                                                                                                                                                                    }

                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    id = R.id.tracking_detail_toolbar_divider_view;
                                                                                                                                                                                                                }

                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                id = R.id.tracking_detail_toolbar_courier_and_brand_name_tv;
                                                                                                                                                                                                            }

                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            id = R.id.tracking_detail_toolbar_brand_icon_img;
                                                                                                                                                                                                        }

                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        id = R.id.tracking_detail_toolbar_brand_icon_container_fl;
                                                                                                                                                                                                    }

                                                                                                                                                                                                } else {
                                                                                                                                                                                                    id = R.id.tracking_detail_toolbar_bg_view;
                                                                                                                                                                                                }

                                                                                                                                                                                            } else {
                                                                                                                                                                                                id = R.id.tracking_detail_share_view;
                                                                                                                                                                                            }

                                                                                                                                                                                        } else {
                                                                                                                                                                                            id = R.id.tracking_detail_menu_view;
                                                                                                                                                                                        }

                                                                                                                                                                                    } else {
                                                                                                                                                                                        id = R.id.tracking_detail_menu_container_ll;
                                                                                                                                                                                    }

                                                                                                                                                                                } else {
                                                                                                                                                                                    id = R.id.tracking_detail_content_container_ll;
                                                                                                                                                                                }

                                                                                                                                                                            } else {
                                                                                                                                                                                id = R.id.tracking_detail_back_view;
                                                                                                                                                                            }

                                                                                                                                                                        } else {
                                                                                                                                                                            id = R.id.tracking_detail_toolbar_img_loading_holder_view;
                                                                                                                                                                        }

                                                                                                                                                                    } else {
                                                                                                                                                                        id = R.id.tracking_detail_content_holder_ll;
                                                                                                                                                                    }

                                                                                                                                                                } else {
                                                                                                                                                                    id = R.id.toolbar_shimmer_placeholder_view;
                                                                                                                                                                }

                                                                                                                                                            } else {
                                                                                                                                                                id = R.id.tracking_detail_toolbar_rl;
                                                                                                                                                            }

                                                                                                                                                        }

                                                                                                                                                    } else {
                                                                                                                                                        id = R.id.status_bar_bg_view;
                                                                                                                                                    }

                                                                                                                                                } else {
                                                                                                                                                    id = R.id.tracking_status_bar_rl;
                                                                                                                                                }

                                                                                                                                            } else {
                                                                                                                                                id = R.id.tracking_detail_desc_container_ll;
                                                                                                                                            }

                                                                                                                                        } else {
                                                                                                                                            id = R.id.product_item_img_rl;
                                                                                                                                        }

                                                                                                                                    } else {
                                                                                                                                        id = R.id.order_product_detail_container_ll;
                                                                                                                                    }

                                                                                                                                } else {
                                                                                                                                    id = R.id.order_line_product_pic_ll;
                                                                                                                                }

                                                                                                                            } else {
                                                                                                                                id = R.id.order_line_introduction_rl;
                                                                                                                            }

                                                                                                                        } else {
                                                                                                                            id = R.id.order_last_line_rl;
                                                                                                                        }

                                                                                                                    } else {
                                                                                                                        id = R.id.divider_view;
                                                                                                                    }

                                                                                                                } else {
                                                                                                                    id = R.id.checkpoint_placeholder_ll;
                                                                                                                }

                                                                                                            } else {
                                                                                                                id = R.id.tracking_detail_shimmer_sfl;
                                                                                                            }

                                                                                                        } else {
                                                                                                            id = R.id.slide_content_rl;
                                                                                                        }

                                                                                                    } else {
                                                                                                        id = R.id.report_issue_rl;
                                                                                                    }

                                                                                                } else {
                                                                                                    id = R.id.report_issue_iv;
                                                                                                }

                                                                                            } else {
                                                                                                id = R.id.panel_up_outer_container_rl;
                                                                                            }

                                                                                        } else {
                                                                                            id = R.id.panel_anchor_view;
                                                                                        }

                                                                                    } else {
                                                                                        id = R.id.panel_anchor_btn;
                                                                                    }

                                                                                } else {
                                                                                    id = R.id.detail_rv;
                                                                                }

                                                                            } else {
                                                                                id = R.id.slide_panel_container;
                                                                            }

                                                                        } else {
                                                                            id = R.id.tracking_detail_notify_rl;
                                                                        }

                                                                    } else {
                                                                        id = R.id.map_container_rl;
                                                                    }

                                                                } else {
                                                                    id = R.id.slide_content_container;
                                                                }

                                                            } else {
                                                                id = R.id.slide_container_layout;
                                                            }

                                                        } else {
                                                            id = R.id.review_entrance_icon_img;
                                                        }

                                                    } else {
                                                        id = R.id.review_entrance_hint_tv;
                                                    }

                                                } else {
                                                    id = R.id.review_entrance_full_score_tv;
                                                }

                                            } else {
                                                id = R.id.review_entrance_full_img;
                                            }

                                        } else {
                                            id = R.id.review_entrance_full_hint_tv;
                                        }

                                    } else {
                                        id = R.id.review_entrance_empty_rb;
                                    }

                                } else {
                                    id = R.id.review_entrance_arrow_img;
                                }

                            } else {
                                id = R.id.group_review_full;
                            }

                        } else {
                            id = R.id.group_review_empty;
                        }

                    } else {
                        id = R.id.panel_up_review;
                    }

                } else {
                    id = R.id.report_issue_iv;
                }

            } else {
                id = R.id.panel_up_report;
            }

        } else {
            id = R.id.floating_container_ll;
        }

        // Reaching this line means a required view was missing. The fragment gets no view, and
        // NullPointerException is what the fragment manager receives.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Clears the presenter's refresh-requested flag, so the next onResume reloads unless the
     * presenter raises the flag again before then.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).clearRefreshRequested();
    }

    /**
     * When no refresh is already requested, reports the shop logo impression and reloads the
     * tracking. Resuming after a pause therefore refreshes the data unless the presenter set the
     * flag in between.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).isRefreshRequested()) {
            ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).onShopLogoImpression();
            ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).refreshTracking();
        }
    }

    /**
     * Wires the screen in a fixed order. viewHelper needs viewBinding from onCreateView, and the
     * presenter gets the arguments before anything reads its ids. Adapters and listeners are
     * attached and viewHelper.callback is set, and only then does loadData run, so data arriving
     * from it finds every adapter and callback in place.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewHelper = new TrackingDetailViewHelper(getLifecycle(), viewBinding);
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).initArguments(getArguments());
        // The status bar height drives four offsets below: a spacer at the top of the header, the
        // panel height, the notify banner's top margin, and the header's own height.
        int statusBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
        boolean nightMode = DeviceUtils.isNightMode(requireContext());
        // ImmersionBar keeps one holder per fragment instance, so its config is created once.
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.statusBarView(R.id.status_bar_bg_view);
        statusBarConfig.addTag("TrackingDetailFragment");
        // Dark status bar text in day mode and light text in night mode; the if/else below makes
        // the same choice for the status font and the navigation bar icons. 0.2 is passed as the
        // alpha argument each time.
        statusBarConfig.statusBarDarkFont(!nightMode, 0.2F);
        statusBarConfig.navigationBarColor(R.color.white);
        if (nightMode) {
            statusBarConfig.statusBarDarkFont(false, 0.2F);
            statusBarConfig.navigationBarDarkIcon(false, 0.2F);
        } else {
            statusBarConfig.statusBarDarkFont(true, 0.2F);
            statusBarConfig.navigationBarDarkIcon(true, 0.2F);
        }
        // init applies the settings collected on this ImmersionBar instance.
        statusBarConfig.init();
        // A plain View as tall as the status bar is inserted as the first child of the header's
        // linear layout, so the rest of the header content starts below it; -1 is MATCH_PARENT.
        View statusSpace = new View(requireContext());
        statusSpace.setLayoutParams(new LinearLayout.LayoutParams(-1, statusBarHeight));
        viewBinding.detailBinding.linearLayout.addView(statusSpace, 0);
        TrackingDetailViewHelper helper = viewHelper;
        // Starts with the anchor point for the case with map data; showEventList recomputes it
        // once the checkpoints are known.
        helper.updateAnchorPoint(true);
        // Example at 3px per dp with a 72px status bar: the panel height becomes 534 + 72 = 606px,
        // the notify banner's top margin 168 + 72 = 240px, and the header grows by 72px.
        float panelHeight = AppUtils.getDimensionValue(R.dimen.dp_178);
        float statusBarOffset = statusBarHeight;
        helper.binding.slidingPanel.setPanelHeight((int) (panelHeight + statusBarOffset));
        // Touch stays off until showEventList or setPanelTouchEnabled turns it on.
        helper.binding.slidingPanel.setTouchEnabled(false);
        RelativeLayout.LayoutParams notifyParams = (RelativeLayout.LayoutParams) helper.binding.contentBinding.notifyBinding.root.getLayoutParams();
        notifyParams.topMargin = (int) (AppUtils.getDimensionValue(R.dimen.dp_56) + statusBarOffset);
        helper.binding.contentBinding.notifyBinding.root.setLayoutParams(notifyParams);
        RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) helper.binding.statusBinding.root.getLayoutParams();
        // Added to the existing height, so the header keeps its layout height plus room for the
        // status bar.
        headerParams.height += statusBarHeight;
        helper.binding.statusBinding.root.setLayoutParams(headerParams);
        TrackingDetailViewHelper notifyHelper = viewHelper;
        // The notify text is the title, a space, then the button text in upper case, and only the
        // button part is clickable. Example: title "Stay informed" and button "notify me" give
        // "Stay informed NOTIFY ME", with linkStart 14 and linkEnd 23. lastIndexOf picks the
        // appended copy even if the title contains the same text.
        NotifyMeRunnable notifyAction = new NotifyMeRunnable(this);
        String notifyTitle = AppUtils.getStringRes(R.string.notification_guide_tool_bar_notify_me_title_text);
        String notifyButton = AppUtils.getStringRes(R.string.notification_guide_tool_bar_notify_me_btn_text).toUpperCase();
        String notifyText = notifyTitle + " " + notifyButton;
        int linkStart = notifyText.lastIndexOf(notifyButton);
        int linkEnd = notifyButton.length() + linkStart;
        SpannableString spannable = new SpannableString(notifyText);
        // Exclusive at both ends, so text typed at either edge does not extend the
        // link.
        spannable.setSpan(new ClickableLinkSpan(notifyHelper, notifyAction), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same SpannableString goes to the in-content banner and to the notify bar.
        // LinkMovementMethod makes the span react to taps, while the transparent highlight and the
        // disabled long click remove the pressed highlight and long-press handling from both
        // texts.
        notifyHelper.binding.contentBinding.notifyBinding.messageText.setText(spannable);
        notifyHelper.binding.contentBinding.notifyBinding.messageText.setLongClickable(false);
        notifyHelper.binding.contentBinding.notifyBinding.messageText.setHighlightColor(AppUtils.getColorRes(android.R.color.transparent));
        notifyHelper.binding.contentBinding.notifyBinding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        notifyHelper.binding.notifyBarBinding.messageText.setText(spannable);
        notifyHelper.binding.notifyBarBinding.messageText.setLongClickable(false);
        notifyHelper.binding.notifyBarBinding.messageText.setHighlightColor(AppUtils.getColorRes(android.R.color.transparent));
        notifyHelper.binding.notifyBarBinding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.detailBinding.recyclerView.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Each adapter gets a callback object holding this fragment, so row actions come back into
        // this class and from here to the presenter.
        detailAdapter = new TrackingDetailAdapter2();
        detailAdapter.listener = new PanelCallback(this);
        checkPointAdapter = new OrderDetailAdapter();
        checkPointAdapter.listener = new PresenterCallbackAdapter(this);
        orderAdapter = new TrackingDetailAdapter(new TrackingDetailActionCallback(this));
        suggestionAdapter = new CourierAndNumberAdapter(new CourierActionCallback(this));
        statusAdapter = new SuggestItemAdapter(new DetailPanelHolder(this));
        ratingAdapter = new DetailSpacerAdapter();
        // The argument order is the on-screen order of the sections: orderAdapter rows come first,
        // and the ratingAdapter spacer comes last.
        androidx.recyclerview.widget.ConcatAdapter composedAdapter = new androidx.recyclerview.widget.ConcatAdapter(orderAdapter, detailAdapter, statusAdapter, suggestionAdapter, checkPointAdapter, ratingAdapter);
        // Saved scroll position is held back until data arrives, so it is applied then. ConcatAdapter
        // takes the policy from its parts; the header part gets an entry with every rendered detail.
        orderAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        ViewUtils.disableChangeAnimations(viewBinding.detailBinding.recyclerView);
        // The instance is not stored; only what its constructor does with the RecyclerView and the
        // lifecycle holder matters.
        new app.ui.list.suggest.SuggestItemAdapter(viewBinding.detailBinding.recyclerView, getLifecycleHolder());
        viewBinding.detailBinding.recyclerView.setAdapter(composedAdapter);
        viewBinding.statusBinding.firstIcon.setOnClickListener(new ShareTrackingClickListener(this));
        viewBinding.statusBinding.logoView.setOnClickListener(new BackPressClickListener(this));
        viewBinding.statusBinding.secondIcon.setOnClickListener(new CourierChooseClickListener(this));
        viewBinding.contentBinding.notifyBinding.actionView.setOnClickListener(new ClearPresenterClickListener(this));
        viewBinding.notifyBarBinding.actionView.setOnClickListener(new RefreshClickListener(this));
        SlidingUpPanelLayout slidingPanel = viewBinding.slidingPanel;
        DetailPanelSlideListener slideListener = new DetailPanelSlideListener(this);
        // The add runs while holding the list's own lock, so it does not interleave with other
        // code that synchronizes on the same list.
        synchronized (slidingPanel.panelSlideListeners) {
            slidingPanel.panelSlideListeners.add(slideListener);
        }
        // The floating report button and the in-list report row share one listener type.
        // showEventList shows one of the two and makes the other INVISIBLE.
        viewBinding.reportBinding.root.setOnClickListener(new RetryClickListener(this));
        viewBinding.detailBinding.firstRelative.setOnClickListener(new RetryClickListener(this));
        viewBinding.reviewBinding.root.setOnClickListener(new ExpandSheetClickListener(this));
        // Set before loadData, so showDetail can report shop-logo impressions through it from the
        // first data on.
        viewHelper.callback = this;
        ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).loadData();
    }

    @Override
    public void onEmailPermissionNeeded(String address, String platform, String[] params) {
        showEmailGrantDialog(address, platform);
    }

    /**
     * Sends no page events while either bottom sheet in the child manager is present and not
     * hidden. Otherwise showing reports a page view through attachView, and hiding sends a leave
     * event. last_updated is the first checkpoint timestamp times 1000, as a string; for example
     * 1234 becomes "1234000". last_status is the tag that TrackingStatusMap gives for the current
     * status.
     */
    @Override
    public void onVisibilityChanged(boolean isShown) {
        super.onVisibilityChanged(isShown);
        Fragment courierFragment = AppHelper.findFragment(getChildFragmentManager(), "TrackingDetailSuggestSheetFragment");
        if (courierFragment instanceof CourierDetailFragment && !courierFragment.isHidden()) {
            return;
        }
        Fragment reviewBottomSheetFragment = AppHelper.findFragment(getChildFragmentManager(), "ReviewDetailSheetFragment");
        if (reviewBottomSheetFragment instanceof ReviewDetailBottomSheet && !reviewBottomSheetFragment.isHidden()) {
            return;
        }
        if (isShown) {
            attachView();
        } else {
            EventTracker tracker = EventTracker.INSTANCE;
            String lastStatus = ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getTrackingStatus();
            long lastUpdate = ((ITrackingDetailContract.AbsTrackingDetailPresenter) presenter).getFirstCheckpointTimestamp();
            HashMap<String, Object> params = new HashMap<>();
            params.put("last_updated", String.valueOf(lastUpdate * 1000L));
            params.put("last_status", TrackingStatusMap.getTrackingTag(lastStatus));
            tracker.leavePage(this, null, params);
        }
    }

    /**
     * Replaces checkPointAdapter's items in place. The list is cleared first and refilled only
     * when items is non-empty, so null or an empty list leaves the section empty.
     * notifyDataSetChanged then redraws all of its rows. Nothing happens before onViewCreated.
     */
    @Override
    public void showPickup(List<TrackingDetailItem> items) {
        OrderDetailAdapter adapter = checkPointAdapter;
        if (adapter != null) {
            adapter.items.clear();
            if (!AppUtils.isCollectionEmpty(items)) {
                adapter.items.addAll(items);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * true shows the base class's default dialog and false dismisses loading. Both grant dialog
     * outcomes call it with false.
     */
    @Override
    public void setProgressBarVisible(boolean isVisible) {
        if (isVisible) {
            showDefaultDialog();
        } else {
            dismissLoading();
        }
    }

    /**
     * True only while a host is attached and reports that it is handling back. refreshDetail uses
     * it to skip refreshes at that time.
     */
    @Override
    public boolean isActive() {
        if (hostCallback == null) {
            return false;
        }
        return hostCallback.isHandlingBack();
    }

    /**
     * true anchors the panel after applying slide offset 0, false expands it after applying offset
     * 1. The helper's offset is set before the panel state changes.
     */
    @Override
    public void setSwipeEnabled(boolean enable) {
        if (enable) {
            viewHelper.applySlideOffset(0.0F);
            viewBinding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        } else {
            viewHelper.applySlideOffset(1.0F);
            viewBinding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    /**
     * Creates the presenter that the rest of the class casts to AbsTrackingDetailPresenter; those
     * casts succeed only because TrackingDetailPresenter is of that type.
     */
    @Override
    public MvpBasePresenter createPresenter() {
        return new TrackingDetailPresenter(this);
    }

    /**
     * Puts the screen into its loading look for a tracking category. It sets panelExpanded, which
     * makes setPanelTouchEnabled store touch changes without applying them, and locks the panel.
     * The shimmer rows are then picked by the category's ordinal, the web frame is hidden, the
     * list and header content give way to shimmers, and both header icons are disabled, with the
     * share icon gone until showLoading.
     */
    @Override
    public void showAction(TrackingCategory category) {
        TrackingDetailViewHelper helper = viewHelper;
        helper.panelExpanded = true;
        helper.binding.slidingPanel.setTouchEnabled(false);
        ShimmerFrameLayout shimmerLayout = helper.binding.detailBinding.shimmerBinding.root;
        View statusBar = shimmerLayout.findViewById(R.id.tracking_status_bar_rl);
        View productPic = shimmerLayout.findViewById(R.id.order_line_product_pic_ll);
        View introduction = shimmerLayout.findViewById(R.id.order_line_introduction_rl);
        View productDetail = shimmerLayout.findViewById(R.id.order_product_detail_container_ll);
        View lastLine = shimmerLayout.findViewById(R.id.order_last_line_rl);
        View checkpointPlaceholder = shimmerLayout.findViewById(R.id.checkpoint_placeholder_ll);
        View description = shimmerLayout.findViewById(R.id.tracking_detail_desc_container_ll);
        View divider = shimmerLayout.findViewById(R.id.divider_view);
        // Ordinal 0 shows every row except the introduction and the checkpoint placeholder.
        // Ordinal 1 shows only the status bar and the checkpoint placeholder. Ordinal 2 shows the
        // introduction, product detail, description and divider. Any other ordinal leaves the rows
        // as an earlier call set them.
        switch (category.ordinal()) {
            case 0:
                ShipmentHelper.setVisibleOrGone(statusBar, true);
                ShipmentHelper.setVisibleOrGone(productPic, true);
                ShipmentHelper.setVisibleOrGone(introduction, false);
                ShipmentHelper.setVisibleOrGone(productDetail, true);
                ShipmentHelper.setVisibleOrGone(lastLine, true);
                ShipmentHelper.setVisibleOrGone(checkpointPlaceholder, false);
                ShipmentHelper.setVisibleOrGone(description, true);
                ShipmentHelper.setVisibleOrGone(divider, true);
                break;
            case 1:
                ShipmentHelper.setVisibleOrGone(statusBar, true);
                ShipmentHelper.setVisibleOrGone(productPic, false);
                ShipmentHelper.setVisibleOrGone(introduction, false);
                ShipmentHelper.setVisibleOrGone(productDetail, false);
                ShipmentHelper.setVisibleOrGone(lastLine, false);
                ShipmentHelper.setVisibleOrGone(checkpointPlaceholder, true);
                ShipmentHelper.setVisibleOrGone(description, false);
                ShipmentHelper.setVisibleOrGone(divider, false);
                break;
            case 2:
                ShipmentHelper.setVisibleOrGone(statusBar, false);
                ShipmentHelper.setVisibleOrGone(productPic, false);
                ShipmentHelper.setVisibleOrGone(introduction, true);
                ShipmentHelper.setVisibleOrGone(productDetail, true);
                ShipmentHelper.setVisibleOrGone(lastLine, false);
                ShipmentHelper.setVisibleOrGone(checkpointPlaceholder, false);
                ShipmentHelper.setVisibleOrGone(description, true);
                ShipmentHelper.setVisibleOrGone(divider, true);
                break;
        }
        // Forces the panel mode back on screen, so the placeholder shows even when the web frame
        // was visible before.
        ShipmentHelper.setVisibleOrGone(helper.binding.slidingPanel, true);
        ShipmentHelper.setVisibleOrGone(helper.binding.frameLayout, false);
        ShipmentHelper.setVisibleOrGone(shimmerLayout, true);
        ShipmentHelper.setVisibleOrGone(helper.binding.statusBinding.shimmerBinding.root, true);
        ShipmentHelper.setVisibleOrGone(helper.binding.detailBinding.recyclerView, false);
        ShipmentHelper.setVisibleOrInvisible(helper.binding.statusBinding.contentContainer, false);
        shimmerLayout.startShimmer();
        helper.binding.statusBinding.secondIcon.setEnabled(false);
        helper.binding.statusBinding.firstIcon.setEnabled(false);
        ShipmentHelper.setVisibleOrGone(helper.binding.statusBinding.firstIcon, false);
    }

    /**
     * Redraws every detail row without changing the data; before onViewCreated the call does
     * nothing.
     */
    @Override
    public void refreshList() {
        if (detailAdapter != null) {
            detailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same effect as setProgressBarVisible(false).
     */
    @Override
    public void hideProgress() {
        dismissLoading();
    }

    /**
     * Ends a load, as its callers (HideLoadingRunnable, SetProgressHiddenRunnable) name it: the
     * loading placeholder gives way to the list (showLoading); the notify banner stays with
     * checkNotifyBanner.
     */
    @Override
    public void showEmptyState() {
        // showError and onLoadFinished(false) end up here as well, so all three leave the same
        // state.
        dismissLoading();
        showLoading();
    }

    @Override
    public void showError() {
        showEmptyState();
    }

    /**
     * Opens the URL in the in-app tracking web view only when ShipmentHelper accepts it as an http
     * URL. Any other URL is ignored.
     */
    @Override
    public void openUrl(String url, String number, String slug) {
        if (ShipmentHelper.isHttpUrl(url)) {
            com.normebex.shopper.views.web.TrackingWebViewActivity.start(requireContext(), url);
        }
    }

    /**
     * Takes up to two button texts from the array, the first as positive and the second as
     * negative, with no click handlers. Example: {"OK"} gives positive "OK" and negative null, and
     * a null or empty array gives neither. showOptionsDialog shows the same dialog.
     */
    @Override
    public void showDialog(String title, String content, String[] buttons) {
        String positive = buttons != null && buttons.length > 0 ? buttons[0] : null;
        String negative = buttons != null && buttons.length > 1 ? buttons[1] : null;
        showConfirmDialog(title, content, positive, null, negative, null);
    }

    @Override
    public void showOptionsDialog(String title, String content, String[] buttons) {
        showDialog(title, content, buttons);
    }

    /**
     * Only an AbsCommonActivity host has a dialog to dismiss here. With any other activity, or
     * none, instanceof is false and nothing happens.
     */
    @Override
    public void dismissDialog() {
        if (getActivity() instanceof com.normebex.common.mvp.base.abs.AbsCommonActivity) {
            ((com.normebex.common.mvp.base.abs.AbsCommonActivity) getActivity()).dismissDialog();
        }
    }

    /**
     * A load that cannot start (missing arguments) leaves the reload banner.
     */
    @Override
    public void onLoadFinished(boolean success) {
        if (!success) {
            showEmptyState();
        }
    }

    /**
     * Opened from a shared link: the arguments carry the shared record's mongo_id.
     */
    @Override
    public boolean isSharedDetail() {
        Bundle args = getArguments();
        return args != null && args.containsKey("mongo_id");
    }

    /**
     * Reloads the detail so the new delivered state shows, through refreshDetail, which skips the
     * reload while the host is handling back.
     */
    @Override
    public void onMarkedDelivered() {
        refreshDetail();
    }

    @Override
    public void onTrackingDeleted() {
        finishActivity();
    }

    /**
     * Submits a new empty list to statusAdapter, the section that showCouriers fills.
     */
    public void clearSuggestions() {
        if (statusAdapter != null) {
            statusAdapter.submitList(new ArrayList<>());
        }
    }

    /**
     * Looks up the web detail child by WebsiteTrackingDetailFragment.TAG. It returns null when
     * nothing is found or when that tag holds another fragment type. showPanelView and
     * showShipmentDetail both rely on it to reuse one instance.
     */
    public final WebsiteTrackingDetailFragment findShipmentFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = AppHelper.findFragment(fragmentManager, WebsiteTrackingDetailFragment.TAG);
        if (fragment instanceof WebsiteTrackingDetailFragment) {
            return (WebsiteTrackingDetailFragment) fragment;
        }
        return null;
    }

    /**
     * Returns a fixed identifier that does not depend on the shipment being shown.
     */
    @Override
    public String getName() {
        return "P00003";
    }

    public void onPageTracked() {}

    /**
     * Contract for the activity that hosts this fragment, picked up in onAttach when the context
     * implements it. setLoading receives setEditable's flag, and isHandlingBack supplies
     * isActive's result.
     */
    public interface TrackingDetailHost {
        void setLoading(boolean value);

        void onBackPressed();

        boolean isHandlingBack();
    }

}
