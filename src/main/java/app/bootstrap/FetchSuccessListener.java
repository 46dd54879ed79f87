/*
 * Shared handler for a successful remote config fetch. It logs the success, then copies the remote
 * idle-days value into the account service's refresh token field.
 */
package app.bootstrap;

import account.auth.AccountsService;
import account.auth.AuthAccountImpl;
import app.log.Logger;
import app.shipment.AppUtilsKt;
import com.google.android.gms.tasks.OnSuccessListener;

public final class FetchSuccessListener implements OnSuccessListener<Object> {

    public static final FetchSuccessListener INSTANCE = new FetchSuccessListener();

    @Override
    public final void onSuccess(Object o) {
        Logger.logValueD("Parcelio", "fetch remote config success.");
        // 动态刷新时间
        long days = AppUtilsKt.getRemoteConfigLong("mobile_refresh_token_idle_days");
        AccountsService accountsService = AccountsService.getInstance();
        // This is skipped when no account service exists yet. The cast requires that the service
        // really is an AuthAccountImpl.
        if (null != accountsService) {
            ((AuthAccountImpl) accountsService).refreshTokenDays = days;
        }
    }
}
