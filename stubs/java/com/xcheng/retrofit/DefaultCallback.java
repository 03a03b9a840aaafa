// Stand-in for the retrofit-helper library's DefaultCallback.
package com.xcheng.retrofit;

public abstract class DefaultCallback<T> {
    public abstract void onStart(Call<T> call);

    public abstract void onSuccess(Call<T> call, T body);

    public abstract void onError(Call<T> call, HttpError error);
}
