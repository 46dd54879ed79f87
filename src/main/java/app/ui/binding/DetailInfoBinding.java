/*
 * Groups a detail layout's root linear layout with its title, description and value texts and two
 * child linear layouts, all passed in by the caller. getRoot hands back the outer linear layout,
 * and each stored view is read directly through its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Detail info layout bindings.
 */
public final class DetailInfoBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView descText;
    public final TextView valueText;
    public final LinearLayout child1;
    public final LinearLayout child2;

    public DetailInfoBinding(LinearLayout root, TextView titleText, TextView descText, TextView valueText, LinearLayout child1, LinearLayout child2, TextView priceText) {
        this.root = root;
        this.titleText = titleText;
        this.descText = descText;
        this.valueText = valueText;
        this.child1 = child1;
        this.child2 = child2;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
