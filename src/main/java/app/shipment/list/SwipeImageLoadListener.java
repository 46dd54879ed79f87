package app.shipment.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import app.activity.util.ShipmentHelper;

import b.f.a.l.a_2;
import b.f.a.l.s.r_2;
import b.f.a.p.d;
import b.f.a.p.i.h_2;

/**
 * 图片加载失败时隐藏容器，成功时显示
 */
public class SwipeImageLoadListener implements d<Drawable> {
    /**
     * Hidden when the image fails to load and shown when it loads. Both callbacks return false.
     */
    public final View view;

    public SwipeImageLoadListener(ShipmentListAdapter adapter, View view) {
        this.view = view;
    }

    @Override
    public boolean a(@Nullable r_2 e, Object o, h_2<Drawable> target, boolean isFirstResource) {
        ShipmentHelper.setVisibleOrGone(view, false);
        return false;
    }

    @Override
    public boolean b(Drawable resource, Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        ShipmentHelper.setVisibleOrGone(view, true);
        return false;
    }
}
