/*
 * Drives the login screen end to end against the test base's game activity. Each test opens
 * JqLoginActivity through JQSDK.login, types and taps by resource name, and checks what the
 * listener collected in answers, the global login state, the saved accounts and the TrackingIO
 * log. Registration is how accounts are created before the part under test.
 */
package com.caldania;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.caldania.activity.JqLoginActivity;
import com.caldania.common.JQSDK;
import com.caldania.config.GlobalConfig;
import com.caldania.utils.AccountStore;
import com.caldania.view.JqTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends SdkTestBase {
    private Activity openLogin() {
        // answers::add is the login listener, so each finished login adds one result map to
        // answers.
        JQSDK.login(game, 1001, "key", answers::add);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(JqLoginActivity.class.getName(), intent.getComponent().getClassName());
        // JQSDK.login only records the start; building the activity with the same Intent runs its
        // onCreate and shows the first page.
        return Robolectric.buildActivity(JqLoginActivity.class, intent).setup().get();
    }

    private void tap(Activity activity, String name) {
        view(activity, name).performClick();
        // Idling the main looper runs posted work, such as fragment transactions committed by the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Map<?, ?> register(String account, String password) throws Exception {
        Activity login = openLogin();
        tap(login, "jq_register");
        type(login, "jqusrename", account);
        type(login, "jqetpwd", password);
        tap(login, "jquserbtregister");
        waitFor(() -> answers.size() == 1);
        // A successful login finishes the activity through the base fragment's handler.
        assertTrue(login.isFinishing());
        // Removed so the next step starts with an empty answers list.
        return (Map<?, ?>) answers.remove(0);
    }

    private void assertLoggedIn(String account, Map<?, ?> info) {
        assertEquals("success", info.get("result"));
        assertEquals(account, info.get("account"));
        assertEquals(GlobalConfig.uid, info.get("uid"));
        // Only the length of sign is checked, 32 characters, not its content.
        assertEquals(32, ((String) info.get("sign")).length());
        assertFalse(((String) info.get("timestamp")).isEmpty());
        assertTrue(GlobalConfig.isLogin);
    }

    @Test
    public void registrationLogsInAndSavesTheAccountButRefusesATakenOne() throws Exception {
        GlobalConfig.reyunAppKey = "rk";
        Map<?, ?> info = register("alice", "pw1");
        assertLoggedIn("alice", info);
        assertEquals("pw1", new AccountStore(game).getUsers().get(0).get("password"));
        // With reyunAppKey set, registration is expected to log exactly one TrackingIO call
        // carrying the new uid.
        assertEquals(Collections.singletonList("setRegisterWithAccountID " + info.get("uid")), logs("TrackingIO"));

        Activity login = openLogin();
        tap(login, "jq_register");
        type(login, "jqusrename", "alice");
        type(login, "jqetpwd", "other");
        tap(login, "jquserbtregister");
        // Registering alice a second time must show this toast, send nothing to the listener and
        // leave the screen open.
        waitFor(() -> "该账号已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(answers.isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void accountLoginChecksThePassword() throws Exception {
        String uid = (String) register("bob", "secret").get("uid");
        // This test does not set reyunAppKey before registering, and no TrackingIO call is
        // expected.
        assertTrue(logs("TrackingIO").isEmpty());
        GlobalConfig.isLogin = false;
        GlobalConfig.reyunAppKey = "rk";
        Activity login = openLogin();
        type(login, "jq_edit_user", "bob");
        type(login, "jq_edit_pwd", "wrong");
        tap(login, "jq_login");
        // A wrong password shows a toast and leaves isLogin false; the same screen is then reused
        // with the right password.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(answers.isEmpty());
        assertFalse(GlobalConfig.isLogin);

        type(login, "jq_edit_pwd", "secret");
        tap(login, "jq_login");
        waitFor(() -> answers.size() == 1);
        assertLoggedIn("bob", (Map<?, ?>) answers.get(0));
        assertEquals(uid, GlobalConfig.uid);
        assertEquals(Collections.singletonList("setLoginSuccessBusiness " + uid), logs("TrackingIO"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void firstOpeningLogsTheNewestSavedAccountInByItself() throws Exception {
        register("old", "p1");
        // new is saved last, so it is first in AccountStore and is the one logged in
        // automatically.
        String uid = (String) register("new", "p2").get("uid");
        GlobalConfig.isLogin = false;
        // Cleared so the later equality proves the automatic login set uid again.
        GlobalConfig.uid = null;
        JQSDK.iswelcom = true;
        // No tap follows: opening the page with iswelcom set starts the login.
        Activity login = openLogin();
        waitFor(() -> answers.size() == 1);
        assertLoggedIn("new", (Map<?, ?>) answers.get(0));
        assertEquals(uid, GlobalConfig.uid);
        assertTrue(login.isFinishing());
        assertFalse(JQSDK.iswelcom);
    }

    @Test
    public void savedAccountLoginUsesTheSavedPassword() throws Exception {
        register("carol", "pc");
        register("dave", "pd");
        GlobalConfig.isLogin = false;
        Activity login = openLogin();
        tap(login, "jq_oldlogin");
        ListView list = (ListView) view(login, "userlist");
        // dave was saved last and sits at position 0, so carol is at 1.
        assertEquals("carol", list.getItemAtPosition(1));
        list.performItemClick(list, 1, 1);
        waitFor(() -> answers.size() == 1);
        assertLoggedIn("carol", (Map<?, ?>) answers.get(0));
        // Logging in with a saved account moves it back to the front.
        assertEquals("carol", new AccountStore(game).getUsers().get(0).get("account"));
    }

    @Test
    public void phoneRegistrationMakesThePhoneTheAccount() throws Exception {
        Activity login = openLogin();
        tap(login, "jq_lgphone");
        type(login, "jqphone", "13800000000");
        type(login, "jqetpassword", "pp");
        tap(login, "jqbtconfirmlogin");
        waitFor(() -> answers.size() == 1);
        assertLoggedIn("13800000000", (Map<?, ?>) answers.get(0));
        // Phone registration is also expected to fill GlobalConfig.phone and set bindPhone to "1".
        assertEquals("13800000000", GlobalConfig.phone);
        assertEquals("1", GlobalConfig.bindPhone);
    }

    @Test
    public void floatingIconShowsAfterLoginDragsAndLogsOutOnATap() throws Exception {
        JQSDK.assitiveTouch(game);
        JqTextView icon = JQSDK.icon;
        // assitiveTouch creates the icon hidden; the login handler makes it visible.
        assertEquals(View.GONE, icon.getVisibility());
        register("erin", "pe");
        assertEquals(View.VISIBLE, icon.getVisibility());

        touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
        touch(icon, MotionEvent.ACTION_MOVE, 110, 210);
        touch(icon, MotionEvent.ACTION_UP, 110, 210);
        // Down at (10,10), then a move to (110,210), yields 100 and 200; the touch ends far from
        // its start, so the user stays logged in.
        assertEquals(100, JqTextView.params.x);
        assertEquals(200, JqTextView.params.y);
        assertTrue(GlobalConfig.isLogin);

        JQSDK.setUserListener(answers::add);
        touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
        // A move of 2 by 1 pixels counts as a tap and logs out.
        touch(icon, MotionEvent.ACTION_UP, 12, 11);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(GlobalConfig.isLogin);
        assertEquals(View.GONE, icon.getVisibility());
        // The user listener receives the logout text sent through JQSDK.handler.
        assertEquals(Collections.singletonList("logout"), answers);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, and dispatchTouchEvent hands the event to
        // JqTextView.onTouchEvent.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
