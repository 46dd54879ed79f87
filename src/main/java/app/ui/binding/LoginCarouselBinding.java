/*
 * Binds a login carousel: bind finds a ViewPager2 and a TabLayout under a LinearLayout root and
 * stores them, throwing if either one is absent. Linking the pager to the tabs is left to the
 * caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.normebex.NormeBex.R;
import com.google.android.material.tabs.TabLayout;

public final class LoginCarouselBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ViewPager2 carouselPager;

    @NonNull
    public final TabLayout tabLayout;

    public LoginCarouselBinding(
            @NonNull LinearLayout rootView,
            @NonNull ViewPager2 carouselPager,
            @NonNull TabLayout tabLayout
    ) {
        this.rootView = rootView;
        this.carouselPager = carouselPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoginCarouselBinding bind(@NonNull View rootView) {
        int id;

        // id is updated before each lookup so that the exception at the end can name whichever
        // view was not found.
        id = R.id.login_carousels_view_pager;
        ViewPager2 carouselPager = rootView.findViewById(id);
        if (carouselPager != null) {
            // The ID is spelled with a capital T; resource names are case-sensitive, so it must
            // match the XML exactly.
            id = R.id.login_Tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout != null) {
                return new LoginCarouselBinding(
                        (LinearLayout) rootView,
                        carouselPager,
                        tabLayout
                );
            }
        }
        // Reached when either lookup returned null; for example, if the pager exists but the tabs
        // do not, id is R.id.login_Tab_layout and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
