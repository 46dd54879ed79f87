/*
 * Looks up the views of the tracking list screen under a root view and assigns each to the
 * matching field of the activity. Among them are the action button, the pull-to-refresh container
 * wrapping the list, the empty-state panel and the prompt overlays. All lookups run in the
 * constructor, so the first missing or mistyped view stops binding with an error naming its field.
 * unbind clears only this binder's activity reference.
 */
package com.normebex.NormeBex.view.TrackingListV2Activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.normebex.NormeBex.R;

/**
 * Works for the activity or a subclass of it; the activity's fields must be non-private for these
 * assignments to compile.
 */
public class TrackingListV2Activity_ViewBinding<T extends TrackingListV2Activity> implements Unbinder {
  protected T target;

  public TrackingListV2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Cast to the design-library FloatingActionButton, so the layout must use that class for this
    // id.
    target.fab = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_fab, "field 'fab'", FloatingActionButton.class);
    target.swipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The list view is a RecyclerView; adapters using the holder classes in this package are
    // attached to it by the activity, not here.
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_empty_linear_layout, "field 'emptyLinearLayout'", LinearLayout.class);
    target.emptyTitleTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_empty_title_text_view, "field 'emptyTitleTextView'", TextView.class);
    target.emptyAddLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_empty_add_linear_layout, "field 'emptyAddLinearLayout'", LinearLayout.class);
    target.emptyAddTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_empty_add_text_view, "field 'emptyAddTextView'", TextView.class);
    target.connectMoreAccountsLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_connect_more_accounts_linear_layout, "field 'connectMoreAccountsLinearLayout'", LinearLayout.class);
    target.multipleRelativeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_prompt_multiple_relative_layout, "field 'multipleRelativeLayout'", RelativeLayout.class);
    target.multipleImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_prompt_multiple_image_view, "field 'multipleImageView'", ImageView.class);
    target.emailSyncingRelativeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_prompt_email_syncing_relative_layout, "field 'emailSyncingRelativeLayout'", RelativeLayout.class);
    // The prompt content is a WebView, so the layout must declare a WebView for this id, not a
    // text view.
    target.emailSyncingWebView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_prompt_email_syncing_web_view, "field 'emailSyncingWebView'", WebView.class);
    target.whiteOverlayRelativeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_tracking_list_v2_white_overlay_relative_layout, "field 'whiteOverlayRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The activity's views stay assigned after this call; only the reference kept here becomes
    // null.
    this.target = null;
  }
}
