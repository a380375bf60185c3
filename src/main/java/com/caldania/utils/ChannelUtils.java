/*
 * Reads settings from the assets properties file; agent is the channel.
 */
package com.caldania.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class ChannelUtils {
    public static String getChannel(Context context) {
        return getProperty(context, "agent");
    }

    /** 读取 assets/caldania.properties 中的配置，没有则为空串。 */
    public static String getProperty(Context context, String key) {
        // The file is opened and parsed on every call; if it cannot be read, every key yields an
        // empty string.
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("caldania.properties")) {
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties.getProperty(key, "");
    }
}
