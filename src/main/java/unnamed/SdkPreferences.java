/*
 * Wraps the app's default SharedPreferences and an app-specific folder on external storage. The
 * constructor resolves that folder, creating it if needed. It also ensures a per-install random
 * id: a static copy serves later instances; otherwise the stored udid is read, or a new one is
 * generated and saved with the install time. The other methods each read or commit one preference
 * key, and the getters return a fixed default such as -1 or "0.0" when the key is unset.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.UUID;

public final class SdkPreferences {
    private SharedPreferences prefs = null;
    private String storagePath = "";

    private static String cachedUdid = null;

    public SdkPreferences(Context param) {
        prefs = PreferenceManager.getDefaultSharedPreferences(param.getApplicationContext());

        File files = Environment.getExternalStorageDirectory();
        // For package com.example.game, this gives <external storage>/Android/com.example.game.
        storagePath = files.getPath() + File.separator + "Android" + File.separator
                + param.getPackageName();

        try {
            // ensureStorageDir returns false when the folder cannot be made.
            if (!ensureStorageDir()) {
                // A null storage path tells callers of getStoragePath that no folder is available.
                storagePath = null;
            }

            String udid = null;
            // The static cache skips the preferences lookup for every instance after the first one
            // in this process.
            if (cachedUdid != null) {
                udid = cachedUdid;
            } else {
                udid = prefs.getString("udid", null);
                // The install time is written only together with a newly generated udid, so it
                // marks the first construction since the preferences were empty.
                if (udid == null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    udid = UUID.randomUUID().toString();
                    editor.putString("udid", udid);
                    editor.putLong("installTime", System.currentTimeMillis());
                    editor.commit();
                }

                cachedUdid = udid;
            }

            Integer.parseInt(Build.VERSION.SDK);
        } catch (Exception e) {
        }
    }

    // ///////////////////////////////////////////////////
    // File Storage
    // ///////////////////////////////////////////////////
    private boolean ensureStorageDir() {
        // True when the folder already exists or mkdirs creates it, including missing parents.
        // False when creation fails or throws.
        boolean ret = true;
        try {
            File f = new File(storagePath);
            if (!f.exists()) {
                ret = f.mkdirs();
            }
        } catch (Exception ex) {
            ret = false;
        }

        return ret;
    }

    // ///////////////////////////////////////////////////
    // Install Time
    // ///////////////////////////////////////////////////
    public long getInstallTime() {
        // -1 means no udid has been generated in these preferences yet.
        return prefs.getLong("installTime", -1L);
    }

    public void setImageVersion(int version) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("image_version", version);
        editor.commit();
    }

    public void setNotifyLastTime(long time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("notify_last_time", time);
        editor.commit();
    }

    public void setPushLastTime(String time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("push_lasttime", time);
        editor.commit();
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void setJsonUpdateTime(long time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("json_update_time", time);
        editor.commit();
    }

    public void setDatazipName(String name) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("datazip_name", name);
        editor.commit();
    }

    public long getNotifyLastTime() {
        return prefs.getLong("notify_last_time", -1L);
    }

    public void setDatazipFiles(String files) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("datazip_files", files);
        editor.commit();
    }

    public int getImageVersion() {
        return prefs.getInt("image_version", -1);
    }

    public String getDatazipName() {
        // The default "0.0" is the marker UmengConfigListener reads as "no datazip recorded yet".
        return prefs.getString("datazip_name", "0.0");
    }

    public String getDatazipFiles() {
        return prefs.getString("datazip_files", "");
    }
}
