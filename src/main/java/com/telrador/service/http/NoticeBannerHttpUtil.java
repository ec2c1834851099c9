/*
 * Sends a form POST for the banner, notice and home-window paths and reports the outcome to an
 * Android Handler as one Message. post adds the fixed usageChannel field to the caller's map,
 * posts to BANNERHEADURL plus the path, and in the asynchronous callback unwraps the reply into a
 * BannerResultModel. A "0000" code yields httpSuccessCode with the result rebuilt as the caller's
 * Type. Any other code, a null parse, a thrown exception or a transport error yields httpErrorCode
 * with a message string, so msg.what is the receiver's only way to tell the cases apart.
 */
package com.telrador.service.http;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telrador.service.dto.BannerResultModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;

import org.apache.commons.lang3.StringEscapeUtils;

public class NoticeBannerHttpUtil {

    /**
     * Base address joined to every path in post; it is public and not final, so other code can
     * repoint all requests from this class.
     */
    public static String BANNERHEADURL = "http://203.0.113.10:17085";
    public static final String BANNER = "/app/banner/byChannelPost";
    /**
     * Sent as the usageChannel form field on every request, replacing any value the caller put
     * under that key.
     */
    private static final String usageChannel = "5";

    public  static final String NOTICEURL = "/app/inform/byChannel";
    public static final String HOMEWINDOW = "/app/homePage/byChannel";
    public static void post(final String url, final int httpSuccessCode, final int httpErrorCode, final Map<String, String> params, final Handler handler, final Type type) {
        Log.e("httpUrl", HttpUrl.HEADURL + url);

        // One Message per call, filled by whichever callback runs; each branch below sends it
        // exactly once.
        final Message msg = new Message();
        // Writes into the caller's map, so that map must be mutable and still holds the extra
        // entry after the call.
        params.put("usageChannel", usageChannel);
        PostFormBuilder post = OkHttpUtils.post()
                .url(BANNERHEADURL+url);
        RequestCall requestCall= post.params(params).build();
        requestCall.execute(new StringCallback() {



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
                // The body goes through HttpUtil.trimFirstAndLastChar with the quote character and
                // then unescapeJava, so an escaped payload such as "{\"code\":\"0000\"}" becomes
                // {"code":"0000"} before parsing.
                String value = StringEscapeUtils.unescapeJava(HttpUtil.trimFirstAndLastChar(response, '"'));//处理json字符
                Gson gson = new Gson();
                BannerResultModel resultModel = new BannerResultModel();
                try {
                    // Gson returns null for an empty body, which lands in the null branch below;
                    // malformed JSON throws and falls to the outer catch.
                    resultModel = gson.fromJson(value, BannerResultModel.class);
                    if (resultModel!=null){
                        Log.e("resmodel",resultModel.toString());
                    }
                    if (resultModel == null) {
                        msg.what = httpErrorCode;
                        msg.obj = "网络请求错误";
                        handler.sendMessage(msg);
                        return;
                    } else if (resultModel.code.equals("0000")) {//判断请求是否正确
                        Object object;
                        String resultStr;
                            // If getResult returns null, toString throws and the outer catch
                            // reports an error instead of success.
                            if (TextUtils.isEmpty(resultModel.getResult().toString())) {//仅仅返回成功标识
                                msg.what = httpSuccessCode;
                                msg.obj = resultModel.getResult();
                            } else {//包含返回的数据
                                // Round-trips the untyped result through JSON so Gson can rebuild
                                // it as the caller's Type, for example a List of a DTO.
                                resultStr = gson.toJson(resultModel.getResult());
                                msg.what = httpSuccessCode;
                                try {
                                object=gson.fromJson(resultStr,type);
                                msg.obj = object;
                                } catch (JsonSyntaxException e) {
                                    //  解析失败
                                    e.printStackTrace();
                                    // The success code stays set, so a receiver of httpSuccessCode
                                    // must accept either the typed object or this raw JSON string.
                                    msg.obj = resultStr;
                                }
                            }
                    } else {//请求错误
                        Log.e("网络请求错误信息", url + "           " + resultModel.getMessage());
                        msg.what = httpErrorCode;
                        msg.obj = resultModel.getMessage();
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
}
