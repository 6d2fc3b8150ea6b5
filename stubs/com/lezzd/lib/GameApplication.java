// Stand-in for the ad SDK's game application class (com.lezzd.lib.GameApplication): the app-wide
// state and look-ups that the ad library calls.
package com.lezzd.lib;

import android.content.pm.PackageManager;
import android.os.Build;

import com.lezzd.lib.moreexchange.data.AppData;
import com.umeng.analytics.MobclickAgent;

import unnamed.SdkPreferences;
import unnamed.TraceUploader;
import unnamed.UmengConfigListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class GameApplication extends AdApplication {
    public static String downloadDir;
    public static String dataDir;

    private String moreAppsJson;

    @Override
    public void onCreate() {
        super.onCreate();
        downloadDir = getDir("download", MODE_PRIVATE).getPath();
        dataDir = getFilesDir().getPath();
        sdkContext = new SdkContext(this);
        MobclickAgent.setOnlineConfigureListener(new UmengConfigListener(sdkContext));
        MobclickAgent.updateOnlineConfig(this);
        TraceUploader.start(this);
    }

    public SdkPreferences getPushPreferences() {
        return new SdkPreferences(this);
    }

    public void runInBackground(Runnable task) {
        new Thread(task).start();
    }

    /** 3 where the notification shade is dark (before Android 5.0), so its texts are drawn white; 0 otherwise. */
    public static int getNotificationTheme() {
        return Build.VERSION.SDK_INT < 21 ? 3 : 0;
    }

    public boolean isAppInstalled(String pname) {
        try {
            getPackageManager().getPackageInfo(pname, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isGooglePlayAvailable() {
        return isAppInstalled("com.android.vending");
    }

    public void setMoreAppsJson(String json) {
        moreAppsJson = json;
    }

    /** The more-apps entry (an object of arrays of apps) whose "pname" is the given package, or null. */
    public AppData findAppData(String pname) {
        if (moreAppsJson == null || pname == null) {
            return null;
        }
        try {
            JSONObject lists = new JSONObject(moreAppsJson);
            for (Iterator<String> keys = lists.keys(); keys.hasNext(); ) {
                JSONArray apps = lists.optJSONArray(keys.next());
                for (int i = 0; apps != null && i < apps.length(); i++) {
                    JSONObject app = apps.optJSONObject(i);
                    if (app != null && pname.equals(app.optString("pname").trim())) {
                        AppData data = new AppData();
                        data.action = app.optString("action").trim();
                        return data;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
