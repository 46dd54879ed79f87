/*
 * Binds a dismissible banner: bind looks up the close button, a leading emoji text and the title
 * text under a FrameLayout root and wraps them, throwing if any one is absent. Only the close
 * button and the title are kept as fields.
 */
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
    public final FrameLayout root;

    @NonNull
    public final ImageView actionView;

    @NonNull
    public final TextView messageText;

    public BannerBinding(
            @NonNull FrameLayout root,
            @NonNull ImageView actionView,
            @NonNull TextView emojiText,
            @NonNull TextView messageText
    ) {
        this.root = root;
        this.actionView = actionView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static BannerBinding bind(@NonNull View root) {
        int id;

        // id is reassigned before each lookup, so when a lookup returns null and the nested ifs
        // fall through, it still names that view; for example, a missing title_tv leaves id at
        // R.id.title_tv.
        id = R.id.banner_close_btn;
        ImageView actionView = root.findViewById(id);
        if (actionView != null) {
            id = R.id.title_pre_emoji_tv;
            TextView emojiText = root.findViewById(id);
            if (emojiText != null) {
                id = R.id.title_tv;
                TextView messageText = root.findViewById(id);
                if (messageText != null) {
                    // The cast requires the passed root to be a FrameLayout; any other type throws
                    // ClassCastException here instead of the missing-view exception.
                    return new BannerBinding((FrameLayout) root, actionView, emojiText, messageText);
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the last ID tried into
        // its resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
