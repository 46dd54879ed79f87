package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.normebex.common.widget.CommonRatingBar;

/**
 * Binding with a ConstraintLayout root, a rating bar and two Group fields. A Group sets the
 * visibility of the views it references, so emptyReviewText and ratingLayout each show or hide a set of
 * views together.
 */
public final class RatingPanelBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final CommonRatingBar ratingBar;
    public final Group emptyReviewText;
    public final TextView ratingText;
    public final Group ratingLayout;

    public RatingPanelBinding(
            @NonNull ConstraintLayout root,
            @NonNull Group emptyReviewText,
            @NonNull Group ratingLayout,
            @NonNull ImageView ivAvatar,
            @NonNull CommonRatingBar ratingBar,
            @NonNull TextView title,
            @NonNull ImageView ivDefaultEmail,
            @NonNull TextView statusOne,
            @NonNull TextView statusTwo,
            @NonNull ImageView manualGuide) {
        this.root = root;
        this.emptyReviewText = emptyReviewText;
        this.ratingLayout = ratingLayout;
        this.ratingBar = ratingBar;
        this.ratingText = statusOne;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
