/*
 * Orders key strings by where the pattern "key": first appears in the stored JSON text. For
 * {"b":1,"a":2}, key b (index 1) sorts before a (index 7). An absent key (-1) sorts first.
 */
package unnamed;

import com.lezzd.lib.GameApplication;

import java.util.Comparator;

public final class JsonKeyOrderComparator implements Comparator {
    private final String json;

    public JsonKeyOrderComparator(GameApplication application, String json) {
        this.json = json;
    }

    @Override
    public int compare(Object a, Object b) {
        String aKey = (String) a;
        String bKey = (String) b;
        aKey = "\"" + aKey + "\":";
        int aIdx = json.indexOf(aKey);
        bKey = "\"" + bKey + "\":";
        int bIdx = json.indexOf(bKey);
        return aIdx - bIdx;
    }
}
