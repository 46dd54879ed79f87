package com.normebex.shopper.views.order.activity;

import app.core2.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.abs.AbsCommonActivity;

import com.app.generated.databinding.ActivityOrderSyncBinding;
import com.app.module.ui.order.sync.AsyncFragment;
import com.toolkit.android.util.FragmentUtils;

import java.util.HashMap;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = { 1, 0, 3 }, d1 = "\0*\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0016\u0018\0 \u00122\u00020\u00012\u00020\u0002:\u0001\u0012B\u0007\u00a2\u0006\u0004\b\u0011\u0010\u0005J\u000f\u0010\u0004\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u0019\u0010\b\u001a\u00020\u00032\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0014\u00a2\u0006\u0004\b\b\u0010\tJ\u0019\u0010\f\u001a\u00020\u00032\b\u0010\u000b\u001a\u0004\u0018\u00010\nH\u0016\u00a2\u0006\u0004\b\f\u0010\rR\u0016\u0010\u000f\u001a\u00020\u000e8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b\u000f\u0010\u0010\u00a8\u0006\u0013", d2 = {
        "Lcom/normebex/shopper/views/order/activity/OrderSyncActivity;",
        "f/a/d/o/n/d/a$d",
        "Lcom/normebex/common/mvp/base/abs/AbsCommonActivity;",
        "", "bindToolBar", "()V",
        "Landroid/os/Bundle;",
        "savedInstanceState",
        "onCreate",
        "(Landroid/os/Bundle;)V",
        "",
        "domain",
        "refreshToolBar",
        "(Ljava/lang/String;)V",
        "Lcom/normebex/NormeBex/databinding/ActivityOrderSyncBinding;",
        "binding",
        "Lcom/normebex/NormeBex/databinding/ActivityOrderSyncBinding;",
        "<init>",
        "Companion",
        "app_setupRelease"
}, k = 1, mv = { 1, 1, 15 }, pn = "", xi = 0, xs = "")
public class OrderSyncActivity extends AbsCommonActivity implements AsyncFragment.OnFragmentInteractionListener {
    public static final Launcher launcher = new Launcher(null);
    public ActivityOrderSyncBinding binding;
    public HashMap _$_findViewCache;

    private final void bindToolBar() {
        ActivityOrderSyncBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        Toolbar toolbar = binding.orderSyncTb;
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.Y(true);
        }
        toolbar.setNavigationOnClickListener(new NavigationClickListener(0L, this));
    }

    @JvmStatic
    public static final void start(@NotNull Context context, @NotNull String brandName, @Nullable String curDetailUrl,
            @NotNull String syncId) {
        launcher.launch(context, brandName, curDetailUrl, syncId);
    }

    @Override
    public void refreshToolBar(@Nullable String domain) {
        ActivityOrderSyncBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        Toolbar toolbar = binding.orderSyncTb;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.orderSyncTb");
        toolbar.setTitle(AppUtils.getStringFormatted(R.string.order_sync_webview_title, domain));
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityOrderSyncBinding inflated = ActivityOrderSyncBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "ActivityOrderSyncBinding.inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setContentView(inflated.getRoot());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        AsyncFragment.Factory factory = AsyncFragment.FACTORY;
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        FragmentUtils.add(supportFragmentManager, factory.newInstance(intent.getExtras()), R.id.fragment_container);
        bindToolBar();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks a view up by id once and caches it for later calls.
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public static final class Launcher {
        public Launcher() {
        }

        // Passes a null detail URL when bit 4 of the mask marks it as defaulted.
        public static void launch$default(Launcher instance, Context context, String brandName, String curDetailUrl,
                String syncId, int mask, Object marker) {
            instance.launch(context, brandName, (mask & 4) != 0 ? null : curDetailUrl, syncId);
        }

        @JvmStatic
        public final void launch(@NotNull Context context, @NotNull String brandName,
                @Nullable String curDetailUrl, @NotNull String syncId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(brandName, "brandName");
            Intrinsics.checkNotNullParameter(syncId, "syncId");
            Intent intent = new Intent(context, OrderSyncActivity.class);
            intent.putExtra("brand_name", brandName);
            intent.putExtra("SYNC_ID", syncId);
            intent.putExtra("key_enter_order_activity_sync", true);
            intent.putExtra("cur_detail_url", curDetailUrl);
            context.startActivity(intent);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
