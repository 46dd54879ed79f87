/*
 * Next button handler on the checkout screen that decides between reusing rate options already
 * loaded and fetching new ones. It logs the click, then requires a package type on the checkout's
 * service info; without one it posts a one-time error message and stops. When rate options are
 * present, it publishes their service types through the shipment live data. When there are none,
 * it launches ServiceTypeClickCoroutine in the view model's scope.
 */
package app.ship.checkout;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.util.strings.StringUtils;
import app.lifecycle3.OneTimeEvent;
import app.analytics.EventTracker;
import app.ship.model.ServiceTypeClickCoroutine;
import app.ship.model.ShipCheckoutViewModel;
import app.shipment.state.RateViewEntity;
import app.shipment.state.ServiceTypeViewState;
import app.core2.AppUtils;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;
import com.normebex.shopper.views.ship.state.CheckoutViewEntity;
import com.normebex.shopper.views.ship.state.PackageTypeEntity;
import com.normebex.shopper.views.ship.state.ServiceInfoViewEntity;
import com.normebex.shopper.views.ship.state.ServiceTypeEntity;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShipCheckoutNextClickListener implements View.OnClickListener {
    public final ShipCheckoutFragment fragment;

    public ShipCheckoutNextClickListener(ShipCheckoutFragment shipCheckoutFragment) {
        this.fragment = shipCheckoutFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean hasPackageType;
        ShipCheckoutFragment shipCheckoutFragment = this.fragment;
        Intrinsics.checkNotNullParameter(shipCheckoutFragment, "this$0");
        EventTracker eventTracker = EventTracker.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        eventTracker.trackViewClick(view, shipCheckoutFragment.getPaymentViewModel().buildAnalyticsParams());
        ShipCheckoutViewModel checkoutViewModel = shipCheckoutFragment.getCheckoutViewModel();
        CheckoutViewEntity checkout = checkoutViewModel.getCheckoutLiveData().getValue();
        ServiceInfoViewEntity serviceInfoViewEntity;
        // A null at any step, whether checkout, service info or package type, gives null, which
        // counts as no package type chosen.
        PackageTypeEntity packageTypeEntity = (checkout == null || (serviceInfoViewEntity = checkout.getServiceInfoEntity()) == null) ? null : serviceInfoViewEntity.getPackageTypeEntity();
        if (packageTypeEntity != null) {
            hasPackageType = true;
        } else {
            // Posting the tip string as an error event is the only effect on this path; the early
            // return below skips both the rate handling and the coroutine.
            checkoutViewModel.getErrorEvent().setValue(new OneTimeEvent<>(AppUtils.getStringRes(R.string.ship_checkout_service_type_tip)));
            hasPackageType = false;
        }
        if (!hasPackageType) {
            return;
        }
        List<RateViewEntity> rateOptions = checkoutViewModel.getRateOptions();
        boolean noRates = false;
        // A null list and an empty list are handled alike, and both lead to the coroutine at the
        // end.
        if (rateOptions == null || rateOptions.isEmpty()) {
            noRates = true;
        }
        if (!noRates) {
            ArrayList<ServiceTypeEntity> serviceTypes = new ArrayList<>();
            List<RateViewEntity> rateOptionsAgain = checkoutViewModel.getRateOptions();
            if (rateOptionsAgain != null) {
                // The service types keep the order of the rate options; with three rates, the list
                // holds three entries, one taken from each rate in turn.
                Iterator<RateViewEntity> it = rateOptionsAgain.iterator();
                while (it.hasNext()) {
                    serviceTypes.add(it.next().getServiceTypeEntity());
                }
            }
            MutableLiveData<ServiceTypeViewState> mutableLiveData = checkoutViewModel.getShipmentLiveData();
            ServiceTypeViewState serviceTypeState = mutableLiveData.getValue();
            // The live data must already hold a state. The old value is only checked, not reused,
            // and is replaced by a new state built from true and the collected list.
            if (serviceTypeState != null) {
                mutableLiveData.setValue(new ServiceTypeViewState(true, serviceTypes));
                return;
            } else {
                throw new NullPointerException(StringUtils.concatClassName("MutableLiveData<", ServiceTypeViewState.class, "> not contain value."));
            }
        }
        // No rate options loaded yet: fetch them in the view model's scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(checkoutViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new ServiceTypeClickCoroutine(checkoutViewModel).invoke(continuation));
    }
}
