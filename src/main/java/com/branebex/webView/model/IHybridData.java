/*
 * Base class that lets any hybrid model serialize itself to JSON with Gson through toJsonStr.
 */
package com.branebex.webView.model;

import app.hybrid.state.HybridData;
import app.util2.ViewUtils;
import com.blankj.utilcode.util.GsonUtils;

public class IHybridData implements HybridData {

    public String toJsonStr() {
        // An empty result from Gson becomes "" here, so callers receive an empty string instead of
        // an empty result.
        return ViewUtils.defaultIfEmpty(GsonUtils.toJson(this), "");
    }
}
