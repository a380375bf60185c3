/*
 * Shows the login screen and, on a fresh start only, puts the account login page into the
 * jqcontent container, where later pages replace it.
 */
package com.caldania.activity;

import android.app.Activity;
import android.os.Bundle;

import com.caldania.config.GlobalConfig;
import com.caldania.fragment.JqUserLoginFragment;

/** 登录界面，页面（登录、注册、已存账号）都放在 jqcontent 里。 */
public class JqLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GlobalConfig.getResId(this, "jqloginbase", "layout"));
        // On a recreate the fragment manager restores the current page itself, so adding one here
        // as well would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(GlobalConfig.getResId(this, "jqcontent", "id"), new JqUserLoginFragment()).commit();
        }
    }
}
