/*
 * Base for the SDK's Robolectric tests. Before each test it resets the SDK's static flags, builds
 * an AppActivity as the game and starts SdkServer for it. After each test it stops the server and
 * cancels JQSDK's timer so that no scheduled work runs into the next test. Its helpers wait for
 * asynchronous results, find views by resource name and read logged lines by tag.
 */
package com.caldania;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caldania.common.JQSDK;
import com.caldania.config.GlobalConfig;
import com.caldania.server.SdkServer;

import org.cocos2dx.lua.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in and the game's activity; clears the SDK's static state. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected SdkServer server;
    protected Activity game;
    /**
     * Filled by listeners under test; JUnit makes a new instance for each test method, so the list
     * starts empty every time.
     */
    protected final List<Object> answers = new ArrayList<>();

    @Before
    public void startGame() throws Exception {
        // Static fields outlive a test, so a login or a ReYun key set in one test would otherwise
        // carry into the next.
        GlobalConfig.isLogin = false;
        GlobalConfig.reyunAppKey = "";
        JQSDK.iswelcom = false;
        JQSDK.icon = null;
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Started after the activity because start reads the server address from the app's
        // properties through that Context.
        server = SdkServer.start(game);
    }

    @After
    public void stopServer() {
        server.stop();
        if (JQSDK.timer != null) JQSDK.timer.cancel();
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round so
     * callbacks posted there can run, then fails if the condition is still false.
     */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    protected static View view(Activity activity, String name) {
        return activity.findViewById(GlobalConfig.getResId(activity, name, "id"));
    }

    protected static void type(Activity activity, String name, String text) {
        ((TextView) view(activity, name)).setText(text);
    }

    /**
     * Returns only the message text of each item ShadowLog captured for the tag, in the order
     * logged.
     */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }
}
