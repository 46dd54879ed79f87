package com.normebex.shopper.views.tracking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import app.tracking.add.source.AddTrackingSource;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.abs.AbsCommonActivity;

/**
 * The scan screen (a stand-in for the camera scan), opened from TrackingAddActivity (tracking number) and, with extra
 * "isScanBank", from ShipAddCardFragment for request code 1 (bank card; the number goes back as
 * extra "cardNumber"). The camera is a device: the text typed in scan_input stands in for what it
 * reads.
 */
public class ScanActivity extends AbsCommonActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        EditText input = findViewById(R.id.scan_input);
        findViewById(R.id.scan_done).setOnClickListener(v -> onScanResult(input.getText().toString()));
    }

    /** An empty result is ignored and the screen stays open. */
    public void onScanResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (getIntent().getBooleanExtra("isScanBank", false)) {
            setResult(RESULT_OK, new Intent().putExtra("cardNumber", result));
            finish();
        } else {
            TrackingAddActivity.start(this, result, AddTrackingSource.SCAN_BARCODE);
        }
    }
}
