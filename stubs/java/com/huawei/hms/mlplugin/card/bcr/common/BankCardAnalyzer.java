/*
 * Stand-in for Huawei HMS ML Kit bank-card recognition (see MLBankCard). The on-device OCR model
 * cannot be had, so no card is ever recognised: the result is empty and the app asks the user to
 * type the number.
 */
package com.huawei.hms.mlplugin.card.bcr.common;

import android.util.SparseArray;

public class BankCardAnalyzer {
    private static final BankCardAnalyzer INSTANCE = new BankCardAnalyzer();

    public static BankCardAnalyzer getInstance() {
        return INSTANCE;
    }

    public SparseArray<MLBankCard> analyseFrame(BankCardFrame frame) {
        return new SparseArray<>();
    }
}
