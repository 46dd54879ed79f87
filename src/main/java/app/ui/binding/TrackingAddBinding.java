package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.normebex.common.widget.TrackingAddNestedScrollView;
import com.normebex.common.widget.submit.SubmitButton;
import com.normebex.framework.widget.edit.KeyBoardEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TrackingAddBinding implements ViewBinding {
    // Field names follow the layout ids of fragment_tracking_add (tracking_number_et -> trackingNumberEt).
    @NonNull public final LinearLayout rootView;
    @Nullable public final LinearLayout copyTrackingNumberLl;
    @Nullable public final RelativeLayout courierDeleteRl;
    @Nullable public final RelativeLayout courierEditRl;
    @Nullable public final RecyclerView courierRv;
    @Nullable public final CircleImageView couriersIconCiv;
    @NonNull public final LinearLayout detectCourierLoadingLl;
    public final ProgressBar loadingPb;
    @Nullable public final LinearLayout rootLayout;
    public final TrackingAddNestedScrollView rootScroll;
    @Nullable public final TextView syncEmailsTv;
    @NonNull public final ImageView titleDeleteRl;
    @NonNull public final TextView titleTv;
    @Nullable public final Toolbar toolbar;
    @NonNull public final EditText trackingAccountNumberEt;
    @NonNull public final TextView trackingAccountNumberInvalidTv;
    @NonNull public final LinearLayout trackingAccountNumberLl;
    @NonNull public final SubmitButton trackingAddCommitBtn;
    @NonNull public final KeyBoardEditText trackingAddCourierEt;
    @NonNull public final RelativeLayout trackingAddScanRl;
    @NonNull public final TextView trackingAddSweepIconsTv;
    @NonNull public final EditText trackingAddTitleEt;
    @NonNull public final EditText trackingDestinationCountryEt;
    @NonNull public final TextView trackingInvalidStateTv;
    @NonNull public final EditText trackingKeyEt;
    @NonNull public final TextView trackingKeyInvalidTv;
    @NonNull public final LinearLayout trackingKeyLl;
    @NonNull public final RelativeLayout trackingNumberDeleteRl;
    @NonNull public final EditText trackingNumberEt;
    @NonNull public final TextView trackingNumberInvalidTv;
    @NonNull public final RelativeLayout trackingNumberRl;
    @NonNull public final EditText trackingOriginCountryEt;
    @NonNull public final EditText trackingPostalCodeEt;
    @NonNull public final TextView trackingPostalCodeInvalidTv;
    @NonNull public final LinearLayout trackingPostalCodeLl;
    @NonNull public final EditText trackingShipDateEt;
    @NonNull public final TextView trackingShipDateInvalidTv;
    @NonNull public final LinearLayout trackingShipDateLl;
    @NonNull public final EditText trackingStateEt;
    @NonNull public final LinearLayout trackingStateLl;
    @NonNull public final TextView trackingTitleInvalidTv;
    @Nullable public final RelativeLayout trackingTitleLl;
    @NonNull public final View viewDivider;

    /**
     * Arguments are positional, in the order of the layout ids; the second LinearLayout argument is the
     * content root (rootLayout).
     */
    public TrackingAddBinding(
            @NonNull LinearLayout rootView,
            @Nullable LinearLayout copyTrackingNumberLl,
            @Nullable RelativeLayout courierDeleteRl,
            @Nullable RelativeLayout courierEditRl,
            @Nullable RecyclerView courierRv,
            @Nullable CircleImageView couriersIconCiv,
            @NonNull LinearLayout detectCourierLoadingLl,
            ProgressBar loadingPb,
            @Nullable LinearLayout rootLayout,
            TrackingAddNestedScrollView rootScroll,
            @Nullable TextView syncEmailsTv,
            @NonNull ImageView titleDeleteRl,
            @NonNull TextView titleTv,
            @Nullable Toolbar toolbar,
            @NonNull EditText trackingAccountNumberEt,
            @NonNull TextView trackingAccountNumberInvalidTv,
            @NonNull LinearLayout trackingAccountNumberLl,
            @NonNull SubmitButton trackingAddCommitBtn,
            @NonNull KeyBoardEditText trackingAddCourierEt,
            @NonNull RelativeLayout trackingAddScanRl,
            @NonNull TextView trackingAddSweepIconsTv,
            @NonNull EditText trackingAddTitleEt,
            @NonNull EditText trackingDestinationCountryEt,
            @NonNull TextView trackingInvalidStateTv,
            @NonNull EditText trackingKeyEt,
            @NonNull TextView trackingKeyInvalidTv,
            @NonNull LinearLayout trackingKeyLl,
            @NonNull RelativeLayout trackingNumberDeleteRl,
            @NonNull EditText trackingNumberEt,
            @NonNull TextView trackingNumberInvalidTv,
            @NonNull RelativeLayout trackingNumberRl,
            @NonNull EditText trackingOriginCountryEt,
            @NonNull EditText trackingPostalCodeEt,
            @NonNull TextView trackingPostalCodeInvalidTv,
            @NonNull LinearLayout trackingPostalCodeLl,
            @NonNull EditText trackingShipDateEt,
            @NonNull TextView trackingShipDateInvalidTv,
            @NonNull LinearLayout trackingShipDateLl,
            @NonNull EditText trackingStateEt,
            @NonNull LinearLayout trackingStateLl,
            @NonNull TextView trackingTitleInvalidTv,
            @Nullable RelativeLayout trackingTitleLl,
            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.copyTrackingNumberLl = copyTrackingNumberLl;
        this.courierDeleteRl = courierDeleteRl;
        this.courierEditRl = courierEditRl;
        this.courierRv = courierRv;
        this.couriersIconCiv = couriersIconCiv;
        this.detectCourierLoadingLl = detectCourierLoadingLl;
        this.loadingPb = loadingPb;
        this.rootLayout = rootLayout;
        this.rootScroll = rootScroll;
        this.syncEmailsTv = syncEmailsTv;
        this.titleDeleteRl = titleDeleteRl;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
        this.trackingAccountNumberEt = trackingAccountNumberEt;
        this.trackingAccountNumberInvalidTv = trackingAccountNumberInvalidTv;
        this.trackingAccountNumberLl = trackingAccountNumberLl;
        this.trackingAddCommitBtn = trackingAddCommitBtn;
        this.trackingAddCourierEt = trackingAddCourierEt;
        this.trackingAddScanRl = trackingAddScanRl;
        this.trackingAddSweepIconsTv = trackingAddSweepIconsTv;
        this.trackingAddTitleEt = trackingAddTitleEt;
        this.trackingDestinationCountryEt = trackingDestinationCountryEt;
        this.trackingInvalidStateTv = trackingInvalidStateTv;
        this.trackingKeyEt = trackingKeyEt;
        this.trackingKeyInvalidTv = trackingKeyInvalidTv;
        this.trackingKeyLl = trackingKeyLl;
        this.trackingNumberDeleteRl = trackingNumberDeleteRl;
        this.trackingNumberEt = trackingNumberEt;
        this.trackingNumberInvalidTv = trackingNumberInvalidTv;
        this.trackingNumberRl = trackingNumberRl;
        this.trackingOriginCountryEt = trackingOriginCountryEt;
        this.trackingPostalCodeEt = trackingPostalCodeEt;
        this.trackingPostalCodeInvalidTv = trackingPostalCodeInvalidTv;
        this.trackingPostalCodeLl = trackingPostalCodeLl;
        this.trackingShipDateEt = trackingShipDateEt;
        this.trackingShipDateInvalidTv = trackingShipDateInvalidTv;
        this.trackingShipDateLl = trackingShipDateLl;
        this.trackingStateEt = trackingStateEt;
        this.trackingStateLl = trackingStateLl;
        this.trackingTitleInvalidTv = trackingTitleInvalidTv;
        this.trackingTitleLl = trackingTitleLl;
        this.viewDivider = viewDivider;
    }

    /**
     * Returns the LinearLayout passed as the first constructor argument.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
