/*
 * Observes the courier-detection request for the add-tracking screen and updates the presenter's
 * view from its outcome. onSubscribe registers the disposable with the view, and onError and
 * onComplete remove it again. onNext either flags input that was detected as an order number, or
 * picks, recommends or reports no courier, and it keeps presenter.courierDefaultFilled in step
 * with each response that lists couriers. onError maps the throwable to an app error and shows
 * either one specific tip or a generic toast.
 */
package app.tracking.add2;

import android.text.TextUtils;

import app.core2.AppUtils;
import app.log.Logger;
import app.rx.dispose.AutoDisposeObserver;
import app.http.retrofit.result.NetworkResult;
import app.shipment.AppUtilsKt;
import app.lifecycle3.ErrorMapper;

import com.normebex.NormeBex.R;
import com.normebex.framework.http.data.tracking.courier.CourierData;
import com.normebex.framework.http.data.tracking.courier.CourierDetectData;
import com.normebex.framework.http.data.tracking.courier.CourierSuggestTypeEnum;
import com.normebex.framework.http.data.tracking.courier.CouriersListData;
import com.normebex.framework.http.data.tracking.courier.SuggestOrderData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

import java.util.List;

public class CourierDetectCallback extends AutoDisposeObserver {

    public final TrackingAddPresenter presenter;

    public CourierDetectCallback(TrackingAddPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        // Kept in the inherited field so that onError and onComplete remove the same handle from
        // the view.
        this.disposable = d;
        presenter.view.addDisposable(d);
    }

    @Override
    public void onError(Throwable t) {
        Logger.logFatal(t);
        Meta meta = null;
        NetworkResult apiError = null;
        if (t != null) {
            // The error is unwrapped first, so an HttpException wrapped in another throwable still
            // yields its meta and status code.
            Throwable cause = ErrorMapper.unwrapError(t);
            // Stays -1, and meta stays null, when the unwrapped cause is not a retrofit2.HttpException.
            int httpCode = -1;
            if (cause instanceof retrofit2.HttpException) {
                retrofit2.HttpException httpException = (retrofit2.HttpException) cause;
                meta = ErrorMapper.extractMeta(httpException);
                httpCode = httpException.code();
            }
            apiError = ErrorMapper.toAppError(cause, meta, httpCode);
        }
        boolean handled;
        // Only an ApiError with code 42290 gets the inline tip. Every other non-null error gets a
        // toast. When t is null, apiError stays null and nothing is shown, but the courier view
        // state is still reset.
        if (apiError instanceof NetworkResult.ApiError && ((NetworkResult.ApiError) apiError).getCode() == 42290) {
            presenter.view.showErrorTip(R.string.tracking_add_invalid_tracking_number);
            handled = true;
        } else {
            handled = false;
        }
        if (apiError != null && !handled) {
            AppUtilsKt.showErrorToast(apiError);
        }
        presenter.view.updateCourierViewState(false);
        presenter.view.removeDisposable(disposable);
    }

    @Override
    public void onComplete() {
        presenter.view.removeDisposable(disposable);
    }

    @Override
    public void onNext(Object o) {
        CourierDetectData data = (CourierDetectData) o;
        // The loading state is reset before any branch, so every result clears it, including the
        // order-number case and the early returns below.
        presenter.view.updateCourierViewState(false);
        boolean orderNumber;
        // check if suggestType = Order type
        if (CourierSuggestTypeEnum.Companion.isOrderNumberType(data.getSuggestType())) {
            SuggestOrderData suggestOrderData = data.getSuggestOrderData();
            if (suggestOrderData != null) {
                String brandName = suggestOrderData.getBrandName();
                if (!TextUtils.isEmpty(brandName)) {
                    presenter.view.showInvalidTrackingNumber(brandName);
                }
            }
            orderNumber = true;
        } else {
            orderNumber = false;
        }
        // The order-number case skips the whole courier branch, so it leaves the courier name
        // error and courierDefaultFilled unchanged.
        if (!orderNumber) {
            presenter.view.hideCourierNameError();
            CouriersListData couriersListData = data.getCouriersListData();
            // A null couriers list does nothing. An empty list shows courier-not-found.
            if (couriersListData != null) {
                List<CourierData> couriers = couriersListData.getCouriers();
                if (AppUtils.isCollectionEmpty(couriers)) {
                    presenter.view.showCourierNotFound();
                } else {
                    boolean defaultFilled = couriersListData.isDefaultFilled();
                    // When isDefaultFilled is true, only the first courier is used: null shows
                    // not-found, unsupported falls back to recommendations, and otherwise it
                    // becomes the picked courier.
                    if (defaultFilled) {
                        CourierData courier = couriers.get(0);
                        if (courier == null) {
                            presenter.view.showCourierNotFound();
                            // These early returns skip the flag update at the end, so
                            // courierDefaultFilled keeps its previous value.
                            return;
                        }
                        if (courier.isNotSupported()) {
                            TrackingAddPresenter.applyRecommendCouriers(presenter, couriers);
                            return;
                        }
                        presenter.courierName = courier.getName();
                        presenter.view.onCourierPicked(courier, true);
                    } else {
                        // A courier that an earlier response filled in is cleared before
                        // recommending. For example, a first response with defaultFilled=true sets
                        // the flag; a later one with false clears the selection and then stores
                        // false.
                        if (presenter.courierDefaultFilled) {
                            presenter.view.clearCourierSelection();
                        }
                        TrackingAddPresenter.applyRecommendCouriers(presenter, couriers);
                    }
                    presenter.courierDefaultFilled = defaultFilled;
                }
            }
        }
    }
}
