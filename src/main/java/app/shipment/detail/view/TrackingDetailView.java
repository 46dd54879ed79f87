/*
 * Declares what a tracking detail screen exposes: loading, error and empty states, list contents
 * and diffs, courier and suggestion lists, dialogs and toasts, opening URLs and original emails,
 * email permission prompts, and notices for marking delivered or deleting. It extends
 * ProgressAccountView, so implementers also provide that interface's members. Only isActive and
 * isSharedDetail return a value; every other method is a void command.
 */
package app.shipment.detail.view;

import app.account.base.ProgressAccountView;
import app.shipment.detail.adapter.CheckPointEntity;
import app.shipment.detail.adapter.SuggestItemEntity;
import app.shipment.detail.adapter.TrackingDetailItem;
import app.tracking.category.TrackingCategory;
import app.shipment.detail.state.CourierInfo;
import app.shipment.detail.state.ShipmentDetailHeaderEntity;

import java.util.List;

public interface TrackingDetailView extends ProgressAccountView {
    void refreshList();

    void showLoading();

    void showNetworkError();

    void hideProgress();

    /**
     * The check point list comes with a flag and the header entity it belongs to.
     */
    void showEventList(boolean showCheckPoint, List<CheckPointEntity> checkPointList, ShipmentDetailHeaderEntity detail);

    void showCouriers(List<SuggestItemEntity> items);

    void showEmptyState();

    void updateItems(List<ShipmentDetailHeaderEntity> items);

    void showError();

    /**
     * Takes the old and the new item lists together, as updateAdditional does, so an implementer
     * has both to compare.
     */
    void updateDiff(List<TrackingDetailItem> old, List<TrackingDetailItem> newItems);

    void showSuggestions(List<ShipmentDetailHeaderEntity> items);

    void clearInput();

    void openUrl(String url, String number, String slug);

    void bindDetail(ShipmentDetailHeaderEntity detail);

    void showDetail(ShipmentDetailHeaderEntity detail, boolean showDetailMenu);

    /**
     * Buttons are passed as a plain array of labels, with no listener in the signature.
     */
    void showDialog(String title, String content, String[] buttons);

    void showToast(String message);

    void setRefreshing(boolean refresh);

    void showCourierLink(CourierInfo courier, String number);

    void updateAdditional(List<TrackingDetailItem> old, List<TrackingDetailItem> newItems);

    void showPickup(List<TrackingDetailItem> items);

    void setEditable(boolean editable);

    void finishPage();

    void showAction(TrackingCategory categoryEnum);

    void showOptionsDialog(String title, String content, String[] strArr);

    void setSwipeEnabled(boolean enabled);

    boolean isActive();

    void dismissDialog();

    void exitPage();

    void openOriginalEmail(String feedId, String emailId, String platform);

    /**
     * This and onEmailPermissionNeeded take the same address, platform and scope array.
     */
    void onEmailGrantNeeded(String address, String platform, String[] scopes);

    void onEmailPermissionNeeded(String address, String platform, String[] scopes);

    void showUpdateAppTip();

    void onLoadFinished(boolean success);

    boolean isSharedDetail();

    void onMarkedDelivered();

    void onTrackingDeleted();
}
