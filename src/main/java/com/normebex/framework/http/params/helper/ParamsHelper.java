/*
 * Parses an "&"-separated string of key=value pairs into a HashMap; null or empty input returns
 * null rather than an empty map.
 */
package com.normebex.framework.http.params.helper;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ParamsHelper {
    public static Map<String, String> buildUTMParamMap(String campaign) {
        if (TextUtils.isEmpty(campaign)) {
            return null;
        } else {
            Map<String, String> paramMap = new HashMap<>();
            String[] params = campaign.split("&");
            for (String param : params) {
                if (param != null) {
                    String[] temp = param.split("=");
                    // Pieces without a value are skipped ("a=" splits to one piece); for "a=1=2"
                    // only "1" is kept, and a repeated key keeps its last value.
                    if (temp.length >= 2) {
                        paramMap.put(temp[0], temp[1]);
                    }
                }
            }
            return paramMap;
        }
    }
}
