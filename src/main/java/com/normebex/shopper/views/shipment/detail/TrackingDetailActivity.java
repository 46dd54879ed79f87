package com.normebex.shopper.views.shipment.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core2.AppUtils;
import app.feature.AccountManager;
import app.clipboard.ClipboardLifecycle;
import app.email.auth.token.AnonymousTokenLoader;
import app.shipment.detail.adapter.TrackingDetailItem;
import app.shipment.detail.view.TrackingDetailSheetView;
import app.tracking.detail.presenter.TrackingDetailObserver;
import app.shipment.detail.state.CourierInfo;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;
import app.review.detail.CourierDetailFragment;
import app.review.detail.ReviewDetailBottomSheet;
import app.review.detail.TrackingDetailFragment;
import app.shipment.list.ShipmentItemEntity;
import app.util.helper.AppHelper;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.shopper.views.base.BaseMvpActivity;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.shipment.detail.contract.ITrackingDetailContract;
import com.normebex.shopper.views.shipment.detail.presenter.TrackingDetailActivityPresenter;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

/**
 * 物流详情页
 */
public class TrackingDetailActivity extends BaseMvpActivity
        implements TrackingDetailSheetView, TrackingDetailFragment.TrackingDetailHost, CourierDetailFragment.CourierDetailCallbacks,
        ReviewDetailBottomSheet.ReviewRatingListener {

    public static final int DEFAULT_CODE = 0;

    public String mJumpType;

    /**
     * 通过feed_id拉物流详情
     *
     * @param context
     * @param feedId
     * @param jumpType 跳转源
     */
    public static void launchWithFeedId(Context context, String feedId, String jumpType) {
        // A null context opens nothing and reports nothing.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, TrackingDetailActivity.class);
        intent.putExtra("feed_id", feedId);
        intent.putExtra("jump_source", jumpType);
        context.startActivity(intent);
    }

    /**
     * 通过基础信息拉物流详情
     *
     * @param activity
     * @param feedId
     * @param trackingId
     * @param trackingState
     * @param trackingNum
     * @param jumpType      跳转源
     */
    public static void launchWithTracking(Activity activity, String feedId, String trackingId,
                                          String trackingState, String trackingNum, String jumpType, int code) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, TrackingDetailActivity.class);
        intent.putExtra("feed_id", feedId);
        intent.putExtra("tracking_id", trackingId);
        intent.putExtra("tracking_state", trackingState);
        intent.putExtra("tracking_num", trackingNum);
        intent.putExtra("jump_source", jumpType);
        // Only a positive code asks for a result. 0 (DEFAULT_CODE) and negative codes start the
        // page without one, so the caller's onActivityResult is not called.
        if (code > 0) {
            activity.startActivityForResult(intent, code);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public MvpBasePresenter createPresenter() {
        return new TrackingDetailActivityPresenter(TrackingDetailActivity.this);
    }

    @Override
    public boolean shouldApplyStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tracking_detail);
        Intent intent = getIntent();
        // Read once here; every later back decision in setLoading and isHandlingBack uses this
        // value.
        mJumpType = intent.getStringExtra("jump_source");
        TrackingDetailFragment fragment = getTrackingDetailFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (fragment != null && fragment.isAdded()) {
            ft.remove(fragment);
        }
        fragment = new TrackingDetailFragment();
        // All launch extras become fragment arguments under the same keys, such as feed_id, the
        // tracking fields and jump_source.
        fragment.setArguments(intent.getExtras());
        // This tag must match getTrackingDetailFragment, or every lookup in this class returns
        // null.
        ft.add(R.id.main_content_container, fragment, "TrackingDetailFragment");
        ft.commit();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        TrackingDetailFragment fragment = getTrackingDetailFragment();
        if (fragment != null && fragment.isAdded()) {
            // Refreshes on return only while ClipboardLifecycle's startedCount is zero or
            // below.
            if (ClipboardLifecycle.Holder.INSTANCE.startedCount <= 0) {
                fragment.refreshDetail();
            }
        }
    }


    @Override
    public boolean isHandlingBack() {
        return TextUtils.equals(mJumpType, "JUMP_FROM_HISTORY");
    }

    @Override
    public void setProgressBarVisible(boolean isVisible) {
        if (isVisible) {
            showProgressDialog(false);
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void hideKeyboard() {
        TrackingDetailFragment fragment = getTrackingDetailFragment();
        if (fragment != null && fragment.isAdded()) {
            String msgContent = AppUtils.getStringRes(R.string.common_no_connection);
            fragment.showToast(msgContent);
        }
    }

    @Override
    public void showShipmentReplaced(String newFeedId) {
        String msgContent = AppUtils.getStringRes(R.string.tracking_reached_shipment_replaced);
        showSnackbar(msgContent);
        TrackingDetailFragment fragment = getTrackingDetailFragment();
        if (fragment != null && fragment.isAdded()) {
            ((ITrackingDetailContract.AbsTrackingDetailPresenter) fragment.presenter).reloadWithFeedId(newFeedId);
            fragment.clearSuggestions();
        }
    }

    @Override
    public void showShipmentAdded(String newFeedId) {
        String msgContent = AppUtils.getStringRes(R.string.tracking_reached_shipment_added);
        showSnackbar(msgContent);
        TrackingDetailFragment fragment = getTrackingDetailFragment();
        if (fragment != null && fragment.isAdded()) {
            ((ITrackingDetailContract.AbsTrackingDetailPresenter) fragment.presenter).reloadWithFeedId(newFeedId);
        }
    }

    @Override
    public void showTrackingList(List<TrackingDetailItem> trackingTimeline, CourierInfo courierInfo) {
        TrackingDetailFragment fragment = getTrackingDetailFragment();
        if (fragment != null && fragment.isAdded()) {
            ITrackingDetailContract.AbsTrackingDetailPresenter presenter =
                    (ITrackingDetailContract.AbsTrackingDetailPresenter) fragment.presenter;
            presenter.updateTrackingInfo(trackingTimeline, courierInfo);
        }
    }

    @Override
    public void onStarsSelected(int starCount) {
        TrackingDetailFragment fragment = getTrackingDetailFragment();
        if (fragment != null && fragment.isAdded()) {
            ITrackingDetailContract.AbsTrackingDetailPresenter presenter =
                    (ITrackingDetailContract.AbsTrackingDetailPresenter) fragment.presenter;
            presenter.setReviewRating(starCount);
            // The star count is stored first, because the rating view is rebound from the
            // presenter's state.
            fragment.viewHelper.bindReview(presenter.getReviewInfo());
        }
    }

    public void showSnackbar(String msg) {
        if (getWindow() != null) {
            Snackbar.make(getWindow().getDecorView(), msg, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Decides what back leaves behind. Anonymous users only get the token check. Firebase-indexing
     * and past-shipments sources, or a second instance of this page, simply close. Search returns
     * the launch intent as RESULT_OK, and any other source starts home.
     */
    @Override
    public void setLoading(boolean showHomeTab) {
        if (AccountManager.isAnonymous()) {
            TrackingDetailActivityPresenter activityPresenter = (TrackingDetailActivityPresenter) presenter;
            // 校验匿名 token
            AnonymousTokenLoader.Holder.instance.fetchToken(
                    Observable.just("check_anonymous_token").observeOn(AndroidSchedulers.mainThread()),
                    new TrackingDetailObserver(activityPresenter));
            return;
        }
        if (TextUtils.equals(mJumpType, "JUMP_FROM_FIREBASE_INDEXING")
                || TextUtils.equals(mJumpType, "JUMP_FROM_PAST_SHIPMENTS")) {
            return;
        }

        boolean hasMultiActivityInTask = false;
        int sum = 0;
        // Counts instances of this activity among those ActivityUtils.getActivityList() yields, stopping at the second.
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity instanceof TrackingDetailActivity) {
                sum++;
                if (sum > 1) {
                    hasMultiActivityInTask = true;
                    break;
                }
            }
        }

        if (hasMultiActivityInTask) {
            return;
        }
        if (TextUtils.equals(mJumpType, "JUMP_FROM_SEARCH")) {
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            Intent intent = new Intent();
            // False when called from onBackPressed.
            intent.putExtra("back_to_all_tab", showHomeTab);
            HomeActivity.launch(this, intent);
            finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are used.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }

        TrackingDetailFragment fragment = getTrackingDetailFragment();
        if (fragment == null || !fragment.isAdded() || !fragment.isAdded()) {
            return;
        }

        // Codes 1 and 2 both refetch by the returned feed_id, and only 1 also clears suggestions.
        // An empty feed_id leaves the page unchanged.
        if (requestCode == 1 || requestCode == 2) {
            String feedId = data.getStringExtra("feed_id");
            if (!TextUtils.isEmpty(feedId)) {
                String msgContent = AppUtils.getStringRes(R.string.tacking_detail_pending_shipment_updated_text);
                fragment.showToast(msgContent);
                if (requestCode == 1) {
                    fragment.clearSuggestions();
                }
                ((ITrackingDetailContract.AbsTrackingDetailPresenter) fragment.presenter).reloadWithFeedId(feedId);
            }
        }
    }

    @Override
    public void onBackPressed() {
        TrackingDetailFragment trackingDetailFragment = getTrackingDetailFragment();
        if (trackingDetailFragment != null && trackingDetailFragment.isAdded()) {
            ShipmentDetailHeaderEntity header =
                    ((ITrackingDetailContract.AbsTrackingDetailPresenter) trackingDetailFragment.presenter).header();
            ShipmentItemEntity shipment;
            Fragment onBuyPanel;
            // 面板展开时先收起面板
            if (header != null && (shipment = header.shipmentItemEntity) != null
                    && (onBuyPanel = trackingDetailFragment.getOnBuyPanelFragment()) != null
                    && onBuyPanel.isVisible() && shipment.hasOnBuyPanel) {
                trackingDetailFragment.hideOnBuyPanel();
                trackingDetailFragment.bindHeader(header, false);
                return;
            }
        }
        // setLoading may start home or set a result before the default back closes this page.
        setLoading(false);
        super.onBackPressed();
    }


    /**
     * Returns null when nothing is under the tag or it holds another type. Callers also check
     * isAdded.
     */
    public final TrackingDetailFragment getTrackingDetailFragment() {
        Fragment fragment = AppHelper.findFragment(getSupportFragmentManager(),
                "TrackingDetailFragment");
        if (fragment instanceof TrackingDetailFragment) {
            return (TrackingDetailFragment) fragment;
        }
        return null;
    }

}
