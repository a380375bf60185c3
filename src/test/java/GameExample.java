/*
 * Runs the game side end to end under Robolectric: it starts the game activity and a local
 * SdkServer, initializes the SDK, waits for the init answer, then asks for a login and prints
 * which activity that opened.
 */
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.caldania.common.InitListener;
import com.caldania.common.JQSDK;
import com.caldania.config.GlobalConfig;
import com.caldania.server.SdkServer;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The game's part: start the backend stand-in and the game activity, init the SDK and ask for a login. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private final StringBuilder initAnswer = new StringBuilder();

    @Test
    public void run() throws Exception {
        Activity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        SdkServer server = SdkServer.start(game);
        JQSDK.onCreate(game);
        JQSDK.initInterface(game, 1001, "demo_key", new InitListener() {
            @Override
            public void Success(String msg) {
                initAnswer.append("初始化成功: ").append(msg).append(", token ").append(GlobalConfig.token);
            }

            @Override
            public void fail(String msg) {
                initAnswer.append("初始化失败: ").append(msg);
            }
        });
        // Up to 500 rounds of 10 ms, about 5 seconds; idling the main looper lets HttpTask's
        // posted callback run, which fills initAnswer and ends the loop.
        for (int i = 0; i < 500 && initAnswer.length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(initAnswer);
        JQSDK.login(game, 1001, "demo_key", data -> System.out.println("登录结果: " + data));
        // login starts an activity instead of answering at once; Robolectric records the Intent,
        // so its target can be read.
        Intent opened = shadowOf(game).getNextStartedActivity();
        System.out.println("打开的界面: " + opened.getComponent().getClassName());
        server.stop();
    }
}
