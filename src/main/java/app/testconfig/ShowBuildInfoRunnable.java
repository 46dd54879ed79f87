/*
 * Builds a styled text report of build and device details and shows it in the activity's text
 * dialog, whose confirm button saves the same text through SaveMessageListener. Each section is a
 * red label added by StringUtils.appendColoredSpan at the builder's current end, followed by a
 * newline, the value and another newline. The values come from the app version name, fixed build
 * constants, the CHANNEL_NAME manifest meta-data, the device unique ID, an account ID fetched by
 * reflection, the Firebase fields in TestConfigState and the screen metrics.
 */
package app.testconfig;

import com.blankj.utilcode.util.ReflectUtils;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import app.base.ui.SpanStringBuilder;
import app.shipment.AppUtilsKt;
import app.util.helper.AppHelper;
import app.util.strings.StringUtils;

import com.blankj.utilcode.util.ScreenUtils;

import com.normebex.framework.test.TestConfigActivity;

import java.util.Objects;

public final class ShowBuildInfoRunnable implements Runnable {
    public final TestConfigActivity activity;

    public ShowBuildInfoRunnable(TestConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TestConfigActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Log.w("TestConfigActivity", "信息墙");
        SpanStringBuilder builder = new SpanStringBuilder();
        // builder.length() is read before the label is appended, so the span starts where the
        // label begins; for this first label, it starts at 0.
        StringUtils.appendColoredSpan(builder, "构建版本号:", new ForegroundColorSpan(Color.RED), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("\n")
               .append(AppHelper.getVersionName())
               .append("_")
               .append("20210803195054")
               .append("\n");
        StringUtils.appendColoredSpan(builder, "渠道号:", new ForegroundColorSpan(Color.RED), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("\n")
               .append(AppUtilsKt.getMetaDataString("CHANNEL_NAME"))
               .append("\n");
        StringUtils.appendColoredSpan(builder, "服务器构建号码:", new ForegroundColorSpan(Color.RED), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("\n")
               .append("3377")
               .append("\n");
        StringUtils.appendColoredSpan(builder, "构建北京时间:", new ForegroundColorSpan(Color.RED), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("\n")
               .append("2021-08-03 19:50:54")
               .append("\n");
        StringUtils.appendColoredSpan(builder, "构建分支:", new ForegroundColorSpan(Color.RED), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("\n")
               .append("release/v5.14.0")
               .append("\n");
        StringUtils.appendColoredSpan(builder, "生成的设备唯一码:", new ForegroundColorSpan(Color.RED), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("\n")
               .append(AppUtilsKt.getDeviceUniqueId())
               .append("\n");
        StringUtils.appendColoredSpan(builder, "Account ID:", new ForegroundColorSpan(Color.RED), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The account ID comes from a method called by name on a class loaded at run time through
        // ReflectUtils, and the result is cast to CharSequence.
        builder.append("\n")
               .append((CharSequence) ReflectUtils.reflect("com.normebex.shopper.manager.account.ReflectCenter").method("getAccountId").get())
               .append("\n");
        StringUtils.appendColoredSpan(builder, "Firebase Instance Id:", new ForegroundColorSpan(Color.RED), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // These Firebase fields hold the text null until something assigns them, so the report
        // shows that word instead of failing.
        builder.append("\n")
               .append(TestConfigState.firebaseInstanceId)
               .append("\n");
        StringUtils.appendColoredSpan(builder, "Firebase token:", new ForegroundColorSpan(Color.RED), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("\n")
               .append(TestConfigState.firebaseToken)
               .append("\n");
        // The span is set directly here because Java evaluates arguments left to right: the start
        // is the old length, then the label is appended and the end is the new length. With a
        // 300-character builder, the span covers 300 to 305, the five characters of 分辨率: .
        builder.setSpan(new ForegroundColorSpan(Color.RED), builder.length(), builder.append("分辨率: ").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The line reads width x height : density dpi, for example 1080x2340 : 440dpi.
        builder.append(String.valueOf(ScreenUtils.getScreenWidth()))
               .append("x")
               .append(String.valueOf(ScreenUtils.getScreenHeight()))
               .append(" : ")
               .append(String.valueOf(Resources.getSystem().getDisplayMetrics().densityDpi)).append("dpi")
               .append("\n");
        // The same builder is both the dialog text and the text SaveMessageListener writes, so the
        // saved file matches what is shown.
        activity.showEditTextDialog("长按可以选择复制哦~", builder, "保存到message.txt（SD-Root）", new SaveMessageListener(builder), "取消");
    }
}
