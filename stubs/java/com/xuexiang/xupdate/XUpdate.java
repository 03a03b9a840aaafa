// Stand-in for the XUpdate library's download builder: fetches a file into the cache folder over OkHttp.
package com.xuexiang.xupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class XUpdate {
    private String apkCacheDir;

    public static XUpdate newBuild(Context context) {
        return new XUpdate();
    }

    /**
     * The flag is ignored here, while the library uses it to allow updating in the background.
     */
    public XUpdate supportBackgroundUpdate(boolean support) {
        return this;
    }

    public XUpdate apkCacheDir(String dir) {
        apkCacheDir = dir;
        return this;
    }

    public XUpdate build() {
        return this;
    }

    public void download(String url, OnFileDownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                List<String> segments = call.request().url().pathSegments();
                File dir = new File(apkCacheDir);
                File file = new File(dir, segments.get(segments.size() - 1));
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    dir.mkdirs();
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            float progress = (float) done / total;
                            main.post(() -> listener.onProgress(progress, total));
                        }
                    }
                    // The boolean result is ignored here, while in the library true makes it
                    // install the APK itself.
                    main.post(() -> listener.onCompleted(file));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
