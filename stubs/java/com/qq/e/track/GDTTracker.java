/*
 * Each message is the method name followed by its arguments, separated by spaces, which
 * SdkJobsTest matches exactly.
 */
package com.qq.e.track;

import android.content.Context;
import android.util.Log;

/** Stand-in for Tencent's GDT ad conversion tracker (not served by any registry): each call only logs its name and values. */
public class GDTTracker {
    private static final String TAG = "GDTTracker";

    public static void init(Context context, String platform) {
        Log.i(TAG, "init " + context + " " + platform);
    }

    public static void activateApp(Context context) {
        Log.i(TAG, "activateApp " + context);
    }

    public static void onSessionStart(Context context) {
        Log.i(TAG, "onSessionStart " + context);
    }

    public static void onSessionEnd(Context context) {
        Log.i(TAG, "onSessionEnd " + context);
    }
}
