/*
 * Provides overloaded static opt lookups that read an int, String, boolean or String array from a
 * JSON object. Each returns the supplied default when the object is null, the key is missing or
 * conversion fails, and each catches and prints its own exceptions. The constructor keeps the
 * given string and creates an empty AdConfig.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigParser {
	String json;
	AdConfig config;

	public ConfigParser(String sourceName) {
		this.json = sourceName;
		this.config = new AdConfig();
	}

	public static int opt(JSONObject json, String key,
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

	public static String opt(JSONObject json,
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

	public static boolean opt(JSONObject json,
			String key, boolean defaultValue) {
		if (json != null)
		    if (json.has(key))
				try {
					String str = json.get(key).toString()
							.trim();
					// Uses an exact, case-sensitive match on 1, on or true; any other present
					// value gives false.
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

	public static String[] opt(JSONObject json,
			String key, String[] defaultValue) {
		if (json != null) {
		    boolean bool = json.has(key);
			if (bool)
				try {
					// getJSONArray throws when the value is not an array, so a scalar stored under
					// the key returns the default.
					JSONArray array = json
							.getJSONArray(key);
					List list = new ArrayList();
					int i = 0;
					int j = array.length();
					while (true) {
						if (i >= j)
						    break;
						list.add(String.valueOf(array
								.getString(i)));
						i++;
					}
					// The result replaces the default only after every element has been read, so
					// one failing element returns the untouched default rather than a partial
					// array.
					defaultValue = (String[]) list
							.toArray(new String[0]);
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return defaultValue;
	}

}
