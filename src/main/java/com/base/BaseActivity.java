/*
 * Base for the app's activities, and also the shared HTTP layer. Its static methods build GET or
 * POST requests against sServerUrl and hand them to one OkHttp client. Results arrive on a
 * background thread and are posted to the main looper. There the IHttpRequest callback receives
 * the body text with the caller's type and mClass, which lets one callback tell its own requests
 * apart.
 */
package com.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toolbar;

import com.base.http.IHttpRequest;
import com.common.CommonUntil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseActivity extends Activity {
    // The app's server: every request url is relative to it.
    public static String sServerUrl = "http://localhost:8090/";
    /**
     * One client for every request, so OkHttp's connection pool and threads are shared across the
     * app.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    protected Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so helpers such as StartActivity have an Activity to launch from.
        context = this;
    }

    protected void initToolBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
    }

    public void StartActivity(Class<?> cls, Bundle bundle) {
        CommonUntil.StartActivity(context, cls, bundle);
    }

    /**
     * The requests need no started activity: the answer, or the failure, reaches the request
     * callback on the main thread with the given type and mClass.
     */
    public static void httpGetRequset(IHttpRequest request, String url, Object mClass, Object tag, int type) {
        send(request, new Request.Builder().url(sServerUrl + url).build(), mClass, type);
    }

    public static void httpPostRequset(IHttpRequest request, String url, FormBody.Builder builder, Object mClass, Object tag, int type) {
        send(request, new Request.Builder().url(sServerUrl + url).post(builder.build()).build(), mClass, type);
    }

    /**
     * Any HTTP status counts as a response; only transport errors go to requestFailure.
     */
    private static void send(IHttpRequest callback, Request request, Object mClass, int type) {
        // Bound to the main looper, so both callbacks can touch views no matter which thread runs
        // the network call.
        Handler handler = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.requestFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the network thread, because string() blocks and consumes the body; only
                // the text is handed to the main thread.
                String body = response.body().string();
                handler.post(() -> callback.responseSucceed(type, body, mClass));
            }
        });
    }
}
