package com.normebex.shopper.views.email.contract;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

import lib.shared.framework.data.model.email.EmailItem;
import lib.shared.shopper.views.base.MvpView;

import java.util.List;

import r.e.a.d_2;
import r.e.a.e_2;

/**
 * Contract for the email screen. The presenter handles Google grants, unbinding and sync switches,
 * and the view renders email items and grant prompts.
 */
public interface IEmailContract {

    /**
     * Extends MvpBasePresenter directly rather than BasePresenter, so its view is not required to
     * be an MvpView.
     */
    abstract class AbsEmailPresenter extends MvpBasePresenter<IEmailMvpView> {

        public AbsEmailPresenter(@d_2 IEmailMvpView view) {
            super(view);
        }

        @e_2
        public abstract List<String> getGoogleScopes();

        public abstract void loadEmailsData();

        public abstract void requestRemoteEmails();

        public abstract void handleGMailSuffixSyncOpenClick(@e_2 String emailAddress, boolean enabledEmailSyncGrant, boolean openedEmailSyncSwitch, boolean needReauthorize, boolean isPrimary);

        public abstract void handleGoogleGrantSuccess(@d_2 String email);

        public abstract void handleGoogleGrantFail();

        public abstract void setGotoGrantSource(int grantSource);

        public abstract void unbindEmail(@e_2 String emailAddress, @e_2 String emailType);

        public abstract boolean isConnected();

        public abstract void updateEmailSyncSwitch(@e_2 String emailAddress, boolean isOpenedEmailSyncSwitch);

        public abstract void updateFromSwitchBoxWaitingGrantEmailStr(@e_2 String emailAddress);

        public abstract boolean isGoogleGMail(@e_2 String emailAddress, @e_2 String emailPlatform);
    }

    interface IEmailMvpView extends MvpView {

        void showEmailList(@e_2 List<EmailItem> emailList);

        void showEmailDeleted(@d_2 EmailItem oldEmailItem);

        void executeGoogleGrant(@e_2 String gotoGrantEmail, @e_2 List<String> scopes, boolean isNeedReauthorize);

        void hideProgress();

        void setSyncSwitchEnabled(boolean enabled);

        void showGrantError(@e_2 String error);

        /**
         * Convenience overload that always passes false for isNeedReauthorize.
         */
        default void executeGoogleGrant(@e_2 String gotoGrantEmail, @e_2 List<String> scopes) {
            executeGoogleGrant(gotoGrantEmail, scopes, false);
        }

        void showEmailItem(@d_2 EmailItem newEmailItem);

        void showEmailToast(@e_2 String toast);

        void updateEmailItem(@d_2 EmailItem newEmailItem);

        void showGoogleGrantView();
    }

}
