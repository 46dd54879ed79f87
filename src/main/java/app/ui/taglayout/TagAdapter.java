/*
 * Holds the list of tag items and builds one view per position for a TagFlowLayout. Subclasses
 * supply getView. The selection set and change listener are only stored here.
 */
package app.ui.taglayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {
    /**
     * 数据
     */
    public List<T> items;

    @Deprecated
    public HashSet<Integer> selectedPositions = new HashSet<>();
    public OnDataChangedListener listener;

    public TagAdapter(List<T> datas) {
        items = datas;
    }

    public abstract View getView(TagFlowLayout parent, int position, T t);

    public interface OnDataChangedListener {
    }
}
