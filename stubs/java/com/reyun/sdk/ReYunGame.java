/*
 * Each message is the method name followed by every argument, each after one space; enums appear
 * by constant name and floats in Java's default form, so 6f reads 6.0 and an empty roleName leaves
 * a trailing space.
 */
package com.reyun.sdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for ReYun's game analytics SDK (not served by any registry): each call only logs its name and values. */
public class ReYunGame {
    private static final String TAG = "ReYunGame";

    public enum Gender { M, F }

    public enum QuestStatus { a, f }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i(TAG, "initWithKeyAndChannelId " + context + " " + appKey + " " + channelId);
    }

    public static void setRegisterWithAccountID(String accountId, String accountType, Gender gender, String age,
                                                String serverId, String roleName) {
        Log.i(TAG, "setRegisterWithAccountID " + accountId + " " + accountType + " " + gender + " " + age + " " + serverId + " " + roleName);
    }

    public static void setLoginWithAccountID(String accountId, int level, String serverId, String roleName,
                                             Gender gender, String age) {
        Log.i(TAG, "setLoginWithAccountID " + accountId + " " + level + " " + serverId + " " + roleName + " " + gender + " " + age);
    }

    public static void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount,
                                       float virtualCoinAmount, String iapName, int iapAmount) {
        Log.i(TAG, "setPaymentStart " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount
                + " " + virtualCoinAmount + " " + iapName + " " + iapAmount);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount,
                                  float virtualCoinAmount, String iapName, int iapAmount, int level) {
        Log.i(TAG, "setPayment " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount
                + " " + virtualCoinAmount + " " + iapName + " " + iapAmount + " " + level);
    }

    public static void setEconomy(String itemName, int itemAmount, float itemTotalPrice) {
        Log.i(TAG, "setEconomy " + itemName + " " + itemAmount + " " + itemTotalPrice);
    }

    public static void setQuest(String questId, QuestStatus status, String questType) {
        Log.i(TAG, "setQuest " + questId + " " + status + " " + questType);
    }

    public static void exitSdk() {
        Log.i(TAG, "exitSdk");
    }
}
