/*
 * Sends signed JSON POST requests and reports the outcome to an Android Handler. post first calls
 * createJson, which wraps the caller's "params" string with a timestamp, device ID, command name
 * and an MD5 signature. It then enqueues the request on the shared OkHttp client. The response
 * arrives on an OkHttp worker thread. There the result field is DES-decoded and checked by its
 * code; on success it is parsed with Gson into the caller's type, and then one Message is sent.
 */
package com.telrador.lotterynews.util.http;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.telrador.lotterynews.newhttp.DES;
import com.telrador.lotterynews.util.WSUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TBZHttpUtil {


    private boolean isNeedLogin = false;
    public static final String TAG = "HttpUtil";
    public static final String version = "1.0";
    public static String HEADURL = "http://203.0.113.10:49000/";

    /**
     * POST请求
     *
     * @param method    请求地址
     * @param params    参数
     * @param mainHandler  UI线程Handler
     * @param sucStatues 成功代码
     * @param failStatues  失败代码
     * @param listTypeData 返回数据类型
     */
    public void post(final String method, final Map<String, Object> params, final android.os.Handler mainHandler, final Integer sucStatues, final Integer failStatues, final Type listTypeData) {

        String json = createJson(params, method);


        Log.e(TAG, "请求地址：" + HEADURL + method);
        // 创建 RequestBody
        //  1. MediaType 的格式必须为 application/json
        //  2. json 数据的内容必须保持为字符形式
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
        // 创建 Request 对象
        final Request request = new Request.Builder()
                .url(HEADURL + method)
                .post(body)
                .build();
        // One Message is created per call and filled by whichever callback runs. sucStatues and
        // failStatues must be non-null because they are unboxed into what.
        final Message message = new Message();
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                message.what = failStatues;
                message.obj = "网络请求错误";
                mainHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    HttpResultModel httpResultModel = new Gson().fromJson(result, HttpResultModel.class);
                    // A code ending in 401 keeps its result undecoded, while every other code has
                    // its result DES-decoded before the check below. Because endsWith is used,
                    // both "200" and "E200" count as success.
                    if (!httpResultModel.getCode().endsWith("401")) {
                        httpResultModel.setResult(DES.DecodeCBC(httpResultModel.getResult()));
                    }
                    Log.e(TAG, "接口" + method + "\n返回数据" + new Gson().toJson(httpResultModel));
                    if (httpResultModel.getCode().endsWith("200")) {
                        message.what = sucStatues;
                        try {
                            //将Result字符串转换为实体
                            Object obj = new Gson().fromJson(httpResultModel.getResult(), listTypeData);
                            // Gson returns null for an empty result string, so the raw string is
                            // passed on instead of null.
                            if (null == obj) {
                                obj = httpResultModel.getResult();
                            }
                            message.obj = obj;
                        } catch (Exception e) {
                            //Result返回string时报错不处理
                            message.obj = httpResultModel.getResult();
                        }
                    } else {
                        // Any code not ending in 200, including 401, is a failure that carries the
                        // server's message text.
                        message.what = failStatues;
                        message.obj = httpResultModel.getMessage();
                    }
                } catch (Exception e) {
                    // not the server's JSON (an empty body, an error page, no code): a failure
                    message.what = failStatues;
                    message.obj = "网络请求错误";
                }
                mainHandler.sendMessage(message);
            }
        });
    }

    /**
     * 生成带签名的请求JSON
     *
     * @param params 参数
     * @param method 地址
     * @return 请求JSON
     */
    private String createJson(Map<String, Object> params, String method) {
        // An empty map is treated like null, so a request without parameters sends no data and
        // signs an empty string in its place.
        if (params == null || params.isEmpty()) {
            params = null;
        }
        //获取当前时间毫秒
        String currentTime = String.valueOf(System.currentTimeMillis());
        //接口判断用
        String cmd = method.substring(method.indexOf("/") + 1);
        //设备来源
        String clientSource = "ANDROID";
        //App版本
        String appVersion = "49";
        //登录后赋值
        String token = "";
        //设备ID
        String deviceId = WSUtil.getDeviceId();

        //业务参数
        String decodedParams = "";
        // The decoded form is only logged; the value signed and sent below is the string exactly
        // as given.
        if (params != null)
            decodedParams = DES.DecodeCBC((String) params.get("params"));
        Log.e(TAG, "业务参数：" + decodedParams);
        //业务参数
        String data = "";
        if (params != null)
            data = (String) params.get("params");

        //md5key自动生成算法
        String md5key = currentTime + deviceId + data + token + version + cmd + clientSource + "abcdefghi";
        md5key = Md5.encoderByMd5(md5key);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timestamp", currentTime);
        // An empty deviceId, data or token is left out of the body, yet each is still joined, as
        // empty text, into the signed string.
        if (!TextUtils.isEmpty(deviceId))
            hashMap.put("deviceId", deviceId);
        if (!TextUtils.isEmpty(data))
            hashMap.put("data", data);
        if (!TextUtils.isEmpty(token))
            hashMap.put("token", token);
        hashMap.put("version", version);
        hashMap.put("appVersion", appVersion);
        hashMap.put("cmd", cmd);
        hashMap.put("clientSource", clientSource);
        hashMap.put("md5key", md5key);

        String newJsonString = new Gson().toJson(hashMap);
        Log.e(TAG, "请求参数：" + newJsonString);
        return newJsonString;
    }

}
