/*
 * Fetches the remote config and copies its ad_params, url and launcher settings into Constant
 * fields. It also lets AdConfigParser collect the push and splash entries. Then it replaces the
 * SDK's push and splash lists, empties adConfigList and adItems, and lets the Umeng op_ctrl
 * parameter override the launcher switch. Finally it starts the item, app and, when Constant.url
 * is set, more-apps loaders, which reach the shared lists through the sdk field.
 */
package unnamed;

import android.text.TextUtils;

import com.lezzd.lib.Constant;
import com.lezzd.lib.SdkContext;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigLoader implements Runnable {
    final SdkContext sdk;
    private final String url;

    public ConfigLoader(SdkContext sdk, String url) {
        this.sdk = sdk;
        this.url = url;
    }

    @Override
    public final void run() {
        String data = sdk.fetchString(url);
        AdConfigParser parser = new AdConfigParser(data);

        try {
            JSONObject json = new JSONObject(parser.sourceName);

            if (json.has("ad_params")) {
                JSONObject jsParam = json.getJSONObject("ad_params");
                // ad_delay arrives in seconds and is stored in milliseconds, so the default 3600
                // becomes 3600000.
                Constant.ad_delay = AdConfigParser.readInt(jsParam, "ad_delay",
                        3600) * 1000;
                Constant.banner_alpha = AdConfigParser.readFloat(jsParam,
                        "banner_alpha", 0.68f);
                Constant.push_count_airpush = AdConfigParser.readInt(jsParam,
                        "push_count_airpush", 3);
                Constant.push_policy_airpush = AdConfigParser.readInt(jsParam,
                        "push_policy_airpush", 2);
                Constant.push_keep_ap = AdConfigParser.readInt(jsParam,
                        "push_keep_ap", 10);
                Constant.push_icon_airpush = AdConfigParser.readBoolean(
                        jsParam, "push_icon_airpush", false);
            }
            // Each section is optional. A JSON error stops the sections after it, while the values
            // already applied stay.
            if (json.has("push_params"))
                parser.loadPushItems(json.getJSONObject("push_params"));
            if (json.has("splash_params"))
                parser.loadSplashItems(json.getJSONObject("splash_params"));
            if (json.has("splash_ad"))
                parser.loadSplashImageItems(json.getJSONObject("splash_ad"));
            if (json.has("url"))
                Constant.url = AdConfigParser.readString(json, "url", "");

            if (json.has("launcher")) {
                JSONObject jsParam = json.getJSONObject("launcher");
                if (jsParam != null) {
                    Constant.laucher_switch = AdConfigParser.readBoolean(
                            jsParam, "switch", true);
                    Constant.laucher_action = AdConfigParser.readString(jsParam,
                            "action", "action://splash");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after a parse error, so the SDK lists take whatever the parser had collected
        // by then.
        sdk.pushItems.clear();
        sdk.pushItems.addAll(parser.pushItems);
        sdk.splashItems.clear();
        sdk.splashItems
                .addAll(parser.splashItems);
        sdk.adConfigList.clear();
        sdk.adItems.clear();

        String op_ctrl2 = MobclickAgent.getConfigParams(this.sdk, "op_ctrl");
        Map<String, String> map = ParamParser.parseParams(op_ctrl2);
        if (map != null) {
            if (map.size() > 0) {
                // Only an explicit launch key changes the switch. on, 1 or true (in any case)
                // turns it on, and any other value turns it off.
                if (map.get("launch") != null) {
                    if (map.get("launch").equalsIgnoreCase("on")
                            || map.get("launch").equalsIgnoreCase("1")
                            || map.get("launch").equalsIgnoreCase("true")) {
                        Constant.laucher_switch = true;
                    } else
                        Constant.laucher_switch = false;
                }
            }
        }

        // These loaders read the lists replaced above, so they must start after that step.
        sdk.execute(new AdItemLoader(this));
        sdk.execute(new AppInfoLoader(this));

        if (!TextUtils.isEmpty(Constant.url)) {
            sdk.execute(new MoreAppsLoader(this));
        }
    }
}
