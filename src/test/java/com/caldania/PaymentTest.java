/*
 * Robolectric tests of JQSDK.payment: without a login it only shows a toast and starts nothing,
 * and with a login it starts JqPaymentActivity with the order under "jq_pay_info". That activity's
 * pay button sends the order to SdkServer and passes the JSON reply to the game's listener, which
 * here is answers.add.
 */
package com.caldania;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.caldania.activity.JqPaymentActivity;
import com.caldania.common.JQSDK;
import com.caldania.config.GlobalConfig;
import com.caldania.model.PaymentInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentTest extends SdkTestBase {
    /**
     * Builds a fixed order; billno G-1 is never passed to server.markPaid, so the server always
     * answers it as unpaid.
     */
    private PaymentInfo order() {
        PaymentInfo info = new PaymentInfo();
        info.setAppid(1001);
        info.setAppKey("key");
        info.setAmount("6");
        info.setProductname("60钻石");
        info.setBillno("G-1");
        return info;
    }

    @Test
    public void notLoggedInAsksForALoginAndOpensNothing() {
        JQSDK.payment(game, order(), answers::add);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void payingSendsTheOrderAndTheUnpaidAnswerReachesTheGame() throws Exception {
        // SdkTestBase resets isLogin to false before every test, so the login flag and uid must be
        // set here for payment to go ahead.
        GlobalConfig.isLogin = true;
        GlobalConfig.uid = "10001";
        JQSDK.payment(game, order(), answers::add);
        Intent intent = shadowOf(game).getNextStartedActivity();
        PaymentInfo sent = intent.getParcelableExtra("jq_pay_info");
        // order() never sets the agent, so payment fills it in before starting the activity.
        assertEquals("caldania", sent.getAgent());
        // Robolectric only records started activities, so the activity is built from the captured
        // intent to get the real screen.
        Activity pay = Robolectric.buildActivity(JqPaymentActivity.class, intent).setup().get();
        assertEquals("6元", ((TextView) view(pay, "jq_moneytv")).getText().toString());
        assertEquals("60钻石", ((TextView) view(pay, "jqorder")).getText().toString());

        view(pay, "jqpayimage").performClick();
        // The server's reply arrives asynchronously; waitFor keeps idling the main looper until
        // the listener has added it.
        waitFor(() -> answers.size() == 1);
        JSONObject answer = new JSONObject((String) answers.get(0));
        assertEquals("unpaid", answer.getString("status"));
        assertEquals("G-1", answer.getString("billno"));
        assertTrue(pay.isFinishing());
    }
}
