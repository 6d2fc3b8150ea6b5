// Stand-in for the AppFlood SDK (com.appflood.AppFlood): the delegates it reports ad events and requests to.
package com.appflood;

import org.json.JSONObject;

public class AppFlood {
    public interface AFEventDelegate {
        void onClick(JSONObject point);

        void onClose(JSONObject point);

        void onFinished(boolean loaded, int errorCode);
    }

    public interface AFRequestDelegate {
        void onFinish(JSONObject point);
    }
}
