/*
 * Reacts to online configuration from Umeng by deciding whether the local data package must be
 * refreshed. It calls sdkConfig.updateData when no datazip name is stored, or when the online name
 * differs from the stored one. In the second case it first deletes the files recorded in
 * datazip_files from sdkConfig.getFilesDir().
 */
package unnamed;

import com.lezzd.lib.SdkContext;
import com.umeng.analytics.UmengOnlineConfigureListener;

import java.io.File;

import org.json.JSONObject;

/**
 * 从友盟获得的运营数据config
 *
 */
public final class UmengConfigListener implements UmengOnlineConfigureListener {
    private SdkContext sdkConfig;

    public UmengConfigListener(SdkContext sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    @Override
    public void onDataReceived(JSONObject config) {
        String curVersion = sdkConfig.getPreferences().getDatazipName();

        boolean changed = false;
        boolean newVersion = false;
        if ("0.0".equals(curVersion)) {
            // no datazip recorded yet
            changed = true;
        } else {
            String oldVersion = sdkConfig.getOnlineDatazipName();
            // A null online name, or a name equal to the stored one, means no update.
            if (oldVersion == null || curVersion.equals(oldVersion)) {
                changed = false;
            } else {
                changed = true;
                newVersion = true;
            }
        }

        if (changed) {
            if (newVersion) {
                String files = sdkConfig.getPreferences().getDatazipFiles();
                if (files != null) {
                    // The list is comma-separated. With stored "1.2", online "1.3" and files
                    // "a.png,b.png", both files are deleted before updateData runs.
                    String[] fs = files.split(",");
                    for (String f : fs) {
                        try {
                            File file = new File(sdkConfig.getFilesDir(), f);
                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            sdkConfig.updateData();
        }
    }
}
