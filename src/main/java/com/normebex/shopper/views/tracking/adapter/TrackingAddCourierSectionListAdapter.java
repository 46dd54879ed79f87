/*
 * Binds CourierSection items into a sectioned list. Header rows show the section's header text.
 * Other rows show an icon and a name read from item.t and report taps on their root view.
 */
package com.normebex.shopper.views.tracking.adapter;

import android.widget.ImageView;

import com.normebex.NormeBex.R;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.app.main.util.ImageLoader;
import com.app.main.views.tracking.entity.CourierSection;

import java.util.List;

public class TrackingAddCourierSectionListAdapter extends BaseSectionQuickAdapter<CourierSection,BaseViewHolder> {

    public TrackingAddCourierSectionListAdapter(int resourceId, int sectionHeadResId, List<CourierSection> data) {
        super(resourceId, sectionHeadResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, CourierSection item) {
        //加载失败要加载默认值
        if(item==null||item.t==null)return;
        ImageView iconImage = helper.getView(R.id.adapter_search_couriers_icon_civ);
        ImageLoader.load(iconImage, item.t.getIconUrl(), R.drawable.tracking_courier_default_icon);
        helper.setText(R.id.adapter_search_list_name_tv, item.t.getName());

        // Registering rl_root sends taps anywhere on the row to the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.rl_root);
    }

    @Override
    public void convertHead(BaseViewHolder helper, CourierSection item) {
        if(item==null)return;
        helper.setText(R.id.tracking_search_type_name_tv,item.header);
    }
}
