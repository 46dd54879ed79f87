/*
 * Declares the home screen's MVP contract: AbsHomePresenter lists the lifecycle, intent, refresh,
 * restore and tracking hooks that a concrete presenter must implement, and HomeView lists the UI
 * operations the presenter can drive, from loading and refresh indicators to messages, permission
 * requests and closing the page.
 */
package com.normebex.shopper.views.home.contract;

import android.content.Intent;
import android.os.Bundle;

import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.shopper.views.base.MvpView;

import app.login.view.LoginView;

public interface IHomeContract {

    /**
     * Presenter side of the home screen; the view passed in is handed to MvpBasePresenter, which
     * proxies it as a LoginView.
     */
    abstract class AbsHomePresenter extends MvpBasePresenter<LoginView> {

        public AbsHomePresenter(LoginView view) {
            super(view);
        }

        public abstract void parseIntent(Intent intent);

        public abstract void onNewIntent(Intent intent);

        public abstract void onResume();

        public abstract void checkPopups();

        public abstract void onRefresh();

        public abstract void onRestoreState(Bundle savedInstanceState);

        public abstract void onHistoryClick();

        public abstract void refreshAccount();

        public abstract void onTrackClick(String event);

        public abstract void onEmailSyncDialogShown();

        public abstract void onTrackElementClick(String key);

        public abstract void onTrackImpression(String key);
    }

    interface HomeView extends MvpView {

        void showEmpty(boolean show);

        void setTitle(String title, boolean init);

        void setRefreshing(boolean refreshing);

        void showRetry();

        void hideLoading();

        void showMessage(String msg);

        void setLoading(boolean loading);

        /**
         * The one HomeView member that returns a value; every other member is a command with no
         * result.
         */
        boolean isActive();

        void refreshView();

        void finishPage();

        /**
         * requestCode is a String here, and shouldFinish travels with the permission array to the
         * implementing view.
         */
        void requestPermissions(String requestCode, String[] permissions, boolean shouldFinish);
    }
}
