/*
 * Posts to the expert service and hands each reply to a Handler as one Message. Each public method
 * builds a TreeMap body and picks its success code and the Gson type of its result. It passes
 * these to post, which serializes the body, adds the stored token and parses the {code, message,
 * result} envelope on reply. Each of the two callbacks sends one message.
 */
package com.telrador.lotterynews.newhttp;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.telrador.lotterynews.newhttp.dto.ExpertDto;
import com.telrador.lotterynews.newhttp.dto.ExpertMatchsDto;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.HttpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

/**
 * Expert service calls (home page expert cards). Same transport as HttpUtil.post: a JSON body with
 * the token header, answered by {code:"0000", message, result}; replies go to the handler as
 * what = success code with the parsed result, or 201 with the message.
 */
public class NewHttpDataService {

    /** Recommended experts: what 206, List&lt;ExpertDto&gt;. */
    public static void getrecommendexpert(Handler handler) {
        // An empty map is sent as the JSON body {}. The anonymous TypeToken subclass keeps the
        // List element type that erasure would drop, so Gson builds ExpertDto objects rather than
        // maps.
        post("expert/recommendExpert", new TreeMap<String, Object>(), 206, handler,
                new TypeToken<List<ExpertDto>>() {
                }.getType());
    }

    /** Plans of one expert: what 202, List&lt;ExpertMatchsDto&gt;. */
    public static void getexpertplanlist(Handler handler, String expertId) {
        Map<String, Object> map = new TreeMap<>();
        map.put("expertId", expertId);
        post("expert/expertPlanList", map, 202, handler, new TypeToken<List<ExpertMatchsDto>>() {
        }.getType());
    }

    private static void post(String path, Map<String, Object> map, final int successCode, final Handler handler, final Type type) {
        String token = HttpUtil.getToken();
        // HEADURL is read at each call, so a base changed later applies to the next request. A
        // missing token is sent as an empty header value.
        OkHttpUtils.postString().addHeader("token", token == null ? "" : token).url(HeadUrl.HEADURL + path)
                .content(new Gson().toJson(map)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                handler.sendMessage(Message.obtain(handler, HandlerMsgParam.STATUS_FAIL, "网络请求错误"));
            }

            @Override
            public void onResponse(String response, int id) {
                // The message starts as the failure case. A reply that is not a JSON object, or
                // has no code (get returns null and getAsString throws), falls into the catch and
                // still sends this default.
                Message msg = Message.obtain(handler, HandlerMsgParam.STATUS_FAIL, "网络请求错误");
                try {
                    JsonObject body = new JsonParser().parse(response).getAsJsonObject();
                    JsonElement message = body.get("message");
                    if ("0000".equals(body.get("code").getAsString())) {
                        msg.what = successCode;
                        msg.obj = new Gson().fromJson(body.get("result"), type);
                    } else if (message != null && !message.isJsonNull()) {
                        // A failing code keeps STATUS_FAIL but carries the server's message when
                        // one is given; otherwise the generic network text stays.
                        msg.obj = message.getAsString();
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                handler.sendMessage(msg);
            }
        });
    }
}
