/*
 * Background task that, for each entry in the SDK's pushItems list, fetches the text at its url
 * and parses it as a JSON ad description into an AdConfig. It then links the entry and the config
 * to each other, optionally downloads the icon, and appends the config to the SDK's adConfigList.
 * A failure on one entry skips only that entry. The list size is read once before the loop, so
 * items added to pushItems while it runs are not visited.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class AppInfoLoader implements Runnable {
	private ConfigLoader loader;

	AppInfoLoader(ConfigLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		int size = this.loader.sdk.pushItems.size();
		for (int i = 0; i < size; ++i) {
			try {
				AppInfo appInfo = this.loader.sdk.pushItems.get(i);
				String content = this.loader.sdk.loadUrlContent(appInfo.url);
				ConfigParser parser = new ConfigParser(content);
				try {
					JSONObject object = new JSONObject(parser.json);
					parser.config.packageName = ConfigParser.opt(object, "apkpackage", "");
					// The notification id defaults to the absolute hash of the package name parsed
					// on the line above, so these two lines must stay in this order.
					parser.config.notifyId = ConfigParser.opt(object, "advertid", Math.abs(parser.config.packageName.hashCode()));
					parser.config.title = ConfigParser.opt(object, "title", "Classic Game");
					parser.config.downloadUrl = ConfigParser.opt(object, "apkurl", "");
					parser.config.content = ConfigParser.opt(object, "message", "");
					parser.config.appVersion = ConfigParser.opt(object, "appversion", "");
					parser.config.iconUrl = ConfigParser.opt(object, "iconurl", "");
					parser.config.needDownload = ConfigParser.opt(object, "autodownload", false);
					parser.config.forceClick = ConfigParser.opt(object, "forceclick", false);
					parser.config.autoInstall = ConfigParser.opt(object, "autoinstall", false);
					parser.config.vibrate = ConfigParser.opt(object, "vibrate", true);
					parser.config.audio = ConfigParser.opt(object, "audio", true);
					parser.config.style = ConfigParser.opt(object, "style", 2);
					parser.config.excludePackages = ConfigParser.opt(object, "filters", new String[0]);
					parser.config.links = ConfigParser.opt(object, "urls", new String[0]);
					parser.config.iconMode = ConfigParser.opt(object, "statusicon", 0);
					// The tag value is a comma-separated list; for example "a,b" becomes two tags,
					// "a" and "b".
					parser.config.tags = ConfigParser.opt(object, "tag", "").split(",");
				} catch (JSONException e) {
					// Unparsable JSON skips this entry without adding a config or changing the
					// entry's fields.
					continue;
				} catch (Exception e) {
					continue;
				}
				AdConfig adConfig = parser.config;
				if (adConfig != null) {
					// The entry receives the parsed package name as its title and the tag list as
					// its screenshots, while the config takes back the entry's description and
					// url.
					appInfo.title = adConfig.packageName;
				}
				if (adConfig != null) {
					appInfo.screenshots = adConfig.tags;
				}
				adConfig.description = appInfo.description;
				adConfig.url = appInfo.url;
				// Only icon URLs starting with this fixed prefix are handed to downloadAsset;
				// other icon URLs are left as they are.
				if (!TextUtils.isEmpty(adConfig.iconUrl) && adConfig.iconUrl.startsWith("http://xxx!")) {
					this.loader.sdk.downloadAsset(adConfig.iconUrl);
				}
				// The config is appended only after every field above has been set.
				this.loader.sdk.adConfigList.add(adConfig);
			} catch (Exception e) {
			}
		}
	}
}
