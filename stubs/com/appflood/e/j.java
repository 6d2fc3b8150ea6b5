// Stand-in for the AppFlood SDK's URL helper (com.appflood.e.j): a URL with parameters as its query.
package com.appflood.e;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class j {
    public static URL b(String url, Map<String, String> params) throws MalformedURLException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            query.append(query.length() == 0 ? '?' : '&')
                    .append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
        }
        return new URL(url + query);
    }
}
