/*
 * Marks an AppFlood ad as cached by setting SDK.hasCacheAF when the result field equals "true" in
 * any letter case. A missing field throws, is logged, and leaves the flag unchanged.
 */
package unnamed;

import com.appflood.AppFlood;
import com.lezzd.lib.SDK;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppFloodRequestListener implements AppFlood.AFRequestDelegate {
    @Override
    public void onFinish(JSONObject jPoint) {
        try {
            if (jPoint.getString("result").equalsIgnoreCase("true")) {
                SDK.hasCacheAF = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
