/*
 * Carries a brand name and a login result. A mutable flag set after construction records whether
 * order-activity sync was entered.
 */
package com.normebex.framework.event;

import shared.app.core.sync.LoginResultEnum;

public class OrderSyncLoginStateEvent {

    public final LoginResultEnum resultEnum;
    public final String brandName;
    /**
     * Stays false unless setEnterOrderActivitySync is called.
     */
    public boolean isEnterOrderActivitySync;

    public OrderSyncLoginStateEvent(String brandName, LoginResultEnum resultEnum) {
        this.brandName = brandName;
        this.resultEnum = resultEnum;
    }

    public String getBrandName() {
        return brandName;
    }

    public LoginResultEnum getResultEnum() {
        return resultEnum;
    }

    public boolean isEnterOrderActivitySync() {
        return isEnterOrderActivitySync;
    }

    public void setEnterOrderActivitySync(boolean enterOrderActivitySync) {
        isEnterOrderActivitySync = enterOrderActivitySync;
    }
}
