/*
 * Account login page that also opens the two registration pages and, when accounts are saved, the
 * saved-account page. On the first opening flagged by JQSDK.iswelcom it logs in the newest saved
 * account without any tap.
 */
package com.caldania.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldania.common.JQSDK;
import com.caldania.config.GlobalConfig;

import java.util.HashMap;
import java.util.List;

/** 账号登录页；本次运行第一次打开且有已存账号时，自动登录最新的账号。 */
public class JqUserLoginFragment extends JqBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(GlobalConfig.getResId(getActivity(), "jquserlogin", "layout"), container, false);
        find(view, "jq_login").setOnClickListener(v -> {
            String account = text(view, "jq_edit_user");
            String password = text(view, "jq_edit_pwd");
            request("login", account, password, new UserLoginCallback(this, account, password));
        });
        find(view, "jq_register").setOnClickListener(v -> show(new JqUserRegisterFragment()));
        find(view, "jq_lgphone").setOnClickListener(v -> show(new JqPhoneRegisterFragment()));
        // Read once when the view is built; the saved-account button is hidden while the list is
        // empty.
        List<HashMap<String, String>> users = accountStore.getUsers();
        View old = find(view, "jq_oldlogin");
        old.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
        old.setOnClickListener(v -> show(new JqTwoLoginFragment()));
        if (JQSDK.iswelcom) {
            // Cleared before the request, so automatic login runs at most once per flag set, even
            // if it fails.
            JQSDK.iswelcom = false;
            if (!users.isEmpty()) {
                HashMap<String, String> user = users.get(0);
                // Index 0 is the most recently saved account; setAccountInfo fills the global
                // fields that the request then reads back.
                GlobalConfig.setAccountInfo(user.get("account"), user.get("password"), user.get("uid"));
                request("login", GlobalConfig.account, GlobalConfig.password, new UserAutoLoginCallback(this));
            }
        }
        return view;
    }
}
