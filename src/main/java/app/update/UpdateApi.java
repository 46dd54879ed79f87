package app.update;

import android.util.Xml;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.InputStream;

import o.e0;
import o.g0;
import o.l0;

import org.xmlpull.v1.XmlPullParser;

public class UpdateApi {
    public static e0 client;

    public final InputStream openStream(String fullUrl) throws Exception{
        g0.a_2 requestBuilder = new g0.a_2();
        requestBuilder.h(fullUrl);
        g0 request = requestBuilder.b();
        if(client == null) {
            synchronized(UpdateApi.class) {
                if(client == null) {
                    client = new e0(new e0.a_2());
                }
            }
        }
        l0 body = FirebasePerfOkHttpClient.execute(client.a(request)).h;
        if(body != null) {
            return body.c().j1();
        }
        return null;
    }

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

        return content != null &&
                (content.length() != 0) && (versionName != null) && (versionName.length() != 0) ?
                new XmlUpdateInfo(content,versionName) : null;
    }

    public interface UpdateCallback{
    }
}
