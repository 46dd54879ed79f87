/*
 * Collects UTM query parameters from a Uri into a new map.
 */
package com.normebex.framework.http.params.helper;

import android.net.Uri;
import android.text.TextUtils;

import app.core2.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UtmParamsHelper {
    public static Map<String, String> buildUTMParamMap(Uri uri) {
        Map<String, String> params = new HashMap<>();
        // A null URI, or one without query parameters, yields an empty map; no path returns null.
        if (uri == null) {
            return params;
        }
        Set<String> paramSet = uri.getQueryParameterNames();
        if (AppUtils.isCollectionEmpty(paramSet)) {
            return params;
        }
        for (String key : paramSet) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            // Case-sensitive substring match: "?utm_source=ad&id=3" yields {utm_source=ad}, and a
            // key such as "myutm" also passes.
            if (key.contains("utm")) {
                params.put(key, uri.getQueryParameter(key));
            }
        }
        return params;
    }
}
