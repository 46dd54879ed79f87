/*
 * Sets up the transit-time form. onCreate builds a CheckBoxFormBinding from the layout's views,
 * gets TransitTimeViewModel and gives each control a listener that receives this activity. The
 * view model's result LiveData is observed by CalcResultHandler. A place picked in the location
 * screen comes back through locationLauncher to LocationResultCallback.
 */
package com.normebex.shopper.views.shipment.location;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import app.shipment.AppUtilsKt;
import app.shipment.detail.model.TransitTimeViewModel;
import app.shipment.location.country.BackClickListener;
import app.shipment.location.country.CalcResultHandler;
import app.shipment.location.country.LocationResultCallback;
import app.shipment.location.country.SelectDestinationClickListener;
import app.shipment.location.country.SubmitClickListener;
import app.shipment.location.country.UseAsDefaultClickListener;
import app.ui.binding.CheckBoxFormBinding;
import app.ui.binding.CommonToolbarBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.abs.AbsCommonActivity;
import com.normebex.common.widget.submit.SubmitButton;
import com.normebex.shopper.views.shipment.adapter.TransitAddressEntity;

/**
 * The transit-time screen, opened from the tracking detail's transit address with extras
 * trackingId, originAddress, destinationAddress, defaultCountryId and defaultStateId; the view
 * model's saved state holds these extras. Submit sends the destination and, on success, finishes
 * with RESULT_OK; tapping the destination opens LocationActivity to pick another.
 */
public class CalcTransitTimeActivity extends AbsCommonActivity {
    public CheckBoxFormBinding binding;
    public TransitTimeViewModel viewModel;
    /**
     * The launcher is registered in a field initializer, which runs while the activity is being
     * constructed and so before it is started, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> locationLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LocationResultCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_transit_time);
        // The binding is built by hand after setContentView. A view whose type does not match its
        // cast throws ClassCastException here.
        binding = new CheckBoxFormBinding(findViewById(R.id.calc_root),
                (MaterialCheckBox) findViewById(R.id.calc_default_cb), (TextView) findViewById(R.id.calc_title_tv),
                (LinearLayout) findViewById(R.id.calc_content_ll), (TextView) findViewById(R.id.calc_destination_tv),
                (SubmitButton) findViewById(R.id.calc_submit_btn), CommonToolbarBinding.bind(findViewById(R.id.calc_toolbar)));
        // ViewModelProvider returns the same instance across configuration changes, so a pending
        // submit survives a rotation.
        viewModel = new ViewModelProvider(this).get(TransitTimeViewModel.class);
        binding.includedBinding.backImage.setOnClickListener(new BackClickListener(this));
        binding.submitButton.setOnClickListener(new SubmitClickListener(this));
        binding.descView.setOnClickListener(new SelectDestinationClickListener(this));
        binding.checkBox.setOnClickListener(UseAsDefaultClickListener.INSTANCE);
        // Observed with this activity as lifecycle owner, so results are delivered only while the
        // screen is active.
        AppUtilsKt.observeLiveData(this, viewModel.getResult(), new CalcResultHandler(this));
        TransitAddressEntity destination = getIntent().getParcelableExtra("destinationAddress");
        // Without the extra, the destination row keeps the layout's own text. With it, the row
        // shows the entity's toString.
        if (destination != null) {
            binding.descView.setText(destination.toString());
        }
    }

    /**
     * Returns the view model set in onCreate; it is null before that.
     */
    public TransitTimeViewModel getViewModel() {
        return viewModel;
    }
}
