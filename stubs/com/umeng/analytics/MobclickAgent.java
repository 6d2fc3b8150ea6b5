// Stand-in for the umeng analytics agent (com.umeng.analytics.MobclickAgent): online config parameters over settings the app stores.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /** The settings file that holds the online config parameters. */
    public static final String SETTINGS = "umeng_online_config";

    /** The online parameter's value, or "" when it is not set. */
    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString(key, "");
    }
}
