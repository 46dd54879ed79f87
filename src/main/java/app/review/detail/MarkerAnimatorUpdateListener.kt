/*
 * Redraws a map marker's icon on every animation frame, building a TrackingPointDrawable from the
 * owner's status resource and the animator's current value.
 */
package app.review.detail

import android.animation.ValueAnimator

import androidx.core.graphics.drawable.toBitmap

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

import app.tracking.marker.TrackingPointDrawable

class MarkerAnimatorUpdateListener(
    val marker: Marker,
    val owner: TrackingMapFragment
) : ValueAnimator.AnimatorUpdateListener
{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val objectAnimator = animation
        // The cast needs a float animator, such as the 0f-to-1f one that TrackingMapFragment
        // starts.
        val animatedFraction = objectAnimator.animatedValue as Float
        val drawable = TrackingPointDrawable(owner.viewModel.getStatusResource(), animatedFraction)
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(drawable.toBitmap()))
        }
}
