/*
 * Uses a TrackingStatusBannerView itself as the holder's item view, with no binding.
 */
package app.tracking.holder

import androidx.recyclerview.widget.RecyclerView

import app.feature.tracking.gesture.TrackingStatusBannerView

class TrackingStatusBannerHolder(val bannerView: TrackingStatusBannerView) : RecyclerView.ViewHolder(bannerView)
