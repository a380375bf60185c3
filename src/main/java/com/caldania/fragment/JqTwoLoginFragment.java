/*
 * Lists the accounts saved in AccountStore and logs in with the tapped entry's stored account and
 * password through the login endpoint.
 */
package com.caldania.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.caldania.config.GlobalConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 已存账号页：点一个账号，用保存的密码登录。 */
public class JqTwoLoginFragment extends JqBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(GlobalConfig.getResId(getActivity(), "jqusertwologin", "layout"), container, false);
        // Kept final and captured by the click listener so a list position maps back to the same
        // user entry.
        final List<HashMap<String, String>> users = accountStore.getUsers();
        List<String> accounts = new ArrayList<String>();
        // Labels follow the stored order, newest first, so position n is users.get(n); after
        // registering carol then dave, dave is 0 and carol is 1.
        for (HashMap<String, String> user : users) {
            accounts.add(user.get("account"));
        }
        ListView list = (ListView) find(view, "userlist");
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, accounts));
        list.setOnItemClickListener((parent, item, position, id) -> {
            String account = users.get(position).get("account");
            String password = users.get(position).get("password");
            request("login", account, password, new TwoLoginCallback(this, account, password));
        });
        return view;
    }
}
