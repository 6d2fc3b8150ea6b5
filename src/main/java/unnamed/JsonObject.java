/*
 * JSON object backed by HashMap. toJson writes any Map as braces around "key":value pairs, in the
 * map's own iteration order. For a JsonObject that is HashMap order, not insertion order. A null
 * map gives the text null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class JsonObject extends HashMap implements JsonAware, Map {

	public static String toJson(Map map) {
		if (map == null)
			return "null";

		boolean first = true;
		Iterator iter = map.entrySet().iterator();
		StringBuffer sb = new StringBuffer();
		sb.append('{');
		while (iter.hasNext()) {
			if (first)
				first = false;
			else
				sb.append(',');

			Map.Entry entry = (Map.Entry) iter.next();
			// String.valueOf turns a null key into the text null, so every key is written as a
			// quoted, escaped string.
			String key = String.valueOf(entry.getKey());
			Object value = entry.getValue();
			sb.append('\"');
			if (key == null) {
				sb.append("null");
			} else {
				JsonWriter.escape(key, sb);
			}
			sb.append('\"').append(':');

			sb.append(JsonWriter.valueToString(value));

			sb.toString();
		}
		sb.append('}');

		return sb.toString();

	}

	@Override
	public final String toJsonString() {
		return toJson(this);
	}

	@Override
	public final String toString() {
		return toJson(this);
	}
}
