/*
 * Downloads and parses the "what's new" XML for a given app version. buildUpdateUrl forms the
 * address, and openStream fetches the response fully into memory over a shared OkHttp client that
 * is created on first use. parseUpdateInfo then pulls the content and versionName elements out of
 * that stream. UpdateCallback is an empty marker type implemented by receivers of the result.
 */
package app.update;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import app.error.CrashReporter;
import app.testconfig.TestConfigState;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;

public class UpdateApi {
    public static OkHttpClient client;

    /**
     * This call blocks on the network, so it runs off the main thread; UpdateFetcher calls it on
     * the IO scheduler. The status code is not inspected, so any body that arrives is returned.
     * The method returns null only when the response has no body.
     */
    public final InputStream openStream(String fullUrl) throws Exception{
        // Debug builds may fetch from a server on this machine instead, as BaseService does.
        if (CrashReporter.debugMode && TestConfigState.serverHost != null) {
            fullUrl = HttpUrl.get(TestConfigState.serverHost).newBuilder()
                    .encodedPath(HttpUrl.get(fullUrl).encodedPath()).build().toString();
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(fullUrl);
        Request request = requestBuilder.build();
        // The client is built lazily and checked again under the class lock, so concurrent first
        // calls do not each build one. The static field is shared by every UpdateApi instance.
        if(client == null) {
            synchronized(UpdateApi.class) {
                if(client == null) {
                    client = new OkHttpClient(new OkHttpClient.Builder());
                }
            }
        }
        // The whole body is read into a byte array, so the returned stream does not depend on the
        // network response staying open.
        ResponseBody body = client.newCall(request).execute().body();
        if(body != null) {
            return new ByteArrayInputStream(body.bytes());
        }
        return null;
    }

    /**
     * Only "en-US" is shortened to "en"; any other locale string is used as given. For example,
     * version 120 with "fr-FR" gives .../android/120/fr-FR/what-new.xml.
     */
    public final String buildUpdateUrl(int versionCode,String locale){
        String language = "en";
        if(!"en-US".equals(locale)) {
            language = locale;
        }
        return "https://mobile.updates.example/" + "android/" + versionCode + "/" + language + "/what-new.xml";
    }

    public final XmlUpdateInfo parseUpdateInfo(InputStream inputStream) throws Exception{
        XmlPullParser xmlPullParser = Xml.newPullParser();

        xmlPullParser.setInput(inputStream,"UTF-8");
        int eventType = xmlPullParser.getEventType();
        String content = null;
        String versionName = null;
        while(true) {
            if(eventType == XmlPullParser.END_DOCUMENT) {
                break;
            }
            switch(eventType){
                // Event 2 is XmlPullParser.START_TAG. nextText reads the element's text and leaves
                // the parser on its end tag. A repeated element overwrites the earlier value.
                case 2:{
                    String tag = xmlPullParser.getName();
                    if("content".equals(tag)) {
                        content = xmlPullParser.nextText();
                    }
                    else if("versionName".equals(tag)){
                        versionName = xmlPullParser.nextText();
                    }
                }
            }
            eventType = xmlPullParser.next();
        }

        // Both fields must be present and non-empty. Otherwise null signals that this document had
        // no usable release notes, which is what makes UpdateFetcher retry in English.
        return content != null &&
                (content.length() != 0) && (versionName != null) && (versionName.length() != 0) ?
                new XmlUpdateInfo(content,versionName) : null;
    }

    public interface UpdateCallback{
    }
}
