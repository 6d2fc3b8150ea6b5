/*
 * Turns parsed JSON config objects into lists of AppInfo entries for push, splash and splash-image
 * items. Each section's expire value, plus the push interval and count, is stored in static
 * Constant fields. The four static read helpers look up a key and convert the trimmed string form
 * of its value. They fall back to the given default when the object is null, the key is absent or
 * conversion throws, so one bad field never aborts parsing. Each load method walks its section's
 * items array and fills url, fileName and weight, and, except for the image list, optIn and
 * optOut.
 */
package unnamed;

import com.lezzd.lib.Constant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigParser {
	String sourceName;
	List pushItems;
	List splashItems;
	private List splashImageItems;

	public AdConfigParser(String sourceName) {
		this.sourceName = sourceName;
		this.pushItems = new ArrayList();
		this.splashItems = new ArrayList();
		this.splashImageItems = new ArrayList();
		new ArrayList();
	}

	/**
	 * Any value type is read through its string form, so both 2.5 and "2.5" yield 2.5f; a
	 * non-numeric string leaves defaultValue.
	 */
	public static float readFloat(JSONObject json, String key, float defaultValue) {
		float f = defaultValue;
		if (json != null) {
		    boolean bool = json.has(key);
			if (bool)
				try {
					f = Float.parseFloat(json.get(key)
							.toString().trim());
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return f;
	}

	/**
	 * A fractional value such as 1.5 fails Integer.parseInt, so the default is returned.
	 */
	public static int readInt(JSONObject json, String key,
			int defaultValue) {
		if (json != null)
		    if (json.has(key))
				try {
					defaultValue = Integer.parseInt(json
							.get(key).toString().trim());
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
		return defaultValue;
	}

	public static String readString(JSONObject json,
			String key, String defaultValue) {
		if (json != null)
		    if (json.has(key))
				try {
					defaultValue = json.get(key).toString()
							.trim();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
		return defaultValue;
	}

	public static boolean readBoolean(JSONObject json,
			String key, boolean defaultValue) {
		if (json != null)
		    if (json.has(key))
				try {
					String str = json.get(key).toString()
							.trim();
					// Only the exact strings 1, on and true count as true; any other present
					// value, including TRUE, gives false rather than the default.
					if ((!"1".equals(str)) && (!"on".equals(str)) && (!"true".equals(str)))
					    defaultValue = false;
					else
						defaultValue = true;
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
		return defaultValue;
	}

	void loadPushItems(JSONObject json) {
		if (json != null)
		    if (json.has("items"))
				try {
					Constant.push_expire_date = readString(json,
							"expire", "000000");
					// The interval is scaled by 1000, so the default 3600 becomes 3600000.
					Constant.push_interval = readInt(json, "interval", 3600) * 1000;
					Constant.push_count = readInt(json, "count", 5);
					JSONArray items = json
							.getJSONArray("items");
					int count = items.length();
					// This is an even split of 100, used when an item has no weight; for example,
					// 3 items give 33 each. An empty array makes this divide by zero, and the
					// ArithmeticException is caught below, so no items are added, though the
					// values above are already stored.
					int defaultWeight = 100 / count;
					int k = 0;
					while (true) {
					    if (k >= count) {
					        break;
					    }
						AppInfo item = new AppInfo();
						item.url = readString(
								items.getJSONObject(k), "url", "");
						// Takes the text after the last slash, so a/b/c.png gives c.png; with no
						// slash, lastIndexOf is -1 and the whole url is kept.
						item.fileName = item.url
								.substring(1 + item.url.lastIndexOf('/'));
						item.weight = readInt(
								items.getJSONObject(k), "weight", defaultWeight);
						item.optIn = readString(
								items.getJSONObject(k), "optin", "");
						item.optOut = readString(
								items.getJSONObject(k), "optout", "");
						this.pushItems.add(item);
						k++;
					}
				} catch (JSONException e) {
					// An exception part-way through the loop keeps the items already added to the
					// list.
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
	}

	void loadSplashItems(JSONObject json) {
		if (json != null)
		    if (json.has("items"))
				try {
					Constant.splash_expire_date = readString(json,
							"expire", "000000");
					JSONArray items = json
							.getJSONArray("items");
					int count = items.length();
					// The same default-weight split and empty-array behaviour as the push list.
					int defaultWeight = 100 / count;
					int k = 0;
					while (true) {
					    if (k >= count) {
					        break;
					    }
						AppInfo item = new AppInfo();
						item.url = readString(
								items.getJSONObject(k), "url", "");
						item.fileName = item.url
								.substring(1 + item.url.lastIndexOf('/'));
						item.weight = readInt(
								items.getJSONObject(k), "weight", defaultWeight);
						item.optIn = readString(
								items.getJSONObject(k), "optin", "");
						item.optOut = readString(
								items.getJSONObject(k), "optout", "");
						this.splashItems.add(item);
						k++;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
	}

	void loadSplashImageItems(JSONObject json) {
		if (json != null)
		    if (json.has("items"))
				try {
					Constant.splash_img_expire_date = readString(
							json, "expire", "000000");
					JSONArray items = json
							.getJSONArray("items");
					int count = items.length();
					int defaultWeight = 100 / count;
					int k = 0;
					while (true) {
					    if (k >= count) {
					        break;
					    }
						// optIn and optOut are left unset for image items.
						AppInfo item = new AppInfo();
						item.url = readString(
								items.getJSONObject(k), "url", "");
						item.fileName = item.url
								.substring(1 + item.url.lastIndexOf('/'));
						item.weight = readInt(
								items.getJSONObject(k), "weight", defaultWeight);
						this.splashImageItems.add(item);
						k++;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
	}

}
