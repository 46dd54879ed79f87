/*
 * Supplies the widget list's adapter, a ShipmentRemoteViewsFactory built on the application
 * context.
 */
package com.normebex.shopper.views.widget.service;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.tracking.ui.widget.list.ShipmentRemoteViewsFactory;

/**
 * 列表服务类
 */
public class TrackingListWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // The incoming intent is not used; every call returns a new factory.
        return new ShipmentRemoteViewsFactory(getApplicationContext());
    }

}
