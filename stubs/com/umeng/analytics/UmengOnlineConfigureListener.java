// Stand-in for the umeng online config callback (com.umeng.analytics.UmengOnlineConfigureListener).
package com.umeng.analytics;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject config);
}
