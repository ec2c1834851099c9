/*
 * Sends GET or POST requests through a new AsyncHttpClient for each call and hands the result to a
 * HttpClientCallBack. On success, each handler turns the raw body into text and strips one
 * character from each end. It then undoes the escaping, which GET and POST do differently. The
 * callback gets that text when the target class is String, or else an object Gson parsed from it.
 * Failures go to onFailure with the error's message, and only GET also tries to pass the unwrapped
 * failure body.
 */
package com.telrador.lotterynews.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 网络访问公用功能类
 */
public class AsyncHttpClientUtil {

    /**
     * callback
     */
    public interface HttpClientCallBack {
        /**
         * on success
         * @param resObj
         */
        void onSuccess(Object resObj);

        /**
         * on failure
         * @param errorResponse
         * @param error
         */
        void onFailure(String errorResponse, String error);
    }

    /**
     * http get
     * @param context
     * @param httpUrl
     * @param params
     * @param clazz
     * @param callback
     */
    public static void get(Context context, String httpUrl, RequestParams params, final Class clazz,
                           final HttpClientCallBack callback) {
        // The tag is logged with the package name here, while post logs the context's class name
        // instead.
        Log.e("contextNameGet", context.getPackageName());
        Log.e("httpUrlGet", httpUrl);
        // A fresh client is built for every request, so no client settings carry over between
        // calls.
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(context, httpUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String httpJson = new String(responseBody);
                // A body of "{\"a\":1}", outer quotes included, loses its first and last
                // characters and every backslash, leaving {"a":1}. The body needs at least two
                // characters for substring(1, length - 1). Removing every backslash also turns
                // escaped backslashes and \n escapes into plain characters.
                httpJson = httpJson.substring(1, httpJson.length() - 1).replace("\\", "");
                Log.e("httpJsonGet", httpJson);
                Object resobj = null;
                // String as the target class skips Gson and returns the unwrapped text itself. Any
                // other class is parsed, and malformed text makes fromJson throw before the
                // callback is reached.
                if (clazz.equals(String.class)) {
                    resobj = httpJson;
                } else {
                    resobj = (new Gson()).fromJson(httpJson, clazz);
                }
                callback.onSuccess(resobj);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failure body that cannot be unwrapped, such as a null (timeout, refused
                // connection) or one-character body, is reported as an empty one.
                try {
                    String httpJson = new String(responseBody);
                    httpJson = httpJson.substring(1, httpJson.length() - 1).replace("\\", "");
                    Log.e("httpJsonGet", httpJson);
                    // The second argument is the Throwable's message, which can be null.
                    callback.onFailure(httpJson, error.getMessage());
                } catch (Exception e) {
                    callback.onFailure("", error.getMessage());
                }
            }
        });
    }

    /**
     * http post
     * @param context
     * @param httpUrl
     * @param params
     * @param clazz
     * @param callback
     */
    public static void post(Context context, String httpUrl, RequestParams params, final Class clazz,
                            final HttpClientCallBack callback) {
        Log.e("contextNamePost", context.getClass().getSimpleName());
        Log.e("httpUrlPost", httpUrl);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(context, httpUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String httpJson = new String(responseBody);
                // Unwrapping for POST keeps escapes instead of dropping every backslash, and each
                // of the following steps depends on the one before it.
                httpJson = httpJson.substring(1, httpJson.length() - 1);
                // An escaped backslash followed by n is parked as $$ so the next two steps don't
                // turn its backslashes into quotes; it is restored as a \n escape at the end.
                httpJson = httpJson.replace("\\\\n", "$$");
                httpJson = httpJson.replace("\"", "");
                // Example: after unwrapping, {\"a\":1} loses its quote characters to become
                // {\a\:1}, and each remaining backslash becomes a quote, giving {"a":1}.
                httpJson = httpJson.replace("\\", "\"");
                // An escaped quote that came after an escaped backslash is three quotes by now and
                // is turned back into \".
                httpJson = httpJson.replace("\"\"\"", "\\\"");
                httpJson = httpJson.replace("$$", "\\n");
                Log.e("httpJsonPost", httpJson);
                Object resobj = null;
                if (clazz.equals(String.class)) {
                    resobj = httpJson;
                } else {
                    resobj = (new Gson()).fromJson(httpJson, clazz);
                }
                callback.onSuccess(resobj);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Unlike get, the failure body is ignored and the callback always receives an
                // empty string for it.
                callback.onFailure("", error.getMessage());
            }
        });
    }

}
