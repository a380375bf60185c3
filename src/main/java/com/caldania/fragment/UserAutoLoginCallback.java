/*
 * Handles the reply to the fragment's automatic login. It stores no new session in GlobalConfig;
 * instead it records the result with the account and token already held there, so an earlier login
 * must have set them. Success posts code 4 and, when a Reyun key is set, reports a registration to
 * TrackingIO; failures post code 20 without changing the login info.
 */
package com.caldania.fragment;

import com.caldania.config.GlobalConfig;
import com.caldania.model.LoginResult;
import com.caldania.net.ApiCallback;
import com.reyun.sdk.TrackingIO;

class UserAutoLoginCallback implements ApiCallback {
      final JqUserLoginFragment fragment;

    UserAutoLoginCallback(JqUserLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int error) {
        fragment.sendMessage(20, "网络连接失败，请检查您的网络连接!" + error, fragment.handler);

    }

    @Override
    public void onSuccess(Object data) {
        if (null != data) {
            LoginResult res = (LoginResult) data;
            if (res.isSuccess()) {// 登录成功
                // The account comes from GlobalConfig, not from the reply, so it is whatever the
                // last login stored.
                fragment.setLoginInfo("success", res.getMessage(), GlobalConfig.account, res.getUid(), res.getTimestamp(), res.getSign(), GlobalConfig.token);
                fragment.sendMessage(4, data, fragment.handler);
                if (!GlobalConfig.reyunAppKey.equals("")) {
                    TrackingIO.setRegisterWithAccountID(res.getUid());
                }
            } else {
                fragment.sendMessage(20, res.getMessage(), fragment.handler);
            }
        } else {
            fragment.sendMessage(20, "网络连接失败，请检查您的网络连接!", fragment.handler);
        }
    }

}
