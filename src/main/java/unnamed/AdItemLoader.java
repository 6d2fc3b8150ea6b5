/*
 * Walks the SDK's splash entries, fetches each entry's URL, parses the body into an AdItem, links
 * item and entry both ways, starts an image download when the image URL has the expected prefix,
 * and appends the item to sdk.adItems. ConfigLoader starts it after it has replaced splashItems
 * and cleared adItems. After the loop it sets Constant.isLoadComplete.
 */
package unnamed;

import android.text.TextUtils;

import com.lezzd.lib.Constant;

import org.json.JSONException;
import org.json.JSONObject;

final class AdItemLoader implements Runnable {
    private ConfigLoader loader;

    AdItemLoader(ConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // The size is read once, so entries appended to splashItems during the loop are not
        // visited.
        int length = this.loader.sdk.splashItems.size();
        int i = 0;
        while (i < length) {
            String data;
            // Any exception for one entry, such as a failed fetch, skips the rest of that entry's
            // handling, and the loop moves on to the next index.
            try {
                AppInfo info = (AppInfo) this.loader.sdk.splashItems.get(i);
                data = this.loader.sdk.fetchString(info.url);
                AdItemParser parser = new AdItemParser(data);

                // A JSON error here leaves the fields set so far in place and the rest at their
                // AdItem defaults, and the item is still linked and added below.
                try {
                    JSONObject json2 = new JSONObject(parser.json);
                    parser.item.image = AdItemParser.getString(json2, "img", "");
                    parser.item.action = AdItemParser.getString(json2,
                            "action", "");
                    parser.item.pname = AdItemParser.getString(json2, "pname",
                            "");
                    parser.item.duration = AdItemParser.getInt(json2,
                            "duration", 5);
                    parser.item.filters = AdItemParser.getStringArray(json2,
                            "filters", new String[]{});
                    parser.item.ok = AdItemParser.getStringArray(json2, "ok",
                            new String[]{});
                    parser.item.close = AdItemParser.getStringArray(json2,
                            "close", new String[]{});
                    // A missing tag gives the empty string, and splitting that yields a
                    // one-element array holding an empty string.
                    parser.item.tags = AdItemParser.getString(json2,
                            "tag", "").split(",");
                } catch (JSONException e) {
                } catch (Exception e) {
                }

                AdItem item = parser.item;
                if (item != null) {
                    info.title = item.pname;
                }
                if (item != null) {
                    info.screenshots = item.tags;
                }
                item.source = info.description;
                item.placement = info.url;
                if (!TextUtils.isEmpty(item.image)
                        && item.image.startsWith("http://xxx!")) {
                    this.loader.sdk.downloadImage(item.image);
                }

                this.loader.sdk.adItems.add(item);
            } catch (Exception e) {

            }
            ++i;
        }
        // Set after the pass even if every entry failed, so it marks the end of loading rather
        // than success.
        Constant.isLoadComplete = true;
    }
}
