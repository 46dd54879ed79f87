/*
 * Carries the final brand name of an auto-import that succeeded.
 */
package com.normebex.framework.event;

import org.jetbrains.annotations.NotNull;

public class OrderSyncAutoImportSuccessEvent {

    public final String brandName;

    public OrderSyncAutoImportSuccessEvent(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }

    @NotNull
    @Override
    public String toString() {
        // For example, with brandName "X" this prints
        // OrderSyncAutoImportSuccessEvent{brandName='X'}.
        return
                "OrderSyncAutoImportSuccessEvent{" +
                        "brandName='" + brandName + '\'' +
                        '}';
    }
}
