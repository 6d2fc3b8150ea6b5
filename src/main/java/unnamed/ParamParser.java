/*
 * Parses a string of brace-wrapped key=value pairs into a map; for example "{a=1} {b = 2}" gives a
 * to "1" and b to "2", with keys and values trimmed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class ParamParser {
    public static Map parseParams(String string) {
        Map params = new HashMap();
        // Null or blank input returns an empty map.
        if (string != null && !"".equals(string.trim())) {
            string = string.trim();
            while (true) {
                int openPos = string.indexOf('{');
                if (openPos < 0) break;

                int closePos = string.indexOf('}', openPos);
                // An opening brace with no later closing brace ends parsing, and the text after it
                // is ignored.
                if (closePos <= 0) break;

                String config = string.substring(openPos + 1, closePos);
                // A pair needs at least one character before the first '=', so "{=x}" and "{x}"
                // are skipped. The value keeps any later '=' signs, and a repeated key keeps its
                // last value.
                if (config != null && config.indexOf("=") > 0) {
                    int equalPos = config.indexOf("=");
                    params.put(config.substring(0, equalPos).trim(), config
                            .substring(equalPos + 1).trim());
                }
                string = string.substring(closePos + 1);
            }
        }
        return params;
    }
}
