package app.tracking.add.contract;

import android.content.Intent;

import com.normebex.framework.http.data.email.EmailDetailData;
import com.normebex.framework.http.data.tracking.courier.CourierData;
import com.normebex.shopper.views.shipment.detail.model.TrackingAddArgs;

import java.util.List;

import app.base.message.ButtonState;
import app.base.ui.dialog.DialogOptions;
import app.courier.model.StringPair;
import app.data.tracking.TrackingResult;
import com.normebex.shopper.views.base.MvpView;
import app.tracking.add.form.TrackingForm;
import app.tracking.add.source.AddTrackingSource;

/**
 * Screen contract for adding or editing a tracking. The presenter drives the form, courier choice,
 * bound emails and results through it.
 */
public interface TrackingAddView extends MvpView {
    void setTrackingNumber(String text);

    void onTrackingCreated(TrackingResult result);

    TrackingAddArgs getAddArgs();

    void showLoading();

    void hideLoading();

    boolean isEditMode();

    void onTrackingUpdated(TrackingResult result);

    void showCourierNotFound();

    void setSubmitEnabled(boolean enabled);

    void showAddFailed();

    void showCourierCandidates(List<CourierData> couriers);

    void clearSelectedCourier();

    void showCourierSearching();

    void setTitleText(String text);

    void showErrorMessage(int messageRes);

    void showRequiredFields();

    void showAccountNumber(String text);

    void showTrackingKey(String text);

    void hideRequiredFields();

    boolean isFormChanged();

    void showDuplicateTracking();

    void finishWithResult();

    void showDialog(DialogOptions options);

    TrackingForm getTrackingForm();

    void showBoundEmails(List<EmailDetailData> emails);

    void showShipDate(String text);

    void selectCourier(CourierData courier, boolean selected);

    void showCourierSelector();

    /**
     * Same signature as Activity.getIntent, so an activity implementing this view satisfies it
     * without overriding.
     */
    Intent getIntent();

    void showEmailEntry();

    void hideEmailEntry();

    void showCourierList(List<CourierData> couriers);

    void showNetworkError();

    void closePage();

    void showBoundEmail(EmailDetailData email);

    boolean isFromDetail();

    void showToast(int messageRes);

    void showPostalCode(String text);

    void hideCourierSelector();

    void showDestinationCountry(String text);

    void showAddSuccess();

    void showSelectedCourier(CourierData courier);

    void setSubmitState(ButtonState state);

    void openTrackingDetail(String feedId);

    void onOriginCountrySelected(StringPair pair);

    void onDestinationCountrySelected(StringPair pair);

    AddTrackingSource getSceneType();

    void clearCourierSelection();

    void updateCourierViewState(boolean found);

    void showErrorTip(int resId);

    void showInvalidTrackingNumber(String courierName);

    void hideAsyncEmailsTip();

    void showEmailDetail(EmailDetailData email);

    void showAsyncEmails(List<EmailDetailData> emailDetails);

    void onSaveSuccess(String feedId);

    void onCourierPicked(CourierData courier, boolean isFromClipboard);

    void setProgressBarVisible(boolean visible);

    boolean hasCourierName();

    void onCouriersFound(List<CourierData> couriers);

    void onCouriersLoaded(List<CourierData> couriers);

    void resetFields();

    void showKeyField();

    void showAccountNumberField();

    void showPostalCodeField();

    void showOriginCountryField();

    void showDestinationCountryField();

    void showShipDateField();

    void showStateField();

    void onCourierSelected(CourierData courier);

    void hideCourierNameError();

    boolean addDisposable(io.reactivex.disposables.Disposable disposable);

    boolean removeDisposable(io.reactivex.disposables.Disposable disposable);

    boolean isLoadingVisible();
}
