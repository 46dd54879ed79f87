package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.normebex.common.widget.TrackingAddNestedScrollView;
import com.normebex.common.widget.submit.SubmitButton;
import com.normebex.framework.widget.edit.KeyBoardEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TrackingAddBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final LinearLayout numberLayout;
    @NonNull
    public final SubmitButton submitButton;
    @NonNull
    public final KeyBoardEditText keyboardEdit;
    @NonNull
    public final RelativeLayout carrierLayout;
    @NonNull
    public final TextView carrierLabel;
    @NonNull
    public final EditText carrierEdit;
    @NonNull
    public final EditText noteEdit;
    @NonNull
    public final TextView noteLabel;
    @NonNull
    public final EditText dateEdit;
    @NonNull
    public final TextView dateLabel;
    @NonNull
    public final LinearLayout pickerLayout;
    @NonNull
    public final RelativeLayout pickerRoot;
    @NonNull
    public final EditText pickerEdit;
    @NonNull
    public final TextView pickerLabel;
    @NonNull
    public final RelativeLayout extraRoot;
    @NonNull
    public final EditText extraEditA;
    @NonNull
    public final EditText extraEditB;
    @NonNull
    public final TextView extraLabelA;
    @NonNull
    public final LinearLayout extraLayoutA;
    @NonNull
    public final EditText extraEditC;
    @NonNull
    public final TextView extraLabelB;
    @NonNull
    public final LinearLayout extraLayoutB;
    @NonNull
    public final EditText extraEditD;
    @NonNull
    public final LinearLayout extraLayoutC;
    @NonNull
    public final TextView extraLabelC;
    @Nullable
    public final RecyclerView recyclerView;
    @Nullable
    public final CircleImageView avatarView;
    @Nullable
    public final LinearLayout footerLayout;
    @Nullable
    public final TextView titleView;
    @Nullable
    public final Toolbar toolbar;
    @Nullable
    public final LinearLayout headerLayout;
    @Nullable
    public final RelativeLayout leftLayout;
    @Nullable
    public final RelativeLayout rightLayout;

    /**
     * Arguments are positional, and their order differs from the field order. Many neighbouring
     * parameters share a type, such as the runs of EditText and TextView. Passing two of them in
     * each other's slots still compiles and binds the wrong view.
     */
    public TrackingAddBinding(
            @NonNull LinearLayout rootView,
            @Nullable LinearLayout headerLayout,
            @Nullable RelativeLayout leftLayout,
            @Nullable RelativeLayout rightLayout,
            @Nullable RecyclerView recyclerView,
            @Nullable CircleImageView avatarView,
            @NonNull LinearLayout contentLayout,
            ProgressBar pb,
            @Nullable LinearLayout footerLayout,
            TrackingAddNestedScrollView scrollView,
            @Nullable TextView titleView,
            @NonNull ImageView iconView,
            @NonNull TextView slideArrowOne,
            @Nullable Toolbar toolbar,
            @NonNull EditText nameEdit,
            @NonNull TextView nameLabel,
            @NonNull LinearLayout numberLayout,
            @NonNull SubmitButton submitButton,
            @NonNull KeyBoardEditText keyboardEdit,
            @NonNull RelativeLayout carrierLayout,
            @NonNull TextView carrierLabel,
            @NonNull EditText carrierEdit,
            @NonNull EditText noteEdit,
            @NonNull TextView noteLabel,
            @NonNull EditText dateEdit,
            @NonNull TextView dateLabel,
            @NonNull LinearLayout pickerLayout,
            @NonNull RelativeLayout pickerRoot,
            @NonNull EditText pickerEdit,
            @NonNull TextView pickerLabel,
            @NonNull RelativeLayout extraRoot,
            @NonNull EditText extraEditA,
            @NonNull EditText extraEditB,
            @NonNull TextView extraLabelA,
            @NonNull LinearLayout extraLayoutA,
            @NonNull EditText extraEditC,
            @NonNull TextView extraLabelB,
            @NonNull LinearLayout extraLayoutB,
            @NonNull EditText extraEditD,
            @NonNull LinearLayout extraLayoutC,
            @NonNull TextView extraLabelC,
            @Nullable RelativeLayout editLayout,
            @NonNull View divider) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.nameEdit = nameEdit;
        this.nameLabel = nameLabel;
        this.numberLayout = numberLayout;
        this.submitButton = submitButton;
        this.keyboardEdit = keyboardEdit;
        this.carrierLayout = carrierLayout;
        this.carrierLabel = carrierLabel;
        this.carrierEdit = carrierEdit;
        this.noteEdit = noteEdit;
        this.noteLabel = noteLabel;
        this.dateEdit = dateEdit;
        this.dateLabel = dateLabel;
        this.pickerLayout = pickerLayout;
        this.pickerRoot = pickerRoot;
        this.pickerEdit = pickerEdit;
        this.pickerLabel = pickerLabel;
        this.extraRoot = extraRoot;
        this.extraEditA = extraEditA;
        this.extraEditB = extraEditB;
        this.extraLabelA = extraLabelA;
        this.extraLayoutA = extraLayoutA;
        this.extraEditC = extraEditC;
        this.extraLabelB = extraLabelB;
        this.extraLayoutB = extraLayoutB;
        this.extraEditD = extraEditD;
        this.extraLayoutC = extraLayoutC;
        this.extraLabelC = extraLabelC;
        // The nullable fields are assigned last, but most of their parameters come first:
        // headerLayout, leftLayout, rightLayout, recyclerView and avatarView directly follow
        // rootView.
        this.recyclerView = recyclerView;
        this.avatarView = avatarView;
        this.footerLayout = footerLayout;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    /**
     * Returns the LinearLayout passed as the first constructor argument.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
