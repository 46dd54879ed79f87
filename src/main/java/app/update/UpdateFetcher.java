package app.update;

import app.log.Logger;

import i.c.n_2;
import i.c.o_2;

import java.io.InputStream;
import java.util.Objects;

public final class UpdateFetcher implements o_2 {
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
    public final void a(n_2 oneshot) throws Exception {
        String fullUrl;
        InputStream inputStream;
        UpdateApi api = this.api;
        int versionCode = this.versionCode;
        fullUrl = api.buildUpdateUrl(versionCode,this.locale);
        Logger.logValueD("ParcelApp","checkUpdate generateUrlByParams: " + fullUrl);
        inputStream = api.openStream(fullUrl);
        Objects.requireNonNull(inputStream, "checkUpdate downloadAppUpdateDaily return null");
        XmlUpdateInfo xmlUpdateInfo = api.parseUpdateInfo(inputStream);

        if(xmlUpdateInfo == null) {
            fullUrl = api.buildUpdateUrl(versionCode,"en");
            Logger.logValueD("ParcelApp","checkUpdate generateUrlByParams2: " + fullUrl);
            inputStream = api.openStream(fullUrl);
            if(inputStream != null) {
                xmlUpdateInfo = api.parseUpdateInfo(inputStream);
            }
        }
        if(xmlUpdateInfo == null) {
            throw new NullPointerException("checkUpdate parseAppUpdateInfoFromXml return null");
        }
        Logger.logValueD("ParcelApp","checkUpdate parseAppVersionInfoFromXml: " +
                xmlUpdateInfo.toString());
        i.c.e0.e.e.d.a_2 appVersionInfo = (i.c.e0.e.e.d.a_2)oneshot;
        appVersionInfo.i(xmlUpdateInfo);
        appVersionInfo.a();
    }
}
