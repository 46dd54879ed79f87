/*
 * Fetches the tracking-number rules, decrypts and parses them, and then has ClipboardLifecycle
 * check the clipboard against them. Anonymous accounts skip the request entirely. The parsed list
 * is cached in the rules field, and once it is set, later loadRules calls return early. If
 * decryption or parsing fails, the field stays null and the next call requests again.
 */
package app.tracking.detail2;

import android.text.TextUtils;

import app.action.TaskExecutors;
import app.clipboard.ClipboardLifecycle;
import app.feature.AccountManager;
import app.log.Logger;
import app.net.observer.BaseRepoObserver;
import app.net.observer.TrackingService;
import app.util.AppUtils;
import app.util2.App;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import com.normebex.framework.http.data.tracking.TrackingNumberRuleData;
import com.normebex.framework.http.data.tracking.add.RulesData;
import com.normebex.framework.http.retrofits.Meta;
import com.normebex.framework.http.retrofits.Repo;
import com.branebex.sig.KeyProvider;

import java.util.List;

/**
 * 获取到 正则 数据后，开始检测剪切板
 */
public class RuleLoader {
    /**
     * Initializing this static nested class creates one shared instance lazily; the null callback
     * is never read, because the constructor ignores it.
     */
    public static final class Holder {
        public static final RuleLoader instance = new RuleLoader(null);
    }

    public interface RuleView {
    }

    /**
     * Null until a response is parsed. Any non-null value, even an empty list, marks the rules as
     * loaded and blocks further requests.
     */
    public List<TrackingNumberRuleData> rules;

    public RuleLoader(FeedDetailCallback callback) {
    }

    public void loadRules() {
        if (AccountManager.isAnonymous()) {
            Logger.logValueD("ParcelTrack", "没有 Token,不需要请求剪切板");
            return;
        }

        if (rules != null) {
            Logger.logValueD("ParcelTrack", "剪切板 不需要重复调用接口请求 tracking number rules");
            return;
        }

        //本地没有，就需要去请求规则了，然后检测剪切板
        TrackingService.getInstance().getCheckoutApi().getClipboardRules()
            .subscribeOn(TaskExecutors.getIoScheduler())
            .observeOn(TaskExecutors.getDefaultScheduler())
            .subscribe(new BaseRepoObserver<Repo<RulesData>>() {

                @Override
                public void onSuccessData(Repo<RulesData> result) {
                    RulesData data = result.data;
                    if (data == null) {
                        return;
                    }
                    String content = data.getRules();
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // The key bytes come from String.getBytes with the platform default charset
                    // and are used directly as the AES key.
                    String keyProvider = KeyProvider.getRuleKey(App.instance, false);
                    try {
                        String decrypt;
                        decrypt = AppUtils.decryptAes(content, keyProvider.getBytes());
                        // The list is assigned before checkClipboard runs, so an exception thrown
                        // inside checkClipboard still leaves the rules cached.
                        rules = (List) GsonUtils.fromJson(decrypt,
                            new TypeToken<List<TrackingNumberRuleData>>() {}.getType());
                        Logger.logValueD("ParcelTrack",
                            "剪切板 rule 序列化正则数据 is empty："
                                + app.core2.AppUtils.isCollectionEmpty(rules));
                        //拿到正则之后，需要去检测剪切板上是否有快递号
                        ClipboardLifecycle.Holder.INSTANCE.checkClipboard(rules);
                    } catch (Exception e) {
                        // Every exception from decryption, parsing or the clipboard check is only
                        // logged, and none of them propagates out of onSuccessData.
                        Logger.logFatal(e);
                    }
                }

                @Override
                public boolean handleApiError(int status, Meta meta, Throwable exception) {
                    // API errors are only marked as handled; rules stays null, so the next
                    // loadRules call requests again.
                    return true;
                }

                @Override
                public void hideLoading() {

                }
            });
    }
}
