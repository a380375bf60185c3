/*
 * Keeps saved logins as one JSON array string under the users key in private preferences; getUsers
 * parses it into maps and saveAccount rewrites it with the given account moved to the front.
 */
package com.caldania.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 本机保存的账号，最新登录的在最前。 */
public class AccountStore {
    private final SharedPreferences prefs;

    public AccountStore(Context context) {
        prefs = context.getSharedPreferences("jq_accounts", Context.MODE_PRIVATE);
    }

    public List<HashMap<String, String>> getUsers() {
        List<HashMap<String, String>> users = new ArrayList<HashMap<String, String>>();
        try {
            // With nothing stored this reads an empty array, giving an empty list.
            JSONArray array = new JSONArray(prefs.getString("users", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                HashMap<String, String> user = new HashMap<String, String>();
                // getString throws when a key is missing, so reading stops there and the entries
                // before it are returned.
                user.put("account", o.getString("account"));
                user.put("password", o.getString("password"));
                user.put("uid", o.getString("uid"));
                users.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users;
    }

    public void saveAccount(String account, String password, String uid) {
        JSONArray array = new JSONArray();
        try {
            array.put(new JSONObject().put("account", account).put("password", password).put("uid", uid));
            // Drops any earlier entry with the same account, so stored [dave, carol] plus carol
            // gives [carol, dave].
            for (HashMap<String, String> user : getUsers()) {
                if (!account.equals(user.get("account"))) array.put(new JSONObject(user));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        prefs.edit().putString("users", array.toString()).apply();
    }
}
