package app.content.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds a query string k=v&k2=v2 from a map, each value URL-encoded as UTF-8.
 */
public class QueryBuilder {

    public static String toQueryString(Map<String, Object> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // The separator goes before every entry except the first, so an empty map gives an
            // empty string.
            if (query.length() > 0) query.append('&');
            try {
                // Only values are URL-encoded; keys are appended as given. A null value becomes
                // the text "null".
                query.append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this is not expected to happen.
                throw new IllegalStateException(e);
            }
        }
        return query.toString();
    }
}
