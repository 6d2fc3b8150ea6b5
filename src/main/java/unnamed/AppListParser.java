/*
 * Parses a JSON array of promoted apps into AppIcon entries appended to items. The constructor
 * only stores the text and an empty list, so parseItems must be called to fill it. Each field is
 * read through optTrimmedString, which falls back to a default instead of throwing. Only the icon
 * value is stored on each entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多互推列表json解析器
 *
 */
public final class AppListParser {
    /**
     * json文件内容
     */
    String json;
    /**
     * 解析的到的数据保存到list
     */
    List items;

    /**
     * 构造函数，传入json，得到一个AppListParser的对象
     * 
     * @param json 外部传入保存到json文件内容
     */
    public AppListParser(String json) {
        this.json = json;
        items = new ArrayList();
    }

    /**
     * Returns the value's string form with surrounding spaces trimmed, or defaultString when the
     * object is null, the key is absent, or reading fails. For {"icon":" a.png "} and key icon it
     * returns "a.png".
     */
    private static String optTrimmedString(JSONObject jsonobject, String key, String defaultString) {
        String s = defaultString;
        if (jsonobject != null && jsonobject.has(key)) {
            try {
                s = jsonobject.get(key).toString().trim();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return s;
    }

    /**
     * 解析json内容，保存到列表
     * 
     * @param array 读取到保存到json内容
     * @param mcc   参数
     */
    void parseItems(JSONArray array, String mcc) {
        try {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                AppIcon info = new AppIcon();
                String action = optTrimmedString(array.getJSONObject(i), "action", "");
                info.iconUrl = optTrimmedString(array.getJSONObject(i), "icon", "");
                String name = optTrimmedString(array.getJSONObject(i), "name", "");
                String desc = optTrimmedString(array.getJSONObject(i), "desc", "");
                String pname = optTrimmedString(array.getJSONObject(i), "pname", "");
                // An entry is added for each object element, even when all of its fields are
                // empty.
                items.add(info);
            }
        } catch (JSONException e) {
            // A non-object element makes getJSONObject throw, which ends the loop; entries added
            // before it stay in items.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
