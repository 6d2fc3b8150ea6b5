/*
 * JSON array backed by ArrayList. toJson writes any List as a bracketed, comma-separated text,
 * with null elements written as null and every other element rendered by JsonWriter.valueToString.
 * A null list gives the text null, and an empty one gives [].
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonArray extends ArrayList implements JsonAware, List {

	public static String toJson(List list) {
		if (list == null)
			return "null";

		StringBuffer sb = new StringBuffer();
		boolean first = true;
		Iterator iter = list.iterator();

		sb.append('[');
		while (iter.hasNext()) {
			if (first)
				first = false;
			else
				sb.append(',');

			Object value = iter.next();
			if (value == null) {
				sb.append("null");
				continue;
			}
			sb.append(JsonWriter.valueToString(value));
		}
		sb.append(']');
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
