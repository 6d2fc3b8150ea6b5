// Stand-in for the WiEngine engine: its preferences, kept in the app's SharedPreferences.
package com.wiyun.engine.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.wiyun.engine.nodes.Director;

public class PrefUtil {
    private static SharedPreferences prefs() {
        Context context = Director.getInstance().getContext();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static int getIntPref(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void setIntPref(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
