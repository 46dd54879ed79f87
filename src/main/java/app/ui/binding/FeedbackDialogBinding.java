/*
 * Inflates layout_feedback_dialog_new and checks five children in sequence: content text, guide
 * image, like button, not-now text and title. A missing child stops the chain and raises an
 * exception naming that child's ID. Otherwise the binding exposes the root relative layout and the
 * like, not-now and title views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

/**
 * 反馈对话框的 UI 绑定类。
 */
public final class FeedbackDialogBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView like;
    public final TextView notNow;
    public final TextView title;

    public FeedbackDialogBinding(RelativeLayout root, TextView content, ImageView image, TextView like, TextView notNow, TextView title) {
        this.root = root;
        this.like = like;
        this.notNow = notNow;
        this.title = title;
    }

    /**
     * With attachToRoot true, parent must be non-null because addView is called on it without a
     * check. The view is attached before any child is verified.
     */
    public static FeedbackDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates against the parent so the root gets layout params from it; attachment is done separately.
        View rootView = inflater.inflate(R.layout.layout_feedback_dialog_new, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        // id is reassigned before every lookup, so it always names the view being searched. If
        // contentTv and guideImg are found but likeBtn is not, the message reports likeBtn.
        int id = R.id.contentTv;
        TextView content = rootView.findViewById(R.id.contentTv);
        if (content != null) {
            id = R.id.guideImg;
            ImageView image = rootView.findViewById(R.id.guideImg);
            if (image != null) {
                id = R.id.likeBtn;
                TextView like = rootView.findViewById(R.id.likeBtn);
                if (like != null) {
                    id = R.id.notNowTv;
                    TextView notNow = rootView.findViewById(R.id.notNowTv);
                    if (notNow != null) {
                        id = R.id.titleTv;
                        TextView title = rootView.findViewById(R.id.titleTv);
                        if (title != null) {
                            // The root is cast to RelativeLayout; a different root type in the
                            // layout throws ClassCastException instead of the missing-view error.
                            return new FeedbackDialogBinding((RelativeLayout) rootView, content, image, like, notNow, title);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
