// Stand-in for okhttputils' com.zhy.http.okhttp.builder.OkHttpRequestBuilder: url, headers, params, id, tag -> RequestCall.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected int id;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) { this.url = url; return (T) this; }

    public T tag(Object tag) { this.tag = tag; return (T) this; }

    public T id(int id) { this.id = id; return (T) this; }

    public T headers(Map<String, String> headers) { if (headers != null) this.headers.putAll(headers); return (T) this; }

    public T addHeader(String key, String val) { headers.put(key, val); return (T) this; }

    public T params(Map<String, String> params) { if (params != null) this.params.putAll(params); return (T) this; }

    public T addParams(String key, String val) { params.put(key, val); return (T) this; }

    /** Sets the method and body of the request. */
    protected abstract void fill(Request.Builder builder);

    /** The url with the params appended as query parameters. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) b.addQueryParameter(e.getKey(), e.getValue());
        return b.build();
    }

    public RequestCall build() {
        Request.Builder b = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) b.header(e.getKey(), e.getValue() == null ? "" : e.getValue());
        fill(b);
        return new RequestCall(b.build(), id);
    }
}
