/*
 * Constructing it starts the init request at once: it stores the reyun_appkey property, sends
 * appId and agent, and on a code of 1 saves the token before calling Success.
 */
package com.caldania.sdk;

import android.content.Context;

import com.caldania.common.InitListener;
import com.caldania.config.GlobalConfig;
import com.caldania.net.ApiCallback;
import com.caldania.net.HttpTask;
import com.caldania.utils.ChannelUtils;

import org.json.JSONObject;

import java.util.HashMap;

/** 初始化：把 appId 和渠道发给服务器，取回 token，结果告诉游戏的 InitListener。 */
public class InitRequest {
    public InitRequest(Context context, String agent, boolean async, final InitListener listener) {
        // Read before the request, so it is set even when init fails.
        GlobalConfig.reyunAppKey = ChannelUtils.getProperty(context, "reyun_appkey");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", String.valueOf(GlobalConfig.appId));
        params.put("agent", agent);
        new HttpTask(context, "init", params, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject json = (JSONObject) data;
                if (json.optInt("code") == 1) {
                    // Saved before Success runs, so the listener can already read
                    // GlobalConfig.token, as GameExample does.
                    GlobalConfig.token = json.optString("token");
                    listener.Success(json.optString("msg"));
                } else {
                    listener.fail(json.optString("msg"));
                }
            }

            @Override
            public void onError(int error) {
                // Network failures reach fail with the HTTP status, or -1, appended to the
                // message.
                listener.fail("网络连接失败，请检查您的网络连接!" + error);
            }
        }).start();
    }
}
