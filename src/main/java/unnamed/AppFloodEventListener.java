/*
 * Handles AppFlood ad events, of which only closing has an effect. onClose resets
 * SDK.defualtGameAd to 0 and calls SDK.cacheGameAd with the activity kept from the constructor.
 */
package unnamed;

import android.app.Activity;

import com.appflood.AppFlood;
import com.lezzd.lib.SDK;

import org.json.JSONObject;

public final class AppFloodEventListener implements AppFlood.AFEventDelegate {
    private final Activity activity;

    public AppFloodEventListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(JSONObject jPoint) {
    }

    @Override
    public void onClose(JSONObject jPoint) {
        SDK.defualtGameAd = 0;
        SDK.cacheGameAd(activity);
    }

    @Override
    public void onFinished(boolean isloaded, int errorCode) {
    }
}
