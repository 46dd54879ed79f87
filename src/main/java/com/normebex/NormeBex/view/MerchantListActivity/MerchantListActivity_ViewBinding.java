/*
 * Fills MerchantListActivity's RecyclerView and SwipeRefreshLayout fields from the content view
 * and clears them on unbind. Both views must exist with those types, or the constructor fails with
 * an error naming the field. After unbind the activity holds no reference to either view, and a
 * repeated unbind throws IllegalStateException.
 */
package com.normebex.NormeBex.view.MerchantListActivity;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normebex.NormeBex.R;

public class MerchantListActivity_ViewBinding<T extends MerchantListActivity> implements Unbinder {
    protected T target;

    public MerchantListActivity_ViewBinding(T target, View view) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.activity_merchant_list_v2_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.activity_merchant_list_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        this.target = null;
    }
}
