// Stand-in for the umeng analytics agent (com.umeng.analytics.MobclickAgent): online config parameters over settings the app stores.
package com.umeng.analytics;

import android.content.Context;

import org.json.JSONObject;

public class MobclickAgent {
    /** The settings file that holds the online config parameters. */
    public static final String SETTINGS = "umeng_online_config";

    private static UmengOnlineConfigureListener listener;

    /** The online parameter's value, or null when it is not set. */
    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setOnlineConfigureListener(UmengOnlineConfigureListener onlineListener) {
        listener = onlineListener;
    }

    /** Hands the stored online parameters to the listener. */
    public static void updateOnlineConfig(Context context) {
        listener.onDataReceived(new JSONObject(context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getAll()));
    }
}
