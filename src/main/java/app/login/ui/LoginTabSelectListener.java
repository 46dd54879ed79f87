/*
 * Kotlin callback that selects the tab at the given index in the held TabLayout.
 */
package app.login.ui;

import com.google.android.material.tabs.TabLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginTabSelectListener implements Function1<Integer, Unit> {
    public LoginTabSelectListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Integer index) {
        TabLayout tabLayout = this.tabLayout;
        // A null index throws on unboxing; an index out of range makes getTabAt return null, which
        // selectTab then receives.
        tabLayout.selectTab(tabLayout.getTabAt(index), true);
        return Unit.INSTANCE;
    }

    public final TabLayout tabLayout;
}
