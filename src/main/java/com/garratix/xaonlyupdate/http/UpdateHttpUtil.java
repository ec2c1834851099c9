/*
 * Sends a JSON string by POST and hands the outcome back through an Android Handler as a single
 * Message. On success, the reply's "result" member becomes message.obj and message.what is set to
 * sucStatues. If the requested type is String.class, the result is a plain string; otherwise it is
 * a Gson-built object of that type. A network error or any parse problem sets what to failStatues
 * instead. Callers tell the outcomes apart only by the what codes they pass in.
 */
package com.garratix.xaonlyupdate.http;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.MediaType;

public class UpdateHttpUtil {
    public static final String TAG = "UpdateHttpUtil";


    public void post(final String url, String params, final Handler handler, final Integer sucStatues, final Integer failStatues, final Type listTypeData){
        Log.e(TAG,"请求地址："+url);
        if (!TextUtils.isEmpty(params)){
            Log.e(TAG,"请求参数："+ params);
        }
        // One Message per call; whichever callback fires fills it and sends it once.
        final Message message = new Message();
        OkHttpUtils.postString().url(url).content(params).mediaType(MediaType.parse("application/json; charset=utf-8")).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        message.what = failStatues;
                        message.obj = "网络请求错误";
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG,"接口" + url+ "\n"+"返回数据" +response);
                        // Starts as an empty object so the catch block can still look up "result"
                        // when the body itself fails to parse; that lookup yields null and the
                        // generic error text.
                        JsonObject jsonObject = new JsonObject();
                        try {
                            jsonObject = new JsonParser().parse(response).getAsJsonObject();
                            JsonObject strObjData = null;
                            String strData = "";
                            if (!listTypeData.equals(String.class)){
                                // This throws when "result" is a string or missing, which routes
                                // to the catch block. For example, {"result":"expired"} requested
                                // as an object type ends as a failure whose obj is "expired".
                                strObjData = jsonObject.get("result").getAsJsonObject();
                            }else {
                                strData = jsonObject.get("result").getAsString();
                            }
                            if (listTypeData.equals(String.class)) {
                                message.obj =  strData;
                            }else {
                                message.obj =  new Gson().fromJson(strObjData,listTypeData);
                            }
                            message.what = sucStatues;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            message.what = failStatues;
                            JsonElement result = jsonObject.get("result");
                            message.obj = result != null && result.isJsonPrimitive() ? result.getAsString() : "网络请求错误";
                            handler.sendMessage(message);
                        }
                    }
                });
    }

}
