package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Writes values as JSON text: strings quoted and escaped, null as null, JsonAware values, maps and
 * lists as JSON, numbers and booleans as they are.
 */
public final class JsonWriter {

    public static String valueToString(Object value) {
        if (value == null)
            return "null";
        if (value instanceof String) {
            StringBuffer sb = new StringBuffer();
            sb.append('\"');
            escape((String) value, sb);
            return sb.append('\"').toString();
        }
        if (value instanceof JsonAware)
            return ((JsonAware) value).toJsonString();
        if (value instanceof Map)
            return JsonObject.toJson((Map) value);
        if (value instanceof List)
            return JsonArray.toJson((List) value);
        return value.toString();
    }

    /**
     * Appends s to sb with quotes, backslashes and control characters escaped.
     */
    public static void escape(String s, StringBuffer sb) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20)
                        sb.append(String.format("\\u%04x", (int) c));
                    else
                        sb.append(c);
            }
        }
    }
}
