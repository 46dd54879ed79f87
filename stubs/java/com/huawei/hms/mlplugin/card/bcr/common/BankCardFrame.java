/*
 * Stand-in for Huawei HMS ML Kit bank-card recognition (see MLBankCard): one image to analyse.
 */
package com.huawei.hms.mlplugin.card.bcr.common;

import android.graphics.Bitmap;

public class BankCardFrame {
    public final Bitmap bitmap;

    private BankCardFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static BankCardFrame fromBitmap(Bitmap bitmap) {
        return new BankCardFrame(bitmap);
    }
}
