/*
 * Floating icon in its own window: touch moves shift the window by updating the shared static
 * layout params, and a touch that ends near where it started logs the user out and hides the icon.
 */
package com.caldania.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.caldania.common.JQSDK;
import com.caldania.config.GlobalConfig;

/** 悬浮图标：手指拖动改变位置，点一下注销。 */
public class JqTextView extends TextView {
    public static int TOOL_BAR_HIGH = 0;
    /**
     * Static, so every icon instance moves through this same params object.
     */
    public static WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final WindowManager windowManager;
    private float touchX, touchY, downX, downY;

    public JqTextView(Context context, int iconHeight, WindowManager windowManager) {
        super(context);
        this.windowManager = windowManager;
        setBackgroundResource(GlobalConfig.getResId(context, "jq_float", "drawable"));
        setHeight(iconHeight);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setText("注销");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getX/getY are the finger's offset inside the icon, kept so the icon does not
                // jump under the finger; the raw values are screen positions for tap detection.
                touchX = event.getX();
                touchY = event.getY();
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Down at offset (10,10), then the finger at screen (110,210) with TOOL_BAR_HIGH
                // 0, gives x 100 and y 200.
                params.x = (int) (event.getRawX() - touchX);
                params.y = (int) (event.getRawY() - TOOL_BAR_HIGH - touchY);
                windowManager.updateViewLayout(this, params);
                break;
            case MotionEvent.ACTION_UP:
                // Under 10 pixels on both axes counts as a tap: (10,10) to (12,11) logs out, a
                // drag to (110,210) does not.
                if (Math.abs(event.getRawX() - downX) < 10 && Math.abs(event.getRawY() - downY) < 10) {
                    logout();
                }
                break;
        }
        return true;
    }

    private void logout() {
        GlobalConfig.isLogin = false;
        JQSDK.isShow = false;
        setVisibility(View.GONE);
        JQSDK.handler.sendMessage(JQSDK.handler.obtainMessage(3, "logout"));
    }
}
