package com.normebex.shopper.views.shipment.location;

import android.os.Bundle;
import android.widget.TextView;

import app.shipment.location.country.BackClickListener;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.abs.AbsCommonActivity;
import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity;

/**
 * The transit-time screen, opened from the tracking detail's transit address with extras
 * trackingId, originAddress, destinationAddress, defaultCountryId and defaultStateId. It shows the
 * destination; the toolbar's back image goes back.
 */
public class CalcTransitTimeActivity extends AbsCommonActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_transit_time);
        findViewById(R.id.common_back_iv).setOnClickListener(new BackClickListener(this));
        TransitAddressEntity destination = getIntent().getParcelableExtra("destinationAddress");
        if (destination != null) {
            ((TextView) findViewById(R.id.calc_destination_tv)).setText(destination.toString());
        }
    }
}
