package com.normebex.shopper.views.tracking;

import android.os.Bundle;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.abs.AbsCommonActivity;
import com.normebex.shopper.views.ship.fragment.ShipScanCardFragment;
import com.normebex.shopper.views.tracking.fragment.ScanFragment;

/**
 * The scan screen, opened from TrackingAddActivity (a tracking number: ScanFragment starts the add
 * screen with what it reads) and, with extra "isScanBank", from ShipAddCardFragment for request
 * code 1 (a bank card: ShipScanCardFragment, the number goes back as extra "cardNumber").
 */
public class ScanActivity extends AbsCommonActivity implements ScanFragment.ScanHost {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.scan_fragment_container, getIntent().getBooleanExtra("isScanBank", false)
                            ? new ShipScanCardFragment() : new ScanFragment())
                    .commit();
        }
    }
}
