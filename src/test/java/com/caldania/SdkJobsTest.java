/*
 * Robolectric tests that drive JQSDK's other entry points and check what reaches the outside:
 * SdkServer for init and role reports, the exit dialog, a file on external storage, and the
 * tracker classes, whose Log lines are read back through logs(tag). The HotCloudAdvM and
 * HotCloudRunM bridges are constructed once with the game activity before their static methods are
 * called. Each test relies on SdkTestBase having reset the SDK's static flags beforehand.
 */
package com.caldania;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;

import com.caldania.common.ExitListener;
import com.caldania.common.InitListener;
import com.caldania.common.JQSDK;
import com.caldania.config.GlobalConfig;
import com.caldania.server.SdkServer;
import com.caldania.utils.AccountStore;
import com.reyun.sdk.ReYunGame;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import cn.sysazo.hotManager.HotCloudAdvM;
import cn.sysazo.hotManager.HotCloudRunM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SdkJobsTest extends SdkTestBase {
    /**
     * On success it reads GlobalConfig.token at that moment, so init has to store the token before
     * calling Success for the check below to pass.
     */
    private final InitListener initListener = new InitListener() {
        @Override
        public void Success(String msg) {
            answers.add("ok " + GlobalConfig.token);
        }

        @Override
        public void fail(String msg) {
            answers.add("fail " + msg);
        }
    };

    @Test
    public void initGetsATokenAndReportsFailureWhenTheServerIsDown() throws Exception {
        JQSDK.initInterface(game, 1001, "key", initListener);
        waitFor(() -> answers.size() == 1);
        // The server's token is UUID.randomUUID().toString(), 36 characters with hyphens, so "ok "
        // plus exactly 36 characters shows the token was stored.
        assertTrue(((String) answers.get(0)).matches("ok .{36}"));

        // With the server stopped the connection fails, and init reports a message that starts
        // with 网络连接失败.
        server.stop();
        JQSDK.initInterface(game, 1001, "key", initListener);
        waitFor(() -> answers.size() == 2);
        assertTrue(((String) answers.get(1)).startsWith("fail 网络连接失败"));
        // A new server goes into the field because stopServer in SdkTestBase stops whatever server
        // holds.
        server = SdkServer.start(game);
    }

    @Test
    public void roleDataReachesTheServerWithAppIdAgentAndUid() throws Exception {
        // setExtData takes appid and uid from GlobalConfig rather than from its arguments, and the
        // SDK adds the agent caldania itself.
        GlobalConfig.appId = 1001;
        GlobalConfig.uid = "10001";
        // By position, r7, 勇者 and 12 arrive as roleid, rolename and rolelevel, and s1 and 一区 as
        // serverid and servername; the trailing zeros are not checked.
        JQSDK.setExtData(game, "enterServer", "r7", "勇者", "12", "s1", "一区", "0", "0", "0", "0", "0");
        // The report is sent off the main thread; the server's handler appends the decoded form to
        // roles.
        waitFor(() -> server.roles.size() == 1);
        Map<String, String> role = server.roles.get(0);
        assertEquals(Arrays.asList("1001", "caldania", "10001", "s1", "一区", "r7", "勇者", "12"), Arrays.asList(
                role.get("appid"), role.get("agent"), role.get("uid"), role.get("serverid"), role.get("servername"),
                role.get("roleid"), role.get("rolename"), role.get("rolelevel")));
    }

    @Test
    public void exitConfirmReachesTheGameAndCancelOnlyCloses() {
        // answers.add records whatever exit passes to the game.
        ExitListener listener = answers::add;
        JQSDK.exit(game, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(GlobalConfig.getResId(game, "dialog_cancel", "id")).performClick();
        // Idling the main looper runs the dismissal and any posted work before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(answers.isEmpty());

        // Set before the second exit so that confirming also reaches TrackingIO, whose log must
        // then hold exactly one exitSdk.
        GlobalConfig.reyunAppKey = "rk";
        JQSDK.exit(game, listener);
        ShadowDialog.getLatestDialog().findViewById(GlobalConfig.getResId(game, "dialog_exit", "id")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("exit"), answers);
        assertEquals(Collections.singletonList("exitSdk"), logs("TrackingIO"));
    }

    @Test
    public void saveUserToSdWritesEverySavedAccount() throws Exception {
        AccountStore store = new AccountStore(game);
        store.saveAccount("a", "pa", "1");
        store.saveAccount("b", "pb", "2");
        JQSDK.saveUserToSd(game);
        File file = new File(Environment.getExternalStorageDirectory(), "caldania/users.txt");
        // Accounts saved a then b are written newest first, each as its three values joined by
        // colons and ended by #, giving b:pb:2#a:pa:1#.
        assertEquals("b:pb:2#a:pa:1#", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void lifecycleHooksReachTheTracker() {
        // onCreate initialises GDTTracker with the activity and platform ANDROID and activates the
        // app, onResume starts a session and onPause ends it, in that order.
        JQSDK.onCreate(game);
        JQSDK.onResume(game);
        JQSDK.onPause(game);
        assertEquals(Arrays.asList("init " + game + " ANDROID", "activateApp " + game, "onSessionStart " + game,
                "onSessionEnd " + game), logs("GDTTracker"));
    }

    @Test
    public void adTrackingBridgePassesTheGamesValues() {
        // The constructor hands the activity to the bridge; initReyunADVSDK later passes it on to
        // ReYunTrack, as the first logged line shows.
        new HotCloudAdvM((AppActivity) game);
        HotCloudAdvM.initReyunADVSDK("app1", "ch1");
        HotCloudAdvM.setRegisterWithAccountID("u1");
        HotCloudAdvM.setLoginSuccessBusiness("u1");
        // Amounts are floats, so 6f is logged as 6.0.
        HotCloudAdvM.setPaymentStart("t1", "alipay", "CNY", 6f);
        HotCloudAdvM.setPayment("t1", "alipay", "CNY", 6f);
        HotCloudAdvM.exitSdk();
        assertEquals(Arrays.asList("initWithKeyAndChannelId " + game + " app1 ch1", "setRegisterWithAccountID u1",
                "setLoginSuccessBusiness u1", "setPaymentStart t1 alipay CNY 6.0", "setPayment t1 alipay CNY 6.0",
                "exitSdk"), logs("ReYunTrack"));
    }

    @Test
    public void gameAnalyticsBridgeParsesNumbersAndPassesTheQuestStatus() {
        new HotCloudRunM((AppActivity) game);
        HotCloudRunM.initReyunRunSDK("app1", "ch1");
        // The bridge fills in gender F and age 30 itself, and it passes an empty role name on
        // register, which is why the expected line ends with a space.
        HotCloudRunM.setRegisterWithAccountID("u1", "type", "s1");
        // The level "12" is parsed to an int for ReYunGame, as are the item amounts "60" and "3"
        // below.
        HotCloudRunM.setLoginWithAccountID("u1", "12", "s1", "勇者");
        HotCloudRunM.setPaymentStart("t1", "alipay", "CNY", 6f, 60f, "钻石", "60");
        HotCloudRunM.setPayment("t1", "alipay", "CNY", 6f, 60f, "钻石", "60", "12");
        HotCloudRunM.setEconomy("药水", "3", 1.5f);
        // The quest status enum is passed through unchanged and logged by its constant name.
        HotCloudRunM.setQuest("q1", ReYunGame.QuestStatus.a, "main");
        HotCloudRunM.exitSdk();
        assertEquals(Arrays.asList("initWithKeyAndChannelId " + game + " app1 ch1",
                "setRegisterWithAccountID u1 type F 30 s1 ", "setLoginWithAccountID u1 12 s1 勇者 F 30",
                "setPaymentStart t1 alipay CNY 6.0 60.0 钻石 60", "setPayment t1 alipay CNY 6.0 60.0 钻石 60 12",
                "setEconomy 药水 3 1.5", "setQuest q1 a main", "exitSdk"), logs("ReYunGame"));
    }
}
