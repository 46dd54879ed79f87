/*
 * Shows a shipment's geo points on a Google map held in a child SupportMapFragment tagged
 * "tag_google_map_fragment", or a placeholder image and tip when no points pass the filter.
 * updateMapVisibility picks the mode, then adds the map fragment or puts the existing one back and
 * requests the map. The map arrives asynchronously in onMapReady, which redraws the segments and
 * markers, may start a pulsing animation on one marker, and posts a camera offset. The animator
 * field is shared by these paths and is stopped when the map is removed, when the map is redrawn,
 * and when the view is destroyed.
 */
package app.review.detail

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.viewModels

import com.normebex.NormeBex.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

import app.ui.fragment.base.BaseCommonFragment
import app.activity.util.ShipmentHelper
import app.analytics.EventTracker
import app.core2.AppUtils
import app.log.Logger
import app.shipment.detail.model.ShipmentPanelViewModel
import app.tracking.marker.TrackingPointDrawable
import app.ui.binding.ConstraintItemBinding

class TrackingMapFragment : BaseCommonFragment(),
    OnMapReadyCallback {

    /**
     * Assigned in onCreateView before updateMapVisibility first runs; reading it any earlier
     * throws.
     */
    private lateinit var mBinding: ConstraintItemBinding
    /**
     * Scoped to this fragment; MarkerAnimatorUpdateListener also reads it through its owner to
     * colour each animation frame.
     */
    val viewModel: ShipmentPanelViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_tracking_map, container, false)
        mBinding = ConstraintItemBinding.bind(view)
        updateMapVisibility()
        // The view lifecycle owner stops delivery after onDestroyView, when mBinding refers to a
        // view that is gone.
        viewModel.flagLiveData.observe(viewLifecycleOwner, TrackingMapObserver(this))
        return mBinding.root
    }

    fun updateMapVisibility() {
        val geoList = viewModel.filterGeoList()
        if (geoList.isEmpty()) {
            Logger.logValueD("tracking-map", "showNotLocationView")
            mBinding.trackingMapDefaultImg.visibility = View.VISIBLE
            mBinding.trackingMapTipsTv.apply {
                // The bias is written back through the layoutParams setter, because changing the
                // copy alone does not relayout the tip.
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                layoutParams.verticalBias = viewModel.panelRatio
                this.layoutParams = layoutParams
                visibility = View.VISIBLE
            }
            // Drops the map and stops any pulse, so an animator does not keep updating a marker
            // whose map has been removed.
            childFragmentManager.findFragmentByTag("tag_google_map_fragment")?.also { fragment ->
                (fragment as? SupportMapFragment)?.also { mapFragment ->
                    childFragmentManager.beginTransaction().apply {
                        remove(mapFragment)
                        commit()
                    }
                    animator?.apply {
                        cancel()
                        removeAllUpdateListeners()
                    }

                }
            }
        } else {
            Logger.logValueD("tracking-map", "showMapView")
            mBinding.trackingMapDefaultImg.visibility = View.GONE
            mBinding.trackingMapTipsTv.visibility = View.GONE
            var mapFragment: SupportMapFragment? =
                (childFragmentManager.findFragmentByTag("tag_google_map_fragment") as? SupportMapFragment)
            // An existing fragment is placed in the container again under the same tag, and the
            // map is requested again so onMapReady redraws it with the current points.
            if (mapFragment != null) {
                childFragmentManager.beginTransaction().apply {
                    replace(R.id.tracking_map_container, mapFragment, "tag_google_map_fragment")
                    commit()
                }


                mapFragment.getMapAsync(this)
            } else {
                // Rotation is on, tilt is off, the compass and map toolbar are hidden, and zoom is
                // capped at 10.
                val mapOptions = GoogleMapOptions()
                    .rotateGesturesEnabled(true)
                    .compassEnabled(false)
                    .mapToolbarEnabled(false)
                    .maxZoomPreference(10f)
                    .tiltGesturesEnabled(false)
                mapFragment = SupportMapFragment.newInstance(mapOptions)

                childFragmentManager.beginTransaction().apply {
                    add(R.id.tracking_map_container, mapFragment, "tag_google_map_fragment")
                    commit()
                }
                
                mapFragment.getMapAsync(this)
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        Logger.logValueD("tracking-map", "onMapReady")
        // Logged on every map callback, so each redraw that has points records another impression.
        EventTracker.trackImpression(
            "tracking_map_info",
            ShipmentHelper.buildTrackingMap(
                viewModel.feedId,
                viewModel.trackingId,
                viewModel.trackingStatus,
                viewModel.orderStatus
            )
        )

        // region MapStyle
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.style_json))
        // endregion
        animator?.apply {
            // Stops the old pulse before clear() removes the marker it animates.
            if (isRunning) {
                removeAllUpdateListeners()
                cancel()
            }
        }

        // Removes earlier markers and polylines, so a repeated callback does not stack duplicates.
        map.clear()
        val geoList = viewModel.filterGeoList()
        if (geoList.isNotEmpty()) {
            // 获取最新的位置信息
            val latLngBounds = geoList.map {
                // Throws if a filtered entry lacks geoEntity, latitude or longitude, so
                // filterGeoList must leave out such entries.
                LatLng(it.geoEntity!!.latitude!!.toDouble(), it.geoEntity!!.longitude!!.toDouble())
            }

            if (latLngBounds.size > 1) {
                // Draws one geodesic segment for each pair of neighbouring points. Example: points
                // A, B, C give A-B at index 1 and B-C at index 2.
                latLngBounds.forEachIndexed { index, item ->
                    if (index != 0) {
                        map.addPolyline(PolylineOptions().apply {
                            addAll(latLngBounds.slice(index - 1..index))
                            width(AppUtils.getDimensionValue(R.dimen.dp_2))
                            color(viewModel.getStatusResource())
                            geodesic(true)
                        })
                    }
                }
            }


            if (latLngBounds.isNotEmpty()) {

                // Indexes count from the end, so index == lastIndex is the first point of the
                // list. Example: with [P0, P1, P2], reversing gives [P2, P1, P0], and index 2 is
                // P0.
                latLngBounds.reversed().forEachIndexed { index, latlng ->
                    val matchLastPoint = viewModel.isLastItemMatch()

                    // Only the first point can get a constructed drawable, static or animated, and
                    // only when isLastItemMatch is true; every other point uses create().
                    val drawable =
                        if (index == latLngBounds.lastIndex) {
                            if (!matchLastPoint) {
                                TrackingPointDrawable.create(viewModel.getStatusResource())
                            } else {

                                // An empty geoList counts as stopped, which gives a non-animated
                                // icon.
                                val isOldStopped = viewModel.geoList.firstOrNull()?.isStoppedUpdate ?: true
                                if (isOldStopped) {
                                    TrackingPointDrawable(viewModel.getStatusResource(), animated = false)
                                } else {
                                    TrackingPointDrawable(viewModel.getStatusResource())
                                }
                            }
                        } else {
                            TrackingPointDrawable.create(viewModel.getStatusResource())
                        }

                    val markerOptions = MarkerOptions().apply {
                        icon(BitmapDescriptorFactory.fromBitmap(drawable.toBitmap()))
                        this.anchor(0.5f, 0.5f)
                        this.position(latlng)
                    }
                    val animationMarker = map.addMarker(markerOptions)

                    // Repeats the drawable's check, so the pulse runs only on the marker that got
                    // the animated icon.
                    if (viewModel.isLastItemMatch() && index == latLngBounds.lastIndex) {
                        val isOldStopped = viewModel.geoList.firstOrNull()?.isStoppedUpdate ?: true
                        if (!isOldStopped) {
                            animator?.cancel()
                            // Runs from 0 to 1 every 1000 ms and restarts without end; each frame
                            // rebuilds the icon through MarkerAnimatorUpdateListener.
                            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                                repeatMode = ValueAnimator.RESTART
                                repeatCount = ValueAnimator.INFINITE
                                interpolator = AccelerateDecelerateInterpolator()
                                duration = 1_000
                                addUpdateListener(MarkerAnimatorUpdateListener(animationMarker, this@TrackingMapFragment))
                                start()
                            }
                        }
                    }
                }

            }
            // The camera aims at the last filtered point, not at the pulsing first point.
            val lastIndexLatLng = latLngBounds.lastOrNull()

            // Uses the zoom weight of the last entry, or 10 when there is none, with a cap of 10.
            // Example: weight 14 gives 10, and weight 6 stays 6. The offset runnable is posted to
            // the map fragment's view, so it runs later on that view's queue.
            val zoomLevel = geoList.lastOrNull()?.geoEntity?.levelEnum?.weight ?: 10f
            val maxZoom = if (zoomLevel > 10f) 10f else zoomLevel
            // 偏移地图摄像头
            childFragmentManager.findFragmentByTag("tag_google_map_fragment")?.also { fragment ->

                fragment.view?.post(OffsetCameraRunnable(map, this, lastIndexLatLng, maxZoom))
            }
        }
        // These listeners are registered even when there are no points.
        map.setOnCameraMoveListener(MapCameraListenerB(this, map))
        map.setOnMapLoadedCallback(MapCameraListenerA(this, map))


    }

    /**
     * Null until the first pulse starts, and replaced each time a new pulse starts.
     */
    var animator: ValueAnimator? = null
    /**
     * Stops the pulse so it does not keep setting icons after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        animator?.apply {
            cancel()
            removeAllUpdateListeners()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
