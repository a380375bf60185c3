package com.reyun.sdk;

import android.util.Log;

/** Stand-in for ReYun's TrackingIO (not served by any registry): each call only logs its name and values. */
public class TrackingIO {
    private static final String TAG = "TrackingIO";

    /** 注册 */
    public static void a(String accountId) {
        Log.i(TAG, "a " + accountId);
    }

    /** 登录 */
    public static void b(String accountId) {
        Log.i(TAG, "b " + accountId);
    }

    /** 退出 */
    public static void b() {
        Log.i(TAG, "b");
    }
}
