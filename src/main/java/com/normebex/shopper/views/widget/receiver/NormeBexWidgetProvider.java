/*
 * Drives the home-screen widget that lists shipments. When the session is valid it shows a list
 * backed by TrackingListWidgetService and gives each row a click template that broadcasts back to
 * this receiver. When not logged in, it shows a panel that opens the login screen. onReceive
 * handles three things: it starts the activity a tapped row names, it rebuilds and refreshes every
 * widget instance on the refresh action, and on a standard update it fetches the widget feed
 * before super.onReceive dispatches the update to onUpdate.
 */
package com.normebex.shopper.views.widget.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import app.log.Logger;
import app.feature.AccountManager;
import app.feed.list.state.FeedListRepository;
import app.tracking.feed.async.FeedListCallback;
import app.tracking.ui.widget.ShipmentWidgetRefresher;

import com.normebex.NormeBex.R;
import com.normebex.framework.constants.FeedsTabEnum;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.login.LoginRegisterStateActivity;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity;
import com.normebex.shopper.views.tracking.TrackingAddActivity;
import com.normebex.shopper.views.widget.service.TrackingListWidgetService;

public class NormeBexWidgetProvider extends AppWidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context or intent returns early, and super.onReceive is skipped too.
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        Logger.logValueI("xyz", " NormeBexWidgetProvider onReceive action: " + action);
        // The session is checked once, and every branch below uses this value.
        boolean isLogin = AccountManager.isSessionValid();
        if ("com.normebex.action.click.item".equalsIgnoreCase(action)) { // item 点击跳转
            // The class name is expected from the fill-in intent that the list row merges into the
            // click template built below; any name outside the three listed classes is ignored.
            String clsFullName = intent.getStringExtra("className");
            // The receiver is exported: only the screens the widget's rows name are started.
            if (TrackingDetailActivity.class.getName().equals(clsFullName)
                    || TrackingAddActivity.class.getName().equals(clsFullName)
                    || HomeActivity.class.getName().equals(clsFullName)) {
                // 修改 intent 以跳转到指定页面
                intent.setClassName(context, clsFullName);
                // A receiver has no task of its own to start the screen in.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The received broadcast intent itself is redirected, so every extra the row
                // supplied reaches the opened screen.
                context.startActivity(intent);
            }
        } else if ("com.normebex.action.refresh".equalsIgnoreCase(action)) { // 通知刷新数据
            // Rebuilds the same layout as onUpdate but applies it to all widget instances in one
            // call. Unlike onUpdate, it sets no empty view, adds no jump_source extra and uses
            // flags 0 for the login intent.
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.layout_widget_provider);
            Logger.logValueV("xyz", "广播执行刷新 login: " + isLogin);
            if (isLogin) { // 登录后显示列表
                rv.setViewVisibility(R.id.widget_init_ll, View.GONE);
                rv.setViewVisibility(R.id.shipment_list_lv, View.VISIBLE);
                Intent serviceIntent = new Intent(context, TrackingListWidgetService.class);
                serviceIntent.setAction("com.normebex.action.click.item");
                rv.setRemoteAdapter(R.id.shipment_list_lv, serviceIntent);
                // 设置列表点击事件
                Intent template = new Intent(context, NormeBexWidgetProvider.class);
                template.setAction("com.normebex.action.click.item");
                rv.setPendingIntentTemplate(R.id.shipment_list_lv,
                        PendingIntent.getBroadcast(context, 0, template, 0));
            } else { // 未登录情况下显示初始化页面
                rv.setViewVisibility(R.id.widget_init_ll, View.VISIBLE);
                rv.setViewVisibility(R.id.shipment_list_lv, View.GONE);
                // Reassigning intent here means the later super.onReceive call receives this
                // activity intent instead of the refresh broadcast.
                intent = new Intent(context, LoginRegisterStateActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
                rv.setOnClickPendingIntent(R.id.widget_init_click_tv, pendingIntent);
            }
            ComponentName provider = new ComponentName(context, NormeBexWidgetProvider.class);
            // getAppWidgetIds returns every placed instance of this provider, so each one gets the
            // new views.
            appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(provider), rv);
            //列表刷新
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(provider),
                    R.id.shipment_list_lv);
        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equalsIgnoreCase(action)) {
            // When logged in, a standard update first fetches the widget feed, and the refresher
            // updates the widget with the result. super.onReceive then still dispatches this
            // action to onUpdate, so both paths run.
            if (isLogin) {
                FeedListRepository repository = FeedListRepository.Companion.getInstance();
                repository.fetchFeedList(null, true, FeedsTabEnum.WIDGET, -1).subscribe(
                        new FeedListCallback(true, FeedsTabEnum.WIDGET,
                        new ShipmentWidgetRefresher(this, context)));
            }
        }
        // Passes standard widget actions, such as update, to AppWidgetProvider's dispatch. The
        // custom actions above get no further handling there.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A missing argument skips the whole update, so the widgets keep their current views.
        if (appWidgetIds == null || context == null || appWidgetManager == null) {
            return;
        }
        Logger.logValueD("xyz", "NormeBexWidgetProvider onUpdate.");
        boolean isLogin = AccountManager.isSessionValid();
        for (int widgetId : appWidgetIds) {
            // 创建远程视图
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.layout_widget_provider);
            if (isLogin) { // 登录后显示列表
                rv.setViewVisibility(R.id.widget_init_ll, View.GONE);
                rv.setViewVisibility(R.id.shipment_list_lv, View.VISIBLE);
                Intent serviceIntent = new Intent(context, TrackingListWidgetService.class);
                serviceIntent.setAction("com.normebex.action.click.item");
                rv.setRemoteAdapter(R.id.shipment_list_lv, serviceIntent);
                // 设置空视图
                rv.setEmptyView(R.id.shipment_list_lv, R.layout.layout_widget_init_view);
                // 设置列表点击事件
                Intent template = new Intent(context, NormeBexWidgetProvider.class);
                template.setAction("com.normebex.action.click.item");
                rv.setPendingIntentTemplate(R.id.shipment_list_lv,
                        PendingIntent.getBroadcast(context, 0, template, 0));
            } else { // 未登录情况下显示初始化页面
                rv.setViewVisibility(R.id.widget_init_ll, View.VISIBLE);
                rv.setViewVisibility(R.id.shipment_list_lv, View.GONE);
                Intent intent = new Intent(context, LoginRegisterStateActivity.class);
                // 参数区分进入入口
                intent.putExtra("jump_source", "JUMP_FROM_WIDGET");
                // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's
                // jump_source extra, instead of keeping its old extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                rv.setOnClickPendingIntent(R.id.widget_init_click_tv, pendingIntent);
            }
            //通知 Widget
            appWidgetManager.updateAppWidget(widgetId, rv);
        }
    }

}
