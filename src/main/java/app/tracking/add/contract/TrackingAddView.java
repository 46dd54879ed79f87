/*
 * View contract that the add-tracking presenter drives. Its calls fill and clear form fields and
 * reveal the extra fields a courier may need. They also report courier search and selection
 * results, email sync results, submit button state, and error and not-found outcomes, and they
 * open the saved tracking's detail page. The contract also exposes inputs the presenter reads
 * back, such as the add arguments, the scene type and whether a courier name is present.
 */
package app.tracking.add.contract;

import android.content.Intent;

import com.normebex.framework.http.data.email.EmailDetailData;
import com.normebex.framework.http.data.tracking.courier.CourierData;
import com.normebex.shopper.views.shipment.detail.model.TrackingAddArgs;

import java.util.List;

import app.base.message.ButtonState;
import app.courier.model.StringPair;
import com.normebex.shopper.views.base.MvpView;
import app.tracking.add.source.AddTrackingSource;

public interface TrackingAddView extends MvpView {
    void setTrackingNumber(String text);

    TrackingAddArgs getAddArgs();

    void showCourierNotFound();

    void setTitleText(String text);

    /**
     * This has the same signature as Activity.getIntent, so an Activity that implements this
     * contract satisfies it with no extra code.
     */
    Intent getIntent();

    void showToast(int messageRes);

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

    /**
     * The flag marks a courier that was taken from the clipboard.
     */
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

    /** True when this scene has no use for the bound-email check. */
    boolean shouldSkipEmailCheck();

    void onEmailCheckSkipped();

    void showNoCourierMatched();

    void onCourierNotFound(String slug);

    void onTrackingNotFound();

    void onTrackingConflict();

    void openTrackingDetailAndFinish(String feedId);

    void feedIdSucceeded(String feedId);

    void loadRuleFailed();
}
