/*
 * Produces the release notes for one offered version as a stream with a single item. It downloads
 * the locale-specific XML and, when that yields nothing usable, retries with English. Any failure,
 * including a thrown I/O or parse exception, reaches the subscriber as an error.
 */
package app.update;

import app.log.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.InputStream;
import java.util.Objects;

public final class UpdateFetcher implements ObservableOnSubscribe<XmlUpdateInfo> {
    public final UpdateApi api;

    public final String locale;

    public final int versionCode;

    public UpdateFetcher(UpdateApi api, int versionCode, String locale)
    {
        super();
        this.api = api;
        this.versionCode = versionCode;
        this.locale = locale;
    }

    @Override
    public final void subscribe(ObservableEmitter<XmlUpdateInfo> oneshot) throws Exception {
        String fullUrl;
        InputStream inputStream;
        UpdateApi api = this.api;
        int versionCode = this.versionCode;
        fullUrl = api.buildUpdateUrl(versionCode,this.locale);
        Logger.logValueD("ParcelApp","checkUpdate generateUrlByParams: " + fullUrl);
        inputStream = api.openStream(fullUrl);
        // A missing body on the first request fails the stream at once, before the English retry
        // is reached.
        Objects.requireNonNull(inputStream, "checkUpdate downloadAppUpdateDaily return null");
        XmlUpdateInfo xmlUpdateInfo = api.parseUpdateInfo(inputStream);

        // Example: if the "fr-FR" notes lack content or versionName, a second request goes to
        // .../en/what-new.xml. A null stream on that retry simply leaves the result null.
        if(xmlUpdateInfo == null) {
            fullUrl = api.buildUpdateUrl(versionCode,"en");
            Logger.logValueD("ParcelApp","checkUpdate generateUrlByParams2: " + fullUrl);
            inputStream = api.openStream(fullUrl);
            if(inputStream != null) {
                xmlUpdateInfo = api.parseUpdateInfo(inputStream);
            }
        }
        // The method throws instead of emitting, because RxJava streams cannot carry null. The
        // error consumer then shows the dialog without notes.
        if(xmlUpdateInfo == null) {
            throw new NullPointerException("checkUpdate parseAppUpdateInfoFromXml return null");
        }
        Logger.logValueD("ParcelApp","checkUpdate parseAppVersionInfoFromXml: " +
                xmlUpdateInfo.toString());
        // Exactly one item is emitted before completion, so the success consumer runs at most
        // once.
        oneshot.onNext(xmlUpdateInfo);
        oneshot.onComplete();
    }
}
