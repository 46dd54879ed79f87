/*
 * Binds a row whose layout is a lone TextView. inflate creates it, optionally attaches it, and
 * returns a binding whose fields and root all point to that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

public final class TwoTextBinding2 implements ViewBinding {

    @NonNull
    public final TextView firstTv;

    @NonNull
    public final TextView secondTv;

    public TwoTextBinding2(
            @NonNull TextView firstTv,
            @NonNull TextView secondTv) {
        this.firstTv = firstTv;
        this.secondTv = secondTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returning firstTv makes the root the TextView itself. When the binding is built by
        // inflate, this is also secondTv, so text set through either field shows in the same view.
        return firstTv;
    }

    /**
     * The row is one TextView (layout_contact_other_countries_item), so both fields hold it.
     */
    @NonNull
    public static TwoTextBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        TextView view = (TextView) inflater.inflate(R.layout.layout_contact_other_countries_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new TwoTextBinding2(view, view);
    }
}
