/*
 * Account registration page: sends the entered name and password to the register endpoint, with
 * UserRegisterCallback handling the server's answer.
 */
package com.caldania.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldania.config.GlobalConfig;

/** 账号注册页。 */
public class JqUserRegisterFragment extends JqBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(GlobalConfig.getResId(getActivity(), "jquserregister", "layout"), container, false);
        find(view, "jquserbtregister").setOnClickListener(v -> {
            String account = text(view, "jqusrename");
            String password = text(view, "jqetpwd");
            request("register", account, password, new UserRegisterCallback(this, account, password));
        });
        return view;
    }
}
