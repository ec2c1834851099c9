/*
 * Sends API requests through OkHttpUtils and reports each reply to an Android Handler as one
 * Message. post serializes the parameter map to JSON and attaches the shared token header. It then
 * unwraps the server's ResultModel envelope and converts the result into the caller's Type; what
 * carries the caller's success or error code, or 401. getLeagueData does the same for a GET to a
 * full URL, whose envelope signals success with status "100". The other helpers trim characters,
 * unescape strings and turn maps into JSON text.
 */
package com.telrador.service.http;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.telrador.service.dto.ResultModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

import org.json.JSONObject;

public class HttpUtil {

    /**
     * Shared by every post call; while it is null, the token header is sent as an empty string.
     */
    private static String token;

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        HttpUtil.token = token;
    }

    public static void post(final String url, final int httpSuccessCode, final int httpErrorCode, final Handler handler,
                            final Map<String, Object> map, final Type type) {
        Log.e("HttpUtil", HttpUrl.HEADURL + url);
        if (map != null) {
            Log.e("HttpUtil", map.toString());
        }
        // Each request gets one Message, which is filled and sent by whichever callback runs.
        final Message msg = new Message();
        getMap(map);
        // The body is Gson's JSON for map itself, with keys in the map's own order, and a null map
        // becomes the text null.
        OkHttpUtils.postString().addHeader("token", token == null ? "" : token).url(HttpUrl.HEADURL + url).content(new Gson().toJson(map)).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

                try {
                    msg.what = httpErrorCode;
                    msg.obj = "网络请求错误";

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                ResultModel result = new ResultModel();
                try {
                    // Gson returns null for an empty response body, and the next check turns that
                    // into the error code.
                    result = gson.fromJson(response, ResultModel.class);
                    if (result != null)
                        Log.e("HttpUtil", "url=" + url + "\nresult=" + new Gson().toJson(result));
                    if (result == null) {
                        msg.what = httpErrorCode;
                        msg.obj = "网络请求错误";
                        handler.sendMessage(msg);
                        return;
                    }
                    // "0000" marks success; a missing code throws NullPointerException here, which
                    // the outer catch turns into the error code.
                    if (result.code.equals("0000")) {
                        if (null != result.getResult() && !TextUtils.isEmpty(result.getResult().toString())) {
                            msg.what = httpSuccessCode;
                            try {

                                // The result is sent through JSON and back so Gson can build the
                                // caller's Type, for example a map into TodayInventoeyDto; if the
                                // shapes disagree, the raw result is sent instead, still under the
                                // success code.
                                Object object = gson.fromJson(new Gson().toJson(result.getResult()), type);
                                msg.obj = object;
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                msg.obj = result.getResult();
                            }
                        } else {
                            // A null or empty result still counts as success, so handlers must
                            // accept a null obj.
                            msg.what = httpSuccessCode;
                            msg.obj = result.getResult();

                        }
                    } else {
                        if (result.code.equals("401")) {
                            // 401 is sent with no obj, whatever codes the caller passed.
                            msg.what = 401;
                        } else {
                            Log.e("HttpUtil", url + "           " + result.getMessage());
                            msg.what = httpErrorCode;
                            msg.obj = result.getMessage();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = httpErrorCode;
                    msg.obj = "网络请求错误";
                }
                handler.sendMessage(msg);
            }

        });
    }

    /**
     * Strips element from both ends until neither end has it: "//a//" becomes "/a/" and then "a";
     * an empty string comes back empty, and a null one throws.
     */
    public static String trimFirstAndLastChar(String str, char element) {
        boolean beginIndexFlag = true;
        boolean endIndexFlag = true;
        do {
            int beginIndex = str.indexOf(element) == 0 ? 1 : 0;
            int endIndex = str.length() > 0 && str.lastIndexOf(element) + 1 == str.length() ? str
                    .lastIndexOf(element) : str.length();
            // a lone element char is both first and last; keep the range non-negative
            str = str.substring(beginIndex, Math.max(beginIndex, endIndex));
            beginIndexFlag = (str.indexOf(element) == 0);
            endIndexFlag = (str.length() > 0 && str.lastIndexOf(element) + 1 == str.length());
        } while (beginIndexFlag || endIndexFlag);
        return str;
    }

    /**
     * Unwraps JSON that was sent as an escaped string: "{\"a\":1}" loses every double quote to
     * give {\a\:1}, then each backslash becomes a quote, giving {"a":1}. A \\n pair is parked as
     * $$ and restored as \n, so any $$ already in the input also ends up as \n.
     */
    private static String getResultString(String response) {
        response = response.replace("\\\\n", "$$");
        response = response.replace("\"", "");
        response = response.replace("\\", "\"");
        response = response.replace("\"\"\"", "\\\"");
        response = response.replace("$$", "\\n");
        return response;
    }

    /**
     * Wraps the map's JSON text under the single key params and leaves the map itself unchanged.
     */
    private static Map getMap(Map<String, Object> map) {
        Map<String, Object> params = new TreeMap<>();
        params.put("params", MapToJson(map));
        return params;
    }

    /**
     * A null map or a failing put is caught and the entries added so far are kept, so a null map
     * yields {}; the result is also printed to standard output.
     */
    public static String MapToJson(Map<String, Object> map) {

        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                jsonObject.put(entry.getKey().toString(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println(jsonObject.toString());// json数据
        return jsonObject.toString();
    }


    /**
     * A plain GET with no token header; success needs status "100", and obj is then the raw Gson
     * JsonElement under data, or null if that field is absent.
     */
    public static void getLeagueData(String url, final Handler handler, final int successCode, final int failCode) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Message msg = new Message();
                msg.obj = "网络请求错误";
                msg.what = failCode;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                    if (jsonObject.get("status").getAsString().equals("100")) {
                        Message msg = new Message();
                        msg.what = successCode;
                        msg.obj = jsonObject.get("data");
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = failCode;
                        msg.obj = jsonObject.get("message").getAsString();
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Unparsable JSON, a missing status field, or a missing message field on
                    // failure lands here and is reported through onError as failCode, with a null
                    // Call.
                    e.printStackTrace();
                    onError(null, e, id);
                }
            }
        });
    }
}
