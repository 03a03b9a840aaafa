// Stand-in for the retrofit-helper library's Call: enqueue runs off the main thread, answers on it.
package com.xcheng.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.Response;

public class Call<T> {
    private final retrofit2.Call<T> call;

    Call(retrofit2.Call<T> call) {
        this.call = call;
    }

    public void enqueue(DefaultCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> c, Response<T> response) {
                T body = response.body();
                if (body == null) {
                    onFailure(c, new IOException("HTTP " + response.code() + " " + response.message()));
                } else {
                    main.post(() -> callback.onSuccess(Call.this, body));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<T> c, Throwable t) {
                main.post(() -> callback.onError(Call.this, new HttpError(t.getMessage(), t)));
            }
        });
    }
}
