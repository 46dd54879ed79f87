/*
 * Stand-in for Huawei HMS ML Kit bank-card recognition (card.bcr), which the registry does not
 * serve: a recognised card with its number.
 */
package com.huawei.hms.mlplugin.card.bcr.common;

public class MLBankCard {
    public String number;
}
