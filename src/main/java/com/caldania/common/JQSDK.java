/*
 * A static entry point that a host game calls for init, login, payment, exit, role reporting and a
 * floating icon. login and payment store the caller's listener in apiListenerInfo and then start
 * an activity. Results come back later through the shared handler, which routes each message to a
 * stored listener by its what code. So a listener must be stored before its message arrives;
 * otherwise the handler's catch drops the call. assitiveTouch adds one floating JqTextView to the
 * window manager and re-applies its layout every 3 seconds. The lifecycle hooks log, and onCreate,
 * onResume and onPause also forward to GDTTracker.
 */
package com.caldania.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.caldania.activity.JqLoginActivity;
import com.caldania.activity.JqPaymentActivity;
import com.caldania.config.GlobalConfig;
import com.caldania.model.PaymentInfo;
import com.caldania.net.ApiCallback;
import com.caldania.net.RoleInfoUploadTask;
import com.caldania.sdk.InitRequest;
import com.caldania.sdk.RoleInfoRequestFactory;
import com.caldania.utils.AccountSaver;
import com.caldania.utils.AccountStore;
import com.caldania.utils.ChannelUtils;
import com.caldania.view.Exitdialog;
import com.caldania.view.JqTextView;
import com.qq.e.track.GDTTracker;
import com.reyun.sdk.TrackingIO;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

public class JQSDK {
    /**
     * Set by exit and read by the handler for codes 11 and 20. If exit was never called, it is
     * null, and the resulting exception is swallowed by the handler's catch.
     */
    static ExitListener mExitListener;
    /**
     * Null until the first assitiveTouch call. After that it stays non-null, which is what stops a
     * second floating view from being added.
     */
    public static JqTextView icon;
    /**
     * Replaced by every login or payment call, so handler codes 1 and 2 always report to whichever
     * listener was stored last.
     */
    public static ApiListenerInfo apiListenerInfo;
    /**
     * Set through setUserListener; handler code 3 delivers its logout notice here.
     */
    public static UserApiListenerInfo userlistenerinfo;
    public static Timer timer;
    /**
     * Set to false when the icon is first added in its hidden state.
     */
    public static boolean isShow = true;
    public static boolean iswelcom = true;
    /**
     * Holds the most recent exit dialog so its close listener can dismiss it.
     */
    static Exitdialog exitdialog;
    /**
     * Keeps the task returned by the latest role upload; each call replaces it.
     */
    private static RoleInfoUploadTask RoleinfoTask;

