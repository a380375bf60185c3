/*
 * Phone registration page: the entered phone number is sent as the account to the phoneregister
 * endpoint, and PhoneRegisterCallback handles the answer.
 */
package com.caldania.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldania.config.GlobalConfig;

/** 手机号注册页：手机号即账号。 */
public class JqPhoneRegisterFragment extends JqBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(GlobalConfig.getResId(getActivity(), "jqphoneregister", "layout"), container, false);
        find(view, "jqbtconfirmlogin").setOnClickListener(v -> {
            String phone = text(view, "jqphone");
            String password = text(view, "jqetpassword");
            // The phone value goes in as the account and also to the callback, so the tests see it
            // as the logged-in account.
            request("phoneregister", phone, password, new PhoneRegisterCallback(this, phone, password));
        });
        return view;
    }
}
