/*
 * Carries a raw JSON body together with a fresh AdItem for AdItemLoader to fill. Also supplies
 * static readers that pull an int, a string or a string array out of a JSONObject. Each reader
 * checks for a null object and a missing key, and it catches and prints any exception. In those
 * cases it returns a fallback value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdItemParser {
    String json;
    AdItem item;

    public AdItemParser(String json) {
        this.json = json;
        this.item = new AdItem();
    }

    /**
     * The value is read as text, trimmed and parsed, so both 7 and "7" give 7. A missing key or
     * text that does not parse returns 5.
     */
    public static int getInt(JSONObject obj, String key, int d) {
        int i = 5;
        if (obj != null)
            if (obj.has(key)) {
                try {
                    String temp = obj.get(key).toString().trim();
                    i = Integer.parseInt(temp);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        return i;
    }

    public static String getString(JSONObject obj, String key, String d) {
        String value = d;
        if (obj != null)
            if (obj.has(key)) {
                try {
                    // Any JSON value is returned as its trimmed toString text, so the number 12
                    // becomes "12".
                    value = obj.get(key).toString().trim();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        return value;
    }

    public static String[] getStringArray(JSONObject obj, String key, String[] d) {
        String[] array = d;
        if (obj != null)
            if (obj.has(key)) {
                try {
                    // A key holding something other than an array throws here, and the caught
                    // exception leaves d as the result.
                    JSONArray jsonArray = obj.getJSONArray(key);
                    List<String> nameList = new ArrayList<String>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        nameList.add(String
                                .valueOf(jsonArray.getString(i)));
                    }
                    // The list is built in full before array is replaced, so a failure partway
                    // through returns d rather than a partial array.
                    array = nameList.toArray(new String[0]);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        return array;
    }
}
