package com.normebex.shopper.views.home.contract;

import android.content.Intent;
import android.os.Bundle;

import com.normebex.shopper.views.base.BasePresenter;

import com.app.module.ui.mvp.MvpView;

public interface IHomeContract {

    /**
     * Presenter side of the home screen; the view passed in is handed to BasePresenter.
     */
    abstract class AbsHomePresenter extends BasePresenter<HomeView> {

        public AbsHomePresenter(HomeView fragment) {
            super(fragment);
        }

        public abstract void handleIntent(Intent intent);

        public abstract void handleNewIntent(Intent intent);

        public abstract void loadData();

        public abstract void refresh();

        public abstract void restoreState(Bundle savedInstanceState);

        public abstract void release();

        public abstract String getTitle();
    }

    /**
     * Operations the presenter can drive on the home screen.
     */
    interface HomeView extends MvpView {

        void showEmpty(boolean show);

        void setTitle(String title, boolean init);

        void setRefreshing(boolean refreshing);

        void showRetry();

        void hideLoading();

        void showMessage(String msg);

        void setLoading(boolean loading);

        boolean isActive();

        void refreshView();

        void finishPage();

        void requestPermissions(String requestCode, String[] permissions, boolean shouldFinish);
    }
}