    /**
     * Reads the "agent" value from the caldania.properties asset and joins it with the app id, key
     * and uid from GlobalConfig. It then asks RoleInfoRequestFactory to upload the server and role
     * id, name and level. The callback ignores both outcomes, and any exception (including a
     * missing asset) is swallowed, so the caller is never told whether the upload worked.
     */
    private static void getRoleinfo(Context context, String who, String gameRoleID,
                                    String gameRoleName, String gameRoleLevel, String serverID, String serverName,
                                    String moneyNum, String gameUserDomain, String gameUserSociaty, String gameUserRank,
                                    String gameBalance) {
        try {
            Properties properties = new Properties();
            // try-with-resources closes the asset stream even if load throws.
            try (InputStream in = context.getAssets().open("caldania.properties")) {
                properties.load(in);// 资源文件
            }
            // getProperty returns null when the key is absent, and that null is passed on as the
            // agent.
            String agent = properties.getProperty("agent");// 渠道
            int appId = GlobalConfig.appId;
            String appKey = GlobalConfig.appKey;
            String uid = GlobalConfig.uid;
            RoleInfoRequestFactory requestFactory = RoleInfoRequestFactory.getInstance();
            RoleinfoTask = requestFactory.uploadRoleInfo(context, appId, appKey, agent,
                    uid, serverID, serverName, gameRoleID, gameRoleName, gameRoleLevel,
                    new ApiCallback() {
                        @Override
                        public void onSuccess(Object data) {
                        }

                        @Override
                        public void onError(int error) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * The id and key go into GlobalConfig before the InitRequest is built, so the request and
     * every later call read the new values. If construction throws, the stack trace is printed and
     * initListener is not called from here.
     */
    public static void initInterface(Context context, int app_id, String app_key, final InitListener initListener) {
        try {
            GlobalConfig.appId = app_id;
            GlobalConfig.appKey = app_key;
            // The channel comes from ChannelUtils, so init always reports the packaged channel.
            new InitRequest(context, ChannelUtils.getChannel(context), true, initListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applicationInit(Context context) {
        Log.i("kk", "applicationInit");
    }

    /**
     * Builds the floating icon only on the first call. Window metrics come from the application
     * context, while the view itself is built with the given context.
     */
    public static void assitiveTouch(Context context) {

        Context application = context.getApplicationContext();
        WindowManager mWindowManager = (WindowManager) application
                .getSystemService(Context.WINDOW_SERVICE);
        // Everything below runs once; later calls do nothing, even with a different context.
        if (icon == null) {
            Display display = mWindowManager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            Rect frame = new Rect();
            // frame is a fresh empty Rect, so its top is 0 and TOOL_BAR_HIGH is set to 0.
            JqTextView.TOOL_BAR_HIGH = frame.top;

            WindowManager.LayoutParams params = JqTextView.params;
            // TYPE_PHONE is a system overlay window type, so addView below only succeeds when the
            // app is allowed to draw overlays.
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
            // Touches outside the icon pass through to the game, and the icon never takes key
            // focus away from it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            int iconviewheght = 0;
            // 屏幕
            if (density > 0 && density <= 1) {
                params.width = 60;
                params.height = 60;
                iconviewheght = 45;
            }
            if (density > 1 && density <= 1.5f) {
                params.width = 80;
                params.height = 80;
                iconviewheght = 60;
            }
            if (density > 1.5f && density <= 2) {
                params.width = 100;
                params.height = 100;
                iconviewheght = 80;
            }
            if (density > 2 && density <= 2.5) {
                params.width = 110;
                params.height = 110;
                iconviewheght = 110;
            }
            if (density > 2.5) {
                params.width = 145;
                params.height = 145;
                iconviewheght = 110;
            }
            // Transparent pixel format, anchored to the top-left so that x and y are offsets from
            // that corner.
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.x = 0;
            // Starts on the left edge at half the default display's height.
            params.y = display.getHeight() / 2;
            icon = new JqTextView(context, iconviewheght, mWindowManager);
            // The icon is added hidden, and isShow records that.
            icon.setVisibility(View.GONE);
            isShow = false;
            mWindowManager.addView(icon, params);
            // 定时刷新悬浮图标
            final Handler iconHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    mWindowManager.updateViewLayout(icon, params);
                }
            };
            TimerTask ti = new TimerTask() {
                @Override
                public void run() {
                    iconHandler.sendEmptyMessage(0);
                }
            };
            // A daemon timer whose task only posts a message. The first refresh comes after 3000
            // ms, then one every 3000 ms, and the timer is never cancelled here.
            timer = new Timer(true);
            timer.schedule(ti, 3000, 3000);

        }

    }


    /**
     * Must be set before the handler receives code 3, or the logout notice is dropped.
     */
    public static void setUserListener(UserApiListenerInfo userlistenerinfos) {
        userlistenerinfo = userlistenerinfos;
    }

    /**
     * Pairs with onResume: onResume starts a GDT session and this ends it.
     */
    public static void onPause(Activity activity) {
        Log.i("kk", "onPause");
        GDTTracker.onSessionEnd(activity);
    }

    public static void onNewIntent(Intent intent) {
        Log.i("kk", "onNewIntent");
    }

    public static void onResume(Activity activity) {
        Log.i("kk", "onResume");
        GDTTracker.onSessionStart(activity);
    }

    /**
     * Must run before onResume and onPause, since it initialises GDTTracker and reports
     * activation.
     */
    public static void onCreate(Activity activity) {
        Log.i("kk", "onCreate");
        GDTTracker.init(activity, "ANDROID");
        GDTTracker.activateApp(activity);
    }

    public static void onstop(Activity activity) {
        Log.i("kk", "onstop");
    }

    public static void onDestroy(Activity activity) {
        Log.i("kk", "onDestroy");
    }

    public static void onActivityResult(Activity activity, int requestCode,
                                        int resultCode, Intent data) {
        Log.i("kk", "onActivityResult");
    }

    public static void onRestart(Activity activity) {
        Log.i("kk", "onRestart");

    }

    /**
     * The app id and key come from paymentinfo and overwrite GlobalConfig. Nothing starts unless
     * GlobalConfig.isLogin is set; otherwise a toast asks the user to log in first. Exceptions are
     * printed and not passed to apiListener.
     */
    public static void payment(Activity activity, PaymentInfo paymentinfo,
                               ApiListenerInfo apiListener) {
        try {
            GlobalConfig.appId = paymentinfo.getAppid();
            GlobalConfig.appKey = paymentinfo.getAppKey();
            if (GlobalConfig.isLogin) {
                // The agent is blanked first, so the check always passes and the agent is always
                // replaced by the channel from ChannelUtils.
                paymentinfo.setAgent("");
                if ("".equals(paymentinfo.getAgent()))
                    paymentinfo.setAgent(ChannelUtils.getChannel(activity));
                Intent intent = new Intent(activity, JqPaymentActivity.class);
                Bundle bundle = new Bundle();
                // The payment data travels as a Parcelable under the key "jq_pay_info".
                bundle.putParcelable("jq_pay_info", paymentinfo);
                intent.putExtras(bundle);
                // The listener is stored before the activity starts, so a result posted to the
                // handler finds it.
                JQSDK.apiListenerInfo = apiListener;
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the id, key and listener, then opens JqLoginActivity; any exception is swallowed
     * without a report.
     */
    public static void login(Activity activity, int appid, String key,
                             ApiListenerInfo apiListener) {
        try {
            GlobalConfig.appId = appid;
            GlobalConfig.appKey = key;
            Intent intent = new Intent(activity, JqLoginActivity.class);
            JQSDK.apiListenerInfo = apiListener;

            activity.startActivity(intent);
        } catch (Exception e) {
        }

    }

    /**
     * The dialog style is looked up by the resource name jq_MyDialog. Confirming posts code 20, so
     * the exit path runs in the handler; closing without confirming only dismisses the dialog.
     */
    public static void exit(final Activity activity, final ExitListener exitListener) {
        Log.i("kk", "---exit--");
        mExitListener = exitListener;
        exitdialog = new Exitdialog(activity, GlobalConfig.getResId(activity, "jq_MyDialog", "style"),
                new Exitdialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // exitListener is stored in mExitListener above, before the dialog can be
                        // confirmed.
                        if (confirm) {
                            handler.sendEmptyMessage(20);// 点击关闭按钮
                        }
                        exitdialog.dismiss();
                        exitdialog.cancel();
                    }
                });
        exitdialog.show();
    }

    /**
     * Passes its arguments to getRoleinfo in order, so roleCTime through roleBalance fill that
     * method's last four parameter slots. It then logs the values under tag "kk".
     */
    public static void setExtData(Context context, String who, String gameRoleID, String
            gameRoleName, String gameRoleLevel, String serverID, String serverName, String
                                          moneyNum, String roleCTime, String dataType, String
                                          roleLife, String roleBalance) {
        getRoleinfo(context, who, gameRoleID, gameRoleName, gameRoleLevel, serverID, serverName,
                moneyNum, roleCTime, dataType, roleLife, roleBalance);
        Log.i("kk", "额外信息场景" + who + "角色id" + gameRoleID + "角色名" + gameRoleName + "角色等级" +
                gameRoleLevel + "服务器id" + serverID + "服务器名" + serverName + "游戏币余额" +
                moneyNum + "帮派partyName创建时间" + roleLife + "升级时间" + roleBalance);
    }

    /**
     * Created when the class loads, on the loading thread's Looper, so JQSDK should first be
     * touched on the main thread. One outer catch turns any failure, such as a null listener, into
     * a silent no-op.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Codes 11 and 20 both run the exit path; any code not listed is ignored.
                switch (msg.what) {
                    case 11:
                    case 20:
                        // TrackingIO is shut down only when a Reyun key is configured; the exit
                        // listener is called in both cases.
                        if (!GlobalConfig.reyunAppKey.equals("")) {
                            TrackingIO.exitSdk();
                        }
                        mExitListener.ExitSuccess("exit");
                        break;

                    // Codes 1 and 2 both deliver msg.obj to the last stored apiListenerInfo; code
                    // 2 also has its own catch.
                    case 1:
                        apiListenerInfo.onSuccess(msg.obj);
                        break;

                    case 2:
                        try {
                            apiListenerInfo.onSuccess(msg.obj);
                        } catch (Exception e) {
                        }
                        break;
                    // Delivers msg.obj to the user listener set by setUserListener.
                    case 3:
                        try {
                            userlistenerinfo.onLogout(msg.obj);
                        } catch (Exception e) {
                        }
                        break;
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Collects the saved accounts from AccountStore and passes them, as one string, as the fourth
     * argument of AccountSaver.save.
     */
    public static void saveUserToSd(Context context) {
        String userinfo = "";
        AccountStore store = new AccountStore(context);
        AccountSaver saver = new AccountSaver();
        // When this is null nothing is saved; an empty list still saves an empty string.
        List<HashMap<String, String>> userinfos = store.getUsers();
        if (userinfos != null) {
            for (int i = 0; i < userinfos.size(); i++) {
                String username = userinfos.get(i).get("account");
                String password = userinfos.get(i).get("password");
                String uid = userinfos.get(i).get("uid");
                // Each entry becomes account:password:uid followed by '#'. For example, accounts
                // a/p1/7 and b/p2/9 give "a:p1:7#b:p2:9#", and a missing key appears as "null".
                userinfo = userinfo + username + ":" + password
                        + ":" + uid
                        + "#";

            }
            saver.save("", "", "", userinfo);
        }
    }

}
