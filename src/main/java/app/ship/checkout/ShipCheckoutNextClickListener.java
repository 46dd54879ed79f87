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

import i.a.f1.k2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checkout "next" handler. It requires a chosen package type, then shows service types from cached
 * rates or loads them.
 */
public final class ShipCheckoutNextClickListener implements View.OnClickListener {
    public final ShipCheckoutFragment fragment;

    public ShipCheckoutNextClickListener(ShipCheckoutFragment shipCheckoutFragment) {
        this.fragment = shipCheckoutFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean z;
        ShipCheckoutFragment shipCheckoutFragment = this.fragment;
        int i = ShipCheckoutFragment.defaultValue;
        Intrinsics.e(shipCheckoutFragment, "this$0");
        EventTracker eventTracker = EventTracker.INSTANCE;
        Intrinsics.d(view, "it");
        eventTracker.trackViewClick(view, shipCheckoutFragment.getPaymentViewModel().getTrackingParams());
        ShipCheckoutViewModel checkoutViewModel = shipCheckoutFragment.getCheckoutViewModel();
        CheckoutViewEntity value = checkoutViewModel.checkoutLiveData.d();
        ServiceInfoViewEntity serviceInfoViewEntity;
        // A missing value, serviceInfoEntity or packageTypeEntity all count as no package type
        // chosen.
        PackageTypeEntity packageTypeEntity = (value == null || (serviceInfoViewEntity = value.serviceInfoEntity) == null) ? null : serviceInfoViewEntity.packageTypeEntity;
        if (packageTypeEntity != null) {
            z = true;
        } else {
            // Posts the service-type tip as a one-time error and stops. Nothing else runs.
            checkoutViewModel.errorEvent.k(new OneTimeEvent<>(AppUtils.getStringRes(R.string.ship_checkout_service_type_tip)));
            z = false;
        }
        if (!z) {
            return;
        }
        List<RateViewEntity> list = checkoutViewModel.rateOptions;
        boolean z2 = false;
        // Null and empty rate lists both fall through to the load below.
        if (list == null || list.isEmpty()) {
            z2 = true;
        }
        if (!z2) {
            // Service types keep the order of rateOptions, one per rate, duplicates included.
            ArrayList<ServiceTypeEntity> arrayList = new ArrayList<>();
            List<RateViewEntity> list2 = checkoutViewModel.rateOptions;
            if (list2 != null) {
                Iterator<RateViewEntity> it = list2.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().serviceTypeEntity);
                }
            }
            MutableLiveData<ServiceTypeViewState> mutableLiveData = checkoutViewModel.shipmentLiveData;
            ServiceTypeViewState value2 = mutableLiveData.d();
            // The existing state must be present. It is replaced with a visible list; otherwise
            // this throws.
            if (value2 != null) {
                mutableLiveData.k(new ServiceTypeViewState(true, arrayList));
                return;
            } else {
                throw new NullPointerException(StringUtils.concatClassName("MutableLiveData<", ServiceTypeViewState.class, "> not contain value."));
            }
        }
        // No rate options loaded yet: fetch them in the view model's scope.
        k2.t1(g.o.a_2.i(checkoutViewModel), null, null, new ServiceTypeClickCoroutine(checkoutViewModel, null), 3, null);
    }
}
