/*
 * Shows the amount and product of the PaymentInfo passed in, and on a tap of the pay image posts
 * the order with the logged-in uid to the pay endpoint. A server answer is forwarded to
 * JQSDK.handler as message 2 and closes the screen. A failure only shows a toast with the error
 * code, so the user can tap again.
 */
package com.caldania.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.caldania.common.JQSDK;
import com.caldania.config.GlobalConfig;
import com.caldania.model.PaymentInfo;
import com.caldania.net.ApiCallback;
import com.caldania.net.HttpTask;

import java.util.HashMap;

/** 支付界面：显示金额和商品，点支付把订单发给服务器，服务器的回答交给游戏。 */
public class JqPaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GlobalConfig.getResId(this, "jqpay", "layout"));
        // Whoever starts this activity has to put the jq_pay_info extra, since every field below
        // is read from it; the amount is shown as given with 元 appended, e.g. "6" becomes "6元".
        final PaymentInfo info = getIntent().getParcelableExtra("jq_pay_info");
        ((TextView) findViewById(GlobalConfig.getResId(this, "jq_moneytv", "id"))).setText(info.getAmount() + "元");
        ((TextView) findViewById(GlobalConfig.getResId(this, "jqorder", "id"))).setText(info.getProductname());
        findViewById(GlobalConfig.getResId(this, "jqpayimage", "id")).setOnClickListener(v -> pay(info));
    }

    private void pay(PaymentInfo info) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", String.valueOf(info.getAppid()));
        params.put("agent", info.getAgent());
        // uid comes from the global login state, not from the PaymentInfo, so it holds whatever
        // the last login set.
        params.put("uid", GlobalConfig.uid);
        params.put("amount", info.getAmount());
        params.put("productname", info.getProductname());
        params.put("billno", info.getBillno());
        new HttpTask(this, "pay", params, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // The reply goes on as text through its toString.
                JQSDK.handler.sendMessage(JQSDK.handler.obtainMessage(2, data.toString()));
                finish();
            }

            @Override
            public void onError(int error) {
                Toast.makeText(JqPaymentActivity.this, "网络连接失败，请检查您的网络连接!" + error, Toast.LENGTH_SHORT).show();
            }
        }).start();
    }
}
