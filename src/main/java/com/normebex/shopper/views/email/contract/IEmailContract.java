/*
 * Declares the email-management screen's contract: an abstract presenter bound to EmailManageView
 * and a separate view interface, IEmailMvpView. The presenter covers the bind mode, loading and
 * fetching, event tracking, a pending address that is set and later committed, check toggling,
 * Gmail unbinding and adding addresses. The view side receives email lists, deletions, detail
 * updates, Google grant requests, grant errors and toasts.
 */
package com.normebex.shopper.views.email.contract;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

import app.email.list.EmailSyncState;
import app.email.manage.view.EmailManageView;
import com.normebex.framework.http.data.email.EmailDetailData;
import com.normebex.shopper.views.base.MvpView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IEmailContract {

    /**
     * Extends MvpBasePresenter directly rather than BasePresenter, so its view is not required to
     * be an MvpView.
     */
    abstract class AbsEmailPresenter extends MvpBasePresenter<EmailManageView> {

        public AbsEmailPresenter(@NotNull EmailManageView view) {
            super(view);
        }

        public abstract void setBindMode(int mode);

        public abstract void loadEmails();

        public abstract void fetchEmails();

        /**
         * All four tracking methods take the same key and EmailSyncState; any difference between
         * them lies in the implementations.
         */
        public abstract void trackEmailEvent(@NotNull String keyEvent, @NotNull EmailSyncState emailEntity);

        public abstract void trackEmailEventNow(@NotNull String keyEvent, @NotNull EmailSyncState emailEntity);

        public abstract void trackEmailEventNoStatus(@NotNull String keyEvent, @NotNull EmailSyncState emailEntity);

        public abstract void trackEmailEventNowNoStatus(@NotNull String keyEvent, @NotNull EmailSyncState emailEntity);

        public abstract void trackKeyEvent(@NotNull String keyEvent);

        /**
         * commitPendingEmail takes no argument, so whatever address it commits has to come from
         * state the implementation holds, such as one passed here.
         */
        public abstract void setPendingEmail(@Nullable String emailAddress);

        public abstract void commitPendingEmail();

        public abstract boolean isLoggedIn();

        public abstract void onEmailChecked(boolean checked, @NotNull EmailSyncState emailEntity);

        public abstract void unbindGmail(@Nullable String email, @Nullable String type);

        public abstract void addEmail(@Nullable String emailAddress, boolean locked);
    }

    /**
     * Extending MvpView lets this interface satisfy the bound of BasePresenter.
     */
    interface IEmailMvpView extends MvpView {

        void showEmailList(@Nullable List<EmailDetailData> emailList);

        void showEmailDeleted(@NotNull EmailDetailData oldEmailDetailData);

        void executeGoogleGrant(@Nullable String gotoGrantEmail, @Nullable List<String> scopes, boolean isNeedReauthorize);

        void hideProgress();

        void setSyncSwitchEnabled(boolean enabled);

        void showGrantError(@Nullable String error);

        /**
         * Passes false for isNeedReauthorize, so implementers only write the three-argument
         * version.
         */
        default void executeGoogleGrant(@Nullable String gotoGrantEmail, @Nullable List<String> scopes) {
            executeGoogleGrant(gotoGrantEmail, scopes, false);
        }

        void showEmailDetailData(@NotNull EmailDetailData newEmailDetailData);

        void showEmailToast(@Nullable String toast);

        void updateEmailDetailData(@NotNull EmailDetailData newEmailDetailData);

        void showGoogleGrantView();
    }

}
