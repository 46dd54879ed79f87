package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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
        // firstTv doubles as the root, so attaching this binding attaches firstTv.
        return firstTv;
    }
}
