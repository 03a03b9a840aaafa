// Stand-in for the retrofit-helper library's HttpError: why a request failed.
package com.xcheng.retrofit;

public class HttpError extends Exception {
    public HttpError(String message, Throwable cause) {
        super(message, cause);
    }
}
