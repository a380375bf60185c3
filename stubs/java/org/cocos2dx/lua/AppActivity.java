package org.cocos2dx.lua;

import android.app.Activity;

/** Stand-in for cocos2d-x's Lua game activity (the game engine is not part of this SDK): a plain Activity. */
public class AppActivity extends Activity {
}
