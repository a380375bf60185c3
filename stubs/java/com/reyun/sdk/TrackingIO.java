/*
 * exitSdk logs the bare word exitSdk, which SdkJobsTest expects.
 */
package com.reyun.sdk;

import android.util.Log;

/** Stand-in for ReYun's TrackingIO (not served by any registry): each call only logs its name and values. */
public class TrackingIO {
    private static final String TAG = "TrackingIO";

    /** 注册 */
    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "setRegisterWithAccountID " + accountId);
    }

    /** 登录 */
    public static void setLoginSuccessBusiness(String accountId) {
        Log.i(TAG, "setLoginSuccessBusiness " + accountId);
    }

    /** 退出 */
    public static void exitSdk() {
        Log.i(TAG, "exitSdk");
    }
}
