/*
 * Plain holder of three views found by the caller. The LinearLayout container is both a field and
 * the root that getRoot returns.
 */
package app.core.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The info container of the tracking status banner: a description and its action button. */
public final class CommonInfoContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final TextView descText;

    public CommonInfoContainerBinding(@NonNull LinearLayout container, @NonNull TextView actionButton,
            @NonNull TextView descText) {
        this.container = container;
        this.actionButton = actionButton;
        this.descText = descText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.container;
    }
}
