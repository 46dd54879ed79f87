package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.normebex.NormeBex.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BannerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView titleText;

    public BannerBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView closeButton,
            @NonNull TextView emojiText,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the close button, the emoji text and the title, in that order. The first null stops
     * the search, and the exception names that ID.
     */
    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.banner_close_btn;
        ImageView closeButton = rootView.findViewById(id);
        if (closeButton != null) {
            id = R.id.title_pre_emoji_tv;
            TextView emojiText = rootView.findViewById(id);
            if (emojiText != null) {
                id = R.id.title_tv;
                TextView titleText = rootView.findViewById(id);
                if (titleText != null) {
                    // Throws ClassCastException if the root is not a FrameLayout. This check runs
                    // only after all three views are found.
                    return new BannerBinding((FrameLayout) rootView, closeButton, emojiText, titleText);
                }
            }
        }
        // getResourceName resolves the last attempted ID into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
