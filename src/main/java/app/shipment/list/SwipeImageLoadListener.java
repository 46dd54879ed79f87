/*
 * A Glide request listener that shows its view when an image is ready and hides it when loading
 * fails. Both callbacks return false, so Glide still applies the resource or the error to the
 * target.
 */
package app.shipment.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import app.activity.util.ShipmentHelper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载失败时隐藏容器，成功时显示
 */
public class SwipeImageLoadListener implements RequestListener<Drawable> {
    /**
     * The view whose visibility is toggled; in the list adapter this is the row's left card, not
     * the ImageView that gets the image.
     */
    public final View view;

    public SwipeImageLoadListener(ShipmentListAdapter adapter, View view) {
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
        ShipmentHelper.setVisibleOrGone(view, false);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ShipmentHelper.setVisibleOrGone(view, true);
        return false;
    }
}
