package app.review.detail;

import android.graphics.Point;
import android.os.RemoteException;

import app.common.AppContext;
import app.log.Logger;
import app.shipment.detail.model.ShipmentPanelViewModel;
import app.util.strings.StringUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Zooms the map to latLng, then moves the camera to the position found offsetY pixels below that
 * point on screen.
 */
public final class OffsetCameraRunnable implements Runnable {
    public final b.j.a.b.j.a_2 googleMap;
    public final TrackingMapFragment owner;
    public final LatLng latLng;
    public final float zoom;

    @Override
    public final void run() {
        b.j.a.b.j.a_2 googleMap = this.googleMap;
        TrackingMapFragment trackingMapFragment = this.owner;
        LatLng latLng = this.latLng;
        float zoom = this.zoom;
        int defaultIndex = TrackingMapFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(googleMap, "$googleMap");
        Intrinsics.checkNotNullParameter(trackingMapFragment, "this$0");
        Intrinsics.checkNotNullParameter(latLng, "$latLng");
        ShipmentPanelViewModel viewModel = trackingMapFragment.getViewModel();
        // Throws before any camera change when the fragment has no view model.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
        b.j.a.b.f.b_2 zoomUpdate;
        // The zoom goes first because the screen position read next depends on the current camera.
        try {
            b.j.a.b.j.f.a_2 factory = b.j.a.b.e.n.n.b_2.f;
            // Fails with this message, before the camera changes, when the camera update factory
            // is not ready.
            AppContext.checkNotNull(factory, "CameraUpdateFactory is not initialized");
            zoomUpdate = factory.O0(latLng, zoom);
            Objects.requireNonNull(zoomUpdate, "null reference");
        } catch (RemoteException e) {
            // Each map call rethrows RemoteException unchecked; nothing here catches it, so a
            // failure stops all later steps.
            throw new b.j.a.b.j.g.c(e);
        }
        try {
            googleMap.a.L(zoomUpdate);
        } catch (RemoteException e) {
            throw new b.j.a.b.j.g.c(e);
        }
        b.j.a.b.j.f.d projection;
        try {
            projection = googleMap.a.A0();
        } catch (RemoteException e) {
            throw new b.j.a.b.j.g.c(e);
        }
        Point screenLocation;
        try {
            screenLocation = (Point) b.j.a.b.f.d.d(projection.K(latLng));
        } catch (RemoteException e) {
            throw new b.j.a.b.j.g.c(e);
        }
        Logger.logValueD("tracking-map",
                StringUtils.newBuilderString("vm getOffsetY screenLocation x:").append(screenLocation.x)
                        .append("; y:").append(screenLocation.y).append(';').toString());
        Point offsetPoint = new Point();
        int x = screenLocation.x;
        LatLng newLatLng;
        // A screen point of (0,0) is not used for the pixel offset; instead 0.1 is subtracted from
        // the first coordinate.
        if (x == 0 && screenLocation.y == 0) {
            newLatLng = new LatLng(latLng.a - 0.1, latLng.b_4);
        } else {
            // shift the marker's screen position down by the panel offset
            offsetPoint.x = x;
            // Example: screen (200, 500) with offsetY 300 gives (200, 800), which is then
            // converted back to a map position.
            offsetPoint.y = screenLocation.y + viewModel.offsetY;
            b.j.a.b.j.f.d offsetProjection;
            try {
                offsetProjection = googleMap.a.A0();
            } catch (RemoteException e) {
                throw new b.j.a.b.j.g.c(e);
            }
            try {
                newLatLng = offsetProjection.C0(new b.j.a.b.f.d<>(offsetPoint));
            } catch (RemoteException e) {
                throw new b.j.a.b.j.g.c(e);
            }
        }
        Logger.logValueD("tracking-map",
                StringUtils.newBuilderString("vm getOffsetY origin x:").append(latLng.a).append("; y:")
                        .append(latLng.b_4).append(", after x:").append(newLatLng.a).append(" y:")
                        .append(newLatLng.b_4).append(';').toString());
        Intrinsics.checkNotNullExpressionValue(newLatLng, "newLatLng");
        b.j.a.b.f.b_2 moveUpdate;
        try {
            b.j.a.b.j.f.a_2 factory = b.j.a.b.e.n.n.b_2.f;
            AppContext.checkNotNull(factory, "CameraUpdateFactory is not initialized");
            // The second camera update is built from the shifted position.
            moveUpdate = factory.J(newLatLng);
            Objects.requireNonNull(moveUpdate, "null reference");
        } catch (RemoteException e) {
            throw new b.j.a.b.j.g.c(e);
        }
        try {
            googleMap.a.L(moveUpdate);
        } catch (RemoteException e) {
            throw new b.j.a.b.j.g.c(e);
        }
    }

    public OffsetCameraRunnable(b.j.a.b.j.a_2 googleMap, TrackingMapFragment trackingMapFragment, LatLng latLng,
            float zoom) {
        this.googleMap = googleMap;
        this.owner = trackingMapFragment;
        this.latLng = latLng;
        this.zoom = zoom;
    }
}
