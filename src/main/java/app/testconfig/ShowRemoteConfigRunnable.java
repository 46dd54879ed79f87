/*
 * Lists the keys and values returned by FirebaseRemoteConfig.getAll in the activity's text dialog.
 * Each key appears in red with a colon, followed by a newline, the value as a string and another
 * newline. The dialog is shown with no extra buttons.
 */
package app.testconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import app.base.ui.SpanStringBuilder;
import app.core2.AppUtils;
import app.util.strings.StringUtils;

import com.normebex.framework.test.TestConfigActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class ShowRemoteConfigRunnable implements Runnable {
    public final TestConfigActivity activity;

    public ShowRemoteConfigRunnable(TestConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TestConfigActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Log.w("TestConfigActivity", "Remote config 列表");
        SpanStringBuilder builder = new SpanStringBuilder();
        Map<String, FirebaseRemoteConfigValue> values = FirebaseRemoteConfig.getInstance().getAll();
        // The cast requires getAll to return a HashMap; any other Map type throws
        // ClassCastException here.
        HashMap<String, FirebaseRemoteConfigValue> valueMap = (HashMap<String, FirebaseRemoteConfigValue>) values;
        // Keys appear in HashMap iteration order, not sorted.
        for (String key : valueMap.keySet()) {
            FirebaseRemoteConfigValue value = valueMap.get(key);
            // Null values are skipped, so their keys do not appear.
            if (value == null) {
                continue;
            }
            builder.append(StringUtils.concatTwo(key, ":"), new ForegroundColorSpan(Color.RED), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                   .append("\n")
                   .append(value.asString())
                   .append("\n");
        }
        // With an empty map, the loop adds nothing and this placeholder line is the only content.
        if (AppUtils.isMapEmpty(values)) {
            builder.append("RemoteConfig 为空").append("\n");
        }
        activity.showEditTextDialog("Remote Config [key-value]", builder, null, null, null);
    }
}
