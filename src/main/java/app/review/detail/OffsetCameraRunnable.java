/*
 * Runnable that zooms the map onto a point and then shifts the camera so the point sits above the
 * screen center by the panel's top margin. It moves the camera to the point at the given zoom and
 * projects the point to screen pixels. It then adds the view model's getPanelTopMargin to y,
 * converts that pixel back to a LatLng and recenters there. It logs both positions under the
 * tracking-map tag.
 */
package app.review.detail;

import android.graphics.Point;

import app.log.Logger;
import app.shipment.detail.model.ShipmentPanelViewModel;
import app.util.strings.StringUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class OffsetCameraRunnable implements Runnable {
    public final GoogleMap googleMap;
    public final TrackingMapFragment owner;
    public final LatLng latLng;
    public final float zoom;

    @Override
    public final void run() {
        GoogleMap googleMap = this.googleMap;
        TrackingMapFragment trackingMapFragment = this.owner;
        LatLng latLng = this.latLng;
        float zoom = this.zoom;
        int defaultIndex = TrackingMapFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(googleMap, "$googleMap");
        Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
        Intrinsics.checkNotNullParameter(latLng, "$latLng");
        ShipmentPanelViewModel viewModel = trackingMapFragment.getViewModel();
        // A null view model throws before the camera moves.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        // The projection is read after the first move, so the pixels are relative to the zoomed
        // camera centered on latLng.
        Point screenLocation = googleMap.getProjection().toScreenLocation(latLng);
        Logger.logValueD("tracking-map",
                StringUtils.newBuilderString("vm getOffsetY screenLocation x:").append(screenLocation.x)
                        .append("; y:").append(screenLocation.y).append(';').toString());
        Point offsetPoint = new Point();
        int x = screenLocation.x;
        LatLng newLatLng;
        // When the projection returns (0,0), the pixel offset is not used. Instead the target
        // moves 0.1 degree of latitude south, for example 40.0 becomes 39.9.
        if (x == 0 && screenLocation.y == 0) {
            newLatLng = new LatLng(latLng.latitude - 0.1, latLng.longitude);
        } else {
            // shift the marker's screen position down by the panel offset
            offsetPoint.x = x;
            // Example: a marker at y=800 with a margin of 200 gives a new center at y=1000,
            // leaving the marker 200 pixels above center.
            offsetPoint.y = screenLocation.y + viewModel.getPanelTopMargin();
            newLatLng = googleMap.getProjection().fromScreenLocation(offsetPoint);
        }
        Logger.logValueD("tracking-map",
                StringUtils.newBuilderString("vm getOffsetY origin x:").append(latLng.latitude).append("; y:")
                        .append(latLng.longitude).append(", after x:").append(newLatLng.latitude).append(" y:")
                        .append(newLatLng.longitude).append(';').toString());
        Intrinsics.checkNotNullExpressionValue(newLatLng, "newLatLng");
        // newLatLng keeps the zoom set by the first move and only recenters.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(newLatLng));
    }

    public OffsetCameraRunnable(GoogleMap googleMap, TrackingMapFragment trackingMapFragment, LatLng latLng,
            float zoom) {
        this.googleMap = googleMap;
        this.owner = trackingMapFragment;
        this.latLng = latLng;
        this.zoom = zoom;
    }
}
