/*
 * Handles the result of an email OAuth activity for EmailSyncManager. It filters by request code,
 * checks the result code, reads code, email_platform, scope, state and additional from the
 * returned Uri, and validates the code through the manager. Each failure path calls notifyError on
 * the upstream callback with 0, and every one except the validation failure also sends a bind
 * track event with a reason and an outcome. On success it sends an approve event and schedules a
 * BindCodeTask on the IO provider with the URL-decoded code.
 */
package app.account.state;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.action.TaskExecutors;
import app.activity.util.ShipmentHelper;
import app.analytics.EventTracker;
import app.log.Logger;
import app.task.TaskBuilder;
import app.util.strings.StringUtils;

import java.net.URLDecoder;
import java.util.HashMap;

/**
 * OAuth 授权结果处理器。
 * 专注于解析 OAuth 授权回调中的 data Uri，提取授权码、平台和 scope 等参数，
 * 并调用 EmailSyncManager 中的相应回调方法。
 *
 * 读取的参数：
 *     code=授权码&state=请求id&email_platform=授权平台&scope=授权范围&additional=额外信息
 */
public final class OAuthResultHandler {

    /**
     * 处理 OAuth 回调参数
     *
     * @param emitterRef       未使用
     * @param requestCode      请求码
     * @param resultCode       返回码
     * @param data             返回的 data
     * @param courier          邮箱平台
     * @param upstreamCallback 绑定结果回调
     */
    public static void handleGrantResult(
            EmailSyncManager.BindResultListener emitterRef,
            int requestCode,
            int resultCode,
            Intent data,
            String courier,
            EmailSyncManager.BindResultListener upstreamCallback) {

        // Shared manager: its requestId is read by every track event below and may be replaced by
        // the returned state.
        EmailSyncManager syncManager = EmailSyncManager.SingletonHolder.INSTANCE;
        Logger.logKVpairsD("onEmailGrantResult",
                new Logger.KeyValue("resultCode", resultCode),
                new Logger.KeyValue("requestCode", requestCode));

        // 检查请求是否来自 EmailSync
        if (requestCode != 4402 &&
                requestCode != 4403) {
            // 非 email sync 请求，忽略
            Logger.logValueI("EmailSync", "非 email sync 发起的 resultCode：" + resultCode);
            // Other request codes return before any callback, so upstreamCallback is never
            // notified for them.
            return;
        }

        // 检查授权是否成功（用户可能取消授权）
        if (resultCode != Activity.RESULT_OK) {
            Logger.logValueW("EmailSync", "鉴权失败 requestCode：" + requestCode);
            // 用户取消或授权失败：回调错误，并上报 reject 事件
            syncManager.notifyError(upstreamCallback, 0);
            // No Uri has been read yet, so the reject event uses the default slugs for the courier
            // rather than slugs from the scope.
            syncManager.sendBindTrackEvent(courier, ShipmentHelper.getDefaultCourierSlugs(courier), "mobile/refund", syncManager.requestId, "reject");
            return;
        }

        // 1、解析 data uri，提取授权码、平台等参数
        if (data == null || data.getData() == null) {
            Logger.logValueD("EmailSync", "返回的 data 有问题，导致授权判断为失败");
            syncManager.notifyError(upstreamCallback, 0);
            syncManager.sendBindTrackEvent(courier, ShipmentHelper.getDefaultCourierSlugs(courier), "mobile/redirect_data_is_null", syncManager.requestId, "unknown");
            return;
        }

        Uri resultData = data.getData();
        String code = resultData.getQueryParameter("code");
        String emailPlatform = resultData.getQueryParameter("email_platform");
        String scope = resultData.getQueryParameter("scope");
        final String state = resultData.getQueryParameter("state");

        // 优先使用 URL 中返回的 state 作为最终请求 ID
        if (!TextUtils.isEmpty(state)) {
            // A non-empty state replaces requestId, so the approve event and later events use the
            // id from the redirect; an empty or missing state keeps the current value.
            syncManager.requestId = state;
        }

        // 如果 email_platform 为空，默认使用传入的 courier
        String finalEmailPlatform = TextUtils.isEmpty(emailPlatform) ? courier : emailPlatform;

        // Validation, decoding and scheduling share one try, so any exception from them, such as
        // an IllegalArgumentException from URLDecoder on a bad percent escape, ends in notifyError
        // and a parse_redirect_data_error event.
        try {
            boolean valid = syncManager.validateOauthCode(code, finalEmailPlatform, scope);
            // A failed validation ends with notifyError only; unlike the other failure paths, no
            // track event is sent.
            if (!valid) {
                // 授权码校验失败或 scope 不完整：回调错误
                Logger.logValueI("EmailSync", "授权失败，可能是 code 为空，或者 scopes 没有全部授权");
                syncManager.notifyError(upstreamCallback, 0);
                return;
            }

            // 读取额外信息字段（例如开发错误信息）
            String additional = resultData.getQueryParameter("additional");
            // The dev event is named outlook_auth_error whatever the platform is.
            if (!TextUtils.isEmpty(additional)) {
                // 上报开发错误信息
                HashMap<String, Object> extra = new HashMap<>();
                extra.put("dev_error_message", additional);
                EventTracker.INSTANCE.trackDevEvent(
                        "outlook_auth_error",
                        extra
                );
            }
            // 2、上报授权成功事件
            syncManager.sendBindTrackEvent(finalEmailPlatform, ShipmentHelper.getCourierSlugs(scope, finalEmailPlatform), null, syncManager.requestId, "approve");
            // 3、在后台任务中使用授权码绑定邮箱
            String decodedCode = URLDecoder.decode(code, "UTF-8");
            // The task receives the decoded code and the raw state, which may be null or empty,
            // together with the callback that receives the bind result.
            BindCodeTask task = new BindCodeTask(syncManager, "oauth-bind", finalEmailPlatform, decodedCode, state, upstreamCallback);
            TaskBuilder<String> taskBuilder = new TaskBuilder<>(task, TaskExecutors.getIoProvider());
            taskBuilder.progress = 0;
            taskBuilder.schedule();

        } catch (Exception ex) {
            // 捕获解析异常：回调错误并上报
            Logger.logValueD("EmailSync", StringUtils.newBuilderString("解析 dataUri 失败：").append(ex.getMessage()).toString());
            syncManager.notifyError(upstreamCallback, 0);
            // Unlike the reject path, the slugs here come from scope with the original courier,
            // because scope has already been read at this point.
            syncManager.sendBindTrackEvent(courier, ShipmentHelper.getCourierSlugs(scope, courier), "mobile/parse_redirect_data_error", syncManager.requestId, "unknown");
        }
    }

    /**
     * Static-only class; the private constructor prevents instances.
     */
    private OAuthResultHandler() {
    }
}
