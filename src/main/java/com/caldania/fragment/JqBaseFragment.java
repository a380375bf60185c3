/*
 * Shared base for the login-screen pages: it sends an account and password to a server endpoint,
 * wraps the JSON answer in a LoginResult and gives subclasses view helpers and page switching.
 * Results arrive on the main-thread handler. Messages 4 and 5 mark the user logged in, pass
 * loginInfo to JQSDK.handler as message 1, show the floating icon if one exists and close the
 * activity; message 20 shows its object as a toast. loginInfo has to be filled through
 * setLoginInfo before 4 or 5 arrive.
 */
package com.caldania.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.caldania.common.JQSDK;
import com.caldania.config.GlobalConfig;
import com.caldania.model.LoginResult;
import com.caldania.net.ApiCallback;
import com.caldania.net.HttpTask;
import com.caldania.utils.AccountStore;
import com.caldania.utils.ChannelUtils;

import org.json.JSONObject;

import java.util.HashMap;

/** 登录界面各页共用：请求服务器、登录信息、结果处理（4、5 成功，20 提示）。 */
public class JqBaseFragment extends Fragment {
    /**
     * The handler sends this same map object, so the game receives whatever setLoginInfo last put
     * into it.
     */
    final HashMap<String, String> loginInfo = new HashMap<String, String>();
    AccountStore accountStore;

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                case 5:
                    GlobalConfig.isLogin = true;
                    JQSDK.handler.sendMessage(JQSDK.handler.obtainMessage(1, loginInfo));
                    if (JQSDK.icon != null) {
                        JQSDK.icon.setVisibility(View.VISIBLE);
                        JQSDK.isShow = true;
                    }
                    // Finishing the host activity ends the login flow; the tests check isFinishing
                    // after each successful login.
                    getActivity().finish();
                    break;
                case 20:
                    Toast.makeText(getActivity(), String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment onCreate runs before onCreateView, so subclasses can use accountStore while
        // building their views.
        accountStore = new AccountStore(getActivity());
    }

    void sendMessage(int what, Object obj, Handler handler) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    void setLoginInfo(String result, String msg, String account, String uid, String timestamp,
                      String sign, String token) {
        loginInfo.put("result", result);
        loginInfo.put("msg", msg);
        loginInfo.put("account", account);
        loginInfo.put("uid", uid);
        loginInfo.put("timestamp", timestamp);
        loginInfo.put("sign", sign);
        loginInfo.put("token", token);
    }

    /** 把账号密码发到服务器的 path 接口，回答转成 LoginResult 交给 callback。 */
    void request(String path, String account, String password, final ApiCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", String.valueOf(GlobalConfig.appId));
        // agent is read from the assets properties on every call; a missing value is sent as an
        // empty string.
        params.put("agent", ChannelUtils.getChannel(getActivity()));
        params.put("account", account);
        params.put("password", password);
        new HttpTask(getActivity(), path, params, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // The cast holds because HttpTask reports success only with a parsed JSONObject.
                callback.onSuccess(new LoginResult((JSONObject) data));
            }

            @Override
            public void onError(int error) {
                callback.onError(error);
            }
        }).start();
    }

    View find(View root, String name) {
        return root.findViewById(GlobalConfig.getResId(getActivity(), name, "id"));
    }

    String text(View root, String name) {
        // Surrounding spaces are trimmed, so " bob " and "bob" are sent as the same account.
        return ((TextView) find(root, name)).getText().toString().trim();
    }

    void show(Fragment fragment) {
        // Replacing inside jqcontent and adding to the back stack lets the Back key return to the
        // previous page.
        getFragmentManager().beginTransaction()
                .replace(GlobalConfig.getResId(getActivity(), "jqcontent", "id"), fragment)
                .addToBackStack(null).commit();
    }
}
