/*
 * Process-wide static state shared by the SDK classes: app identity, the current account and login
 * fields, and a helper that looks up resource ids by name in the host app's package.
 */
package com.caldania.config;

import android.content.Context;

public class GlobalConfig {
    public static int appId;
    public static String appKey;
    public static String uid;
    public static String account;
    public static String password;
    public static String sign;
    public static String timestamp;
    public static String phone;
    public static String nickname;
    public static String bindPhone;
    public static String token = "";
    public static String reyunAppKey = "";
    public static boolean isLogin = false;

    /**
     * getIdentifier returns 0 when no resource of that name and type exists.
     */
    public static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static void setAccountInfo(String account, String password, String uid) {
        GlobalConfig.account = account;
        GlobalConfig.password = password;
        GlobalConfig.uid = uid;
    }
}
