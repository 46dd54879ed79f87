/*
 * Posts one analytics event over HTTP as a background task. doWork picks the endpoint, serialises
 * the EventAnalysisParams to JSON with Gson, and sends a synchronous POST through a client
 * obtained from HttpClientProvider. Only the response status is touched.
 */
package app.analytics;

import android.text.TextUtils;

import app.task.BackgroundTask;
import app.testconfig.TestConfigState;
import app.network.http.HttpClientProvider;
import app.util.strings.StringUtils;

import com.blankj.utilcode.util.GsonUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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

        String json = GsonUtils.toJson(params);

        OkHttpClient okHttpClient = HttpClientProvider.getClient(2);
        MediaType mediaType = MediaType.get("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        Request request = new Request.Builder().url(url).method("POST", requestBody).build();
        // An IOException is swallowed, so a failed upload is simply lost, and this task does not
        // retry. The response is only closed.
        try (Response response = okHttpClient.newCall(request).execute()) {
            response.code();
        } catch (IOException e) {
            // ok
        }
    }

}
