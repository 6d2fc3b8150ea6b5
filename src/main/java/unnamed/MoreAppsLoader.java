/*
 * Background task that loads the more-apps list. It derives a file name from the last path segment
 * of Constant.url, fetches that content through the SDK and parses it with AppListParser. On
 * success it replaces the SDK's appIconList, downloads the icons whose URLs carry the prefix, and
 * caches the raw JSON in the GameApplication. Any parse failure returns early and leaves the
 * previous appIconList untouched.
 */
package unnamed;

import android.text.TextUtils;

import com.lezzd.lib.Constant;
import com.lezzd.lib.GameApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MoreAppsLoader implements Runnable {
	private ConfigLoader loader;

	MoreAppsLoader(ConfigLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		// Fallback used when Constant.url has no slash; for "a/b/list.json" the name becomes
		// "list.json".
		String fileName = "apps.more";
		int slash = Constant.url.lastIndexOf("/");
		if (slash >= 0) {
			fileName = Constant.url.substring(slash + 1);
		}
		String json = this.loader.sdk.loadUrlContent(fileName);
		AppListParser parser = new AppListParser(json);
		try {
			// Every key of the object must map to an array, and each array is parsed under its key
			// name; a non-array value aborts the whole load. An empty object makes names() return
			// null, which lands in the generic catch and also returns.
			JSONObject jobj = new JSONObject(parser.json);
			JSONArray jarr = jobj.names();
			int len = jarr.length();
			for (int i = 0; i < len; i++) {
				String name = (String) jarr.get(i);
				JSONArray json2arr = jobj.getJSONArray(name);
				parser.parseItems(json2arr, name);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The list is cleared and refilled only after parsing has succeeded.
		this.loader.sdk.appIconList.clear();
		this.loader.sdk.appIconList.addAll(parser.items);
		int count = this.loader.sdk.appIconList.size();
		for (int j = 0; j < count; ++j) {
			AppIcon appIcon = this.loader.sdk.appIconList.get(j);
			if (!TextUtils.isEmpty(appIcon.iconUrl) && appIcon.iconUrl.startsWith("http://xxx!")) {
				this.loader.sdk.downloadAsset(appIcon.iconUrl);
			}
		}
		// The raw JSON text, not the parsed items, is cached, and only when the application
		// context is a GameApplication.
		if (this.loader.sdk.getApplicationContext() instanceof GameApplication) {
			((GameApplication) this.loader.sdk.getApplicationContext()).setMoreAppsJson(json);
		}
	}
}
