/*
 * Pass-through RxJava function that checks the import parameters for UTM values. When that map is
 * empty, it logs the deep link, sends a dev event and uploads all logs. The Repo is returned
 * unchanged in both cases.
 */
package app.shipment.detail.model;

import android.net.Uri;

import app.core2.AppUtils;
import app.log.Logger;
import app.analytics.EventTracker;
import app.logupload.LogUploadManager;
import app.util.strings.StringUtils;

import com.normebex.framework.http.params.feed.FeedImportParam;
import com.normebex.framework.http.retrofits.Repo;

public final class UtmErrorReportFunction implements io.reactivex.functions.Function<Object, Object> {

    public final FeedImportParam importParam;
    public final Uri deepLinkUri;

    public UtmErrorReportFunction(FeedImportParam importParam, Uri deepLinkUri) {
        super();
        this.importParam = importParam;
        this.deepLinkUri = deepLinkUri;
    }

    @Override
    public final Object apply(Object value) {
        FeedImportParam param = this.importParam;
        Uri uri = this.deepLinkUri;
        Repo repo = (Repo)value;
        // Only an empty UTM map starts reporting. In that branch the deep link URI must be
        // non-null, because its toString is appended to the log line.
        if(AppUtils.isMapEmpty(param.getUtmParams())) {
            Logger.logValueI(StringUtils.newBuilderString("tracking_page \u63a5\u53e3 - utm \u7cfb\u5217\u53c2\u6570\u5f02\u5e38\uff0cdeepLinkUri\uff1a").append(uri.toString()).toString());
            EventTracker.INSTANCE.trackDevEvent("utm_error");
            LogUploadManager.InstanceHolder.INSTANCE.uploadAllLogs();
        }

        return repo;
    }
}
