/*
 * Pairs the profile screen's presenter, which loads, refreshes and updates the AccountData, with
 * the view that shows the profile, the loading state and errors.
 */
package com.normebex.shopper.views.account.contract;

import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.framework.http.apis.account.data.AccountData;

import androidx.annotation.NonNull;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.Lifecycle;

import core.app.framework.http.body.account.ProfileUpdateRequest;
import core.app.ui.mvp.view.MvpView;

public interface IProfileActivityContract {

    abstract class AbsProfileActivityPresenter extends MvpBasePresenter<ProfileActivityView> {

        public AbsProfileActivityPresenter(ProfileActivityView view) {
            super(view);
        }

        public abstract void loadProfile();

        public abstract void refreshProfile();

        public abstract void updateProfile(@NonNull ProfileUpdateRequest request);

        /**
         * Runs on ON_DESTROY of an observed Lifecycle; the LifecycleAdapter class in this package
         * calls it right after the presenter's onDestroy().
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public abstract void onDestroyPresenter();
    }

    interface ProfileActivityView extends MvpView {

        void showProfile(AccountData account);

        void showLoading();

        void showError(String error);

        void dismissLoading();
    }
}
