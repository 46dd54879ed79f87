/*
 * Holds the views of a feedback form: a scrolling body with an icon, title and description, a
 * rating bar, a tag flow for review details, a text input, a submit button and a footer text, plus
 * two plain views. The caller finds every child and passes all fourteen references to the
 * constructor, which stores each one as given. getRoot returns the outer linear layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.normebex.common.widget.CommonRatingBar;
import com.normebex.common.widget.flowlayout.CommonTagFlowLayout;
import com.normebex.common.widget.submit.SubmitButton;

/**
 * 反馈表单的 UI 绑定类。
 */
public final class FeedbackFormBinding implements ViewBinding {
    public final LinearLayout root;
    public final View divider;
    public final ImageView iconImage;
    public final LinearLayout contentLayout;
    public final EditText inputEdit;
    public final FrameLayout frame;
    public final TextView titleText;
    /**
     * ratingBar and reviewDetailTagFlow are custom widgets from the common widget package, held directly
     * rather than through a nested binding.
     */
    public final CommonRatingBar ratingBar;
    public final TextView descriptionText;
    public final SubmitButton submitButton;
    public final NestedScrollView scrollView;
    public final CommonTagFlowLayout reviewDetailTagFlow;
    public final TextView footerText;
    /**
     * bottomDivider and divider are typed only as View, so callers needing a specific widget must
     * cast.
     */
    public final View bottomDivider;

    /**
     * Three TextView arguments (title, subtitle, bottomText) and the two View arguments are told
     * apart only by position, so a swapped argument still compiles but binds the wrong view. Note
     * that subtitle is stored as descriptionText, bottomText as footerText and storeButton as
     * bottomDivider.
     */
    public FeedbackFormBinding(LinearLayout root, View divider, ImageView image, LinearLayout layout, EditText edit,
                               FrameLayout frame, TextView title, CommonRatingBar ratingBar, TextView subtitle,
                               SubmitButton submitButton, NestedScrollView scrollView, CommonTagFlowLayout tagLayout,
                               TextView bottomText, View storeButton) {
        this.root = root;
        this.divider = divider;
        this.iconImage = image;
        this.contentLayout = layout;
        this.inputEdit = edit;
        this.frame = frame;
        this.titleText = title;
        this.ratingBar = ratingBar;
        this.descriptionText = subtitle;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
        this.reviewDetailTagFlow = tagLayout;
        this.footerText = bottomText;
        this.bottomDivider = storeButton;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
