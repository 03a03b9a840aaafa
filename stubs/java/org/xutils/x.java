// Stand-in for the xUtils library's x.http(): GETs over OkHttp; the WeChat API host goes to the xutils.wx.host setting.
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class x {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * xUtils returns its shared HttpManager here, while this stub builds a new x on each call.
     */
    public static x http() {
        return new x();
    }

    public void get(RequestParams params, Callback.CommonCallback<String> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        // xUtils sends the URL unchanged, while here only that leading host is rewritten.
        String url = params.getUri().replaceFirst("^https://api\\.weixin\\.qq\\.com",
                System.getProperty("xutils.wx.host", "http://127.0.0.1:8066"));
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    callback.onError(e, false);
                    callback.onFinished();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    String result = body.string();
                    main.post(() -> {
                        callback.onSuccess(result);
                        callback.onFinished();
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
