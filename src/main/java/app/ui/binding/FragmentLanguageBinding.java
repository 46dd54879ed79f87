/*
 * Holds the views of the language picker: a NestedScrollView root and, for each option, a row
 * container, a check-mark image and a name label. No inflate or bind is defined here, so whoever
 * builds it must find each view and pass it to the constructor in parameter order.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Views of layout fragment_language: one row (container, check mark, name) per language option.
 */
public final class FragmentLanguageBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Returned by getRoot. It is typed as NestedScrollView, so callers holding this class get the
     * scroll container without a cast.
     */
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Auto row container. It sits next to its check mark and label, and every later option repeats
     * this same three-field pattern of LinearLayout, ImageView and TextView.
     */
    @NonNull
    public final LinearLayout languageAutoLl;

    /**
     * Check mark of the Auto row. Nothing in this class links the marks to one another, so showing
     * one and hiding the rest is left to the caller.
     */
    @NonNull
    public final ImageView languageAutoSelectedImg;

    /**
     * Label of the Auto row; this class never changes its text.
     */
    @NonNull
    public final TextView languageAutoTv;

    /**
     * Cn row, the first of the twelve named options after Auto. Field order follows the
     * constructor's parameter order.
     */
    @NonNull
    public final LinearLayout languageCnLl;

    @NonNull
    public final ImageView languageCnSelectedImg;

    @NonNull
    public final TextView languageCnTv;

    @NonNull
    public final LinearLayout languageDeLl;

    @NonNull
    public final ImageView languageDeSelectedImg;

    @NonNull
    public final TextView languageDeTv;

    @NonNull
    public final LinearLayout languageEnLl;

    @NonNull
    public final ImageView languageEnSelectedImg;

    @NonNull
    public final TextView languageEnTv;

    @NonNull
    public final LinearLayout languageEsLl;

    @NonNull
    public final ImageView languageEsSelectedImg;

    @NonNull
    public final TextView languageEsTv;

    @NonNull
    public final LinearLayout languageFrLl;

    @NonNull
    public final ImageView languageFrSelectedImg;

    @NonNull
    public final TextView languageFrTv;

    @NonNull
    public final LinearLayout languageHkLl;

    @NonNull
    public final ImageView languageHkSelectedImg;

    @NonNull
    public final TextView languageHkTv;

    @NonNull
    public final LinearLayout languageItLl;

    @NonNull
    public final ImageView languageItSelectedImg;

    @NonNull
    public final TextView languageItTv;

    @NonNull
    public final LinearLayout languageJaLl;

    @NonNull
    public final ImageView languageJaSelectedImg;

    @NonNull
    public final TextView languageJaTv;

    @NonNull
    public final LinearLayout languageKoLl;

    @NonNull
    public final ImageView languageKoSelectedImg;

    @NonNull
    public final TextView languageKoTv;

    @NonNull
    public final LinearLayout languageNeLl;

    @NonNull
    public final ImageView languageNeSelectedImg;

    @NonNull
    public final TextView languageNeTv;

    @NonNull
    public final LinearLayout languagePoLl;

    @NonNull
    public final ImageView languagePoSelectedImg;

    @NonNull
    public final TextView languagePoTv;

    @NonNull
    public final LinearLayout languageSvLl;

    @NonNull
    public final ImageView languageSvSelectedImg;

    /**
     * Sv is the last option in both the field list and the constructor, so its label is the final
     * constructor argument.
     */
    @NonNull
    public final TextView languageSvTv;

    public FragmentLanguageBinding(
            @NonNull NestedScrollView rootView,
            @NonNull LinearLayout languageAutoLl,
            @NonNull ImageView languageAutoSelectedImg,
            @NonNull TextView languageAutoTv,
            @NonNull LinearLayout languageCnLl,
            @NonNull ImageView languageCnSelectedImg,
            @NonNull TextView languageCnTv,
            @NonNull LinearLayout languageDeLl,
            @NonNull ImageView languageDeSelectedImg,
            @NonNull TextView languageDeTv,
            @NonNull LinearLayout languageEnLl,
            @NonNull ImageView languageEnSelectedImg,
            @NonNull TextView languageEnTv,
            @NonNull LinearLayout languageEsLl,
            @NonNull ImageView languageEsSelectedImg,
            @NonNull TextView languageEsTv,
            @NonNull LinearLayout languageFrLl,
            @NonNull ImageView languageFrSelectedImg,
            @NonNull TextView languageFrTv,
            @NonNull LinearLayout languageHkLl,
            @NonNull ImageView languageHkSelectedImg,
            @NonNull TextView languageHkTv,
            @NonNull LinearLayout languageItLl,
            @NonNull ImageView languageItSelectedImg,
            @NonNull TextView languageItTv,
            @NonNull LinearLayout languageJaLl,
            @NonNull ImageView languageJaSelectedImg,
            @NonNull TextView languageJaTv,
            @NonNull LinearLayout languageKoLl,
            @NonNull ImageView languageKoSelectedImg,
            @NonNull TextView languageKoTv,
            @NonNull LinearLayout languageNeLl,
            @NonNull ImageView languageNeSelectedImg,
            @NonNull TextView languageNeTv,
            @NonNull LinearLayout languagePoLl,
            @NonNull ImageView languagePoSelectedImg,
            @NonNull TextView languagePoTv,
            @NonNull LinearLayout languageSvLl,
            @NonNull ImageView languageSvSelectedImg,
            @NonNull TextView languageSvTv) {
        // Plain stores with no lookups or checks: the constructor only keeps references, so any
        // caller that has found the views can use it.
        this.rootView = rootView;
        this.languageAutoLl = languageAutoLl;
        this.languageAutoSelectedImg = languageAutoSelectedImg;
        this.languageAutoTv = languageAutoTv;
        this.languageCnLl = languageCnLl;
        this.languageCnSelectedImg = languageCnSelectedImg;
        this.languageCnTv = languageCnTv;
        this.languageDeLl = languageDeLl;
        this.languageDeSelectedImg = languageDeSelectedImg;
        this.languageDeTv = languageDeTv;
        this.languageEnLl = languageEnLl;
        this.languageEnSelectedImg = languageEnSelectedImg;
        this.languageEnTv = languageEnTv;
        this.languageEsLl = languageEsLl;
        this.languageEsSelectedImg = languageEsSelectedImg;
        this.languageEsTv = languageEsTv;
        this.languageFrLl = languageFrLl;
        this.languageFrSelectedImg = languageFrSelectedImg;
        this.languageFrTv = languageFrTv;
        this.languageHkLl = languageHkLl;
        this.languageHkSelectedImg = languageHkSelectedImg;
        this.languageHkTv = languageHkTv;
        this.languageItLl = languageItLl;
        this.languageItSelectedImg = languageItSelectedImg;
        this.languageItTv = languageItTv;
        this.languageJaLl = languageJaLl;
        this.languageJaSelectedImg = languageJaSelectedImg;
        this.languageJaTv = languageJaTv;
        this.languageKoLl = languageKoLl;
        this.languageKoSelectedImg = languageKoSelectedImg;
        this.languageKoTv = languageKoTv;
        this.languageNeLl = languageNeLl;
        this.languageNeSelectedImg = languageNeSelectedImg;
        this.languageNeTv = languageNeTv;
        this.languagePoLl = languagePoLl;
        this.languagePoSelectedImg = languagePoSelectedImg;
        this.languagePoTv = languagePoTv;
        this.languageSvLl = languageSvLl;
        this.languageSvSelectedImg = languageSvSelectedImg;
        this.languageSvTv = languageSvTv;
    }

    /**
     * Overrides ViewBinding.getRoot with a narrower return type, which Java allows for an
     * override; code holding the interface still sees a View.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
