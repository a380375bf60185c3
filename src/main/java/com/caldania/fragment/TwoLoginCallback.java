/*
 * Handles the login reply for JqTwoLoginFragment. A successful result fills GlobalConfig with the
 * session, records it in the fragment, and saves the account, password and uid in accountStore and
 * GlobalConfig. It then posts code 5 and, when a Reyun key is set, reports a login to TrackingIO.
 * A rejected or null result marks the fragment's login info as "fail" with empty fields and posts
 * code 20 with a message.
 */
package com.caldania.fragment;

import com.caldania.config.GlobalConfig;
import com.caldania.model.LoginResult;
import com.caldania.net.ApiCallback;
import com.reyun.sdk.TrackingIO;

class TwoLoginCallback implements ApiCallback {
    final JqTwoLoginFragment fragment;
    private final String account;
    private final String password;

    TwoLoginCallback(JqTwoLoginFragment fragment, String account, String password) {
        this.fragment = fragment;
        this.account = account;
        this.password = password;
    }

    /**
     * Unlike a rejected result, a network error posts code 20 without resetting the fragment's
     * login info.
     */
    @Override
    public void onError(int error) {
        fragment.sendMessage(20, "网络连接失败，请检查您的网络连接!" + error, fragment.handler);

    }

    @Override
    public void onSuccess(Object data) {
        if (null != data) {
            LoginResult res = (LoginResult) data;
            if (res.isSuccess()) {// 登录成功
                // Session state is stored before code 5 is posted, so the handler sees it.
                GlobalConfig.sign = res.getSign();
                GlobalConfig.timestamp = res.getTimestamp();
                GlobalConfig.uid = res.getUid();
                GlobalConfig.account = account;
                GlobalConfig.phone = res.getPhone();
                GlobalConfig.nickname = res.getNickname();
                GlobalConfig.bindPhone = res.getBindPhone();
                fragment.setLoginInfo("success", res.getMessage(), account, res.getUid(), res
                        .getTimestamp(), res.getSign(), GlobalConfig.token);
                fragment.accountStore.saveAccount(account, password, res.getUid());
                GlobalConfig.setAccountInfo(account, password, res.getUid());
                fragment.sendMessage(5, data, fragment.handler);
                if (!GlobalConfig.reyunAppKey.equals("")) {
                    TrackingIO.setLoginSuccessBusiness(res.getUid());
                }
            } else {
                // The "fail" record wipes out any earlier success in the fragment before the error
                // message goes out.
                fragment.setLoginInfo("fail", "", "", "", "", "", "");
                fragment.sendMessage(20, res.getMessage(), fragment.handler);
            }
        } else {
            fragment.setLoginInfo("fail", "", "", "", "", "", "");
            fragment.sendMessage(20, "网络连接失败，请检查您的网络连接!", fragment.handler);
        }
    }

}
