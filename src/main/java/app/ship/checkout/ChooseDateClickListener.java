/*
 * Opens a wheel picker of pickup dates from the checkout screen. The click is first tracked with
 * the payment view model's analytics params. The current shipping date is then read from the
 * checkout view model's service info, and a list of four consecutive dates is built from the
 * device clock. The dialog is shown in the fragment's child fragment manager with that date
 * preselected, and the picked item goes to a CheckoutDateSelector bound to the same fragment.
 */
package app.ship.checkout;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.analytics.EventTracker;
import app.picker.WheelSelectorDialogFragment;
import app.ship.model.ShipCheckoutViewModel;
import com.normebex.shopper.views.ship.fragment.ShipCheckoutFragment;
import com.normebex.shopper.views.ship.state.DateEntity;
import com.normebex.shopper.views.ship.state.ServiceInfoViewEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChooseDateClickListener implements View.OnClickListener {
    public final ShipCheckoutFragment fragment;

    public ChooseDateClickListener(ShipCheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DateEntity selectedDate;
        ShipCheckoutFragment fragment = this.fragment;
        int defaultValue = ShipCheckoutFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        EventTracker mTracker = EventTracker.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        Map trackingMap = fragment.getPaymentViewModel().buildAnalyticsParams();
        mTracker.trackViewClick(view, trackingMap);

        ShipCheckoutViewModel checkoutViewModel = fragment.getCheckoutViewModel();
        DateEntity it = null;
        // Service info may be absent; then no date is preselected and index 0 is used.
        ServiceInfoViewEntity serviceInfoViewEntity = checkoutViewModel.getServiceInfo();
        if (serviceInfoViewEntity != null) {
            it = serviceInfoViewEntity.getShippingDateEntity();
        }

        selectedDate = it;
        Objects.requireNonNull(fragment.getCheckoutViewModel());

        // four pickup days; today is only offered before 15:00
        ArrayList dates = new ArrayList();
        // Every field comes from one Calendar snapshot, so the cutoff check and the dates use the
        // same moment.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int today = now.get(Calendar.DAY_OF_MONTH);
        if (now.get(Calendar.HOUR_OF_DAY) < 15) {
            Calendar todayCalendar = Calendar.getInstance();
            // clear() resets every field, so the millis stand for local midnight of the day with
            // no time of day.
            todayCalendar.clear();
            todayCalendar.set(year, month, today);
            dates.add(new DateEntity(todayCalendar.getTimeInMillis()));
        }
        // Example at 10:00 on the 30th of a 30-day month: today is added and maxDays is 3. Offsets
        // 1 to 3 give day values 31, 32 and 33, which the lenient Calendar rolls into the 1st to
        // 3rd of the next month. At 15:00 or later, maxDays is 4 and the list starts tomorrow.
        int maxDays = 4 - dates.size();
        int offset = 1;
        if (maxDays >= 1) {
            while (true) {
                int nextOffset = offset + 1;
                Calendar dayCalendar = Calendar.getInstance();
                dayCalendar.clear();
                int day = today + offset;
                dayCalendar.set(year, month, day);
                dates.add(new DateEntity(dayCalendar.getTimeInMillis()));
                // The loop covers offsets 1 through maxDays inclusive, so the list always ends
                // with four entries.
                if (offset == maxDays) {
                    break;
                }
                offset = nextOffset;
            }
        }

        // preselect the current date, or the first one if it is not listed
        int selectedIndex = 0;
        if (selectedDate != null && !dates.isEmpty()) {
            int index = 0;
            for (Object next : dates) {
                int nextIndex = index + 1;
                // This guard trips only past Integer.MAX_VALUE entries; with four dates it never
                // fires.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Matching uses DateEntity's equals. If no entry matches, selectedIndex stays 0.
                if (Intrinsics.areEqual(selectedDate, (DateEntity) next)) {
                    selectedIndex = index;
                    break;
                }
                index = nextIndex;
            }
        }
        WheelSelectorDialogFragment dialog = new WheelSelectorDialogFragment<>();
        dialog.setItems(dates);
        dialog.setSelectedIndex(selectedIndex);
        dialog.onItemPicked = new CheckoutDateSelector(fragment);
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        dialog.show(childFragmentManager, WheelSelectorDialogFragment.Companion.getTAG());
    }
}
