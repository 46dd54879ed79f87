package app.analytics;

import android.text.TextUtils;

import app.task.BackgroundTask;
import app.testconfig.TestConfigState;
import app.network.http.HttpClientProvider;
import app.util.strings.StringUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import o.c0;
import o.e0;
import o.g0;
import o.j0;
import o.k0;
import o.l0;

/**
 * Sends one event's parameters as a JSON POST to a log server on port 5000.
 */
public final class UploadTask extends BackgroundTask<Object> {
    public final EventAnalysisParams params;

    public final String eventName;

    public UploadTask(String tag, EventAnalysisParams params, String eventName) {
        super(tag);
        this.params = params;
        this.eventName = eventName;
    }

    @Override
    public void doWork() {
        String url;
        String hostIp = TestConfigState.hostIp;
        if (!TextUtils.isEmpty(hostIp)) {
            url = StringUtils.concatThree("http://", hostIp, ":5000/pretty-log");
        } else {
            url = "http://203.0.113.195:5000/print";
        }

        String json = b.e.a.a.d.c(params);

        e0 okHttpClient = HttpClientProvider.getClient(2);
        c0 mediaType = c0.a_2.b("application/json; charset=utf-8");
        j0 requestBody = j0.c(mediaType, json);
        g0.a_2 requestBuilder = new g0.a_2();
        requestBuilder.h(url);
        requestBuilder.e("POST", requestBody);
        g0 request = requestBuilder.b();
        try {
            // An IOException is swallowed, so a failed upload is simply lost, and this task does
            // not retry.
            k0 response = FirebasePerfOkHttpClient.execute(okHttpClient.a(request));
            response.c();
            l0 body = response.h;
            if (body != null)
                body.d();
        } catch (IOException e) {
            // ok
        }
    }

}
