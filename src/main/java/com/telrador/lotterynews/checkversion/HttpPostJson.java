/*
 * Blocking HTTP helpers that fetch or post JSON text and turn every failure into a fallback return
 * value instead of an exception. The GET helpers build a fresh DefaultHttpClient per call and
 * return null when the request or parsing fails; downJsonFile does the same over
 * HttpURLConnection. The POST helpers set timeouts and differ on failure: doPost returns an empty
 * string, doPostJson null, and SendHttpPost an empty string or a marker text. Nothing here starts
 * a thread, so callers must run these off the main thread.
 */
package com.telrador.lotterynews.checkversion;

import android.util.Log;

import com.loopj.android.http.HttpGet;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import cz.msebera.android.httpclient.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpPostJson {
    public JSONObject doGet(String apkupdateUrl) {
        // Stays null if execution, reading or parsing throws; a body holding a JSON array instead
        // of an object also ends up null.
        JSONObject apknewDetails = null;
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();

            // 创建GET请求
            HttpGet request = new HttpGet(apkupdateUrl);

            // 连接Web服务器,得到应答，提取内容并转换为字符串
            HttpResponse response = httpClient.execute(request);

            String result = EntityUtils.toString(response.getEntity());
            apknewDetails = new JSONObject(result);

        } catch (Exception e) {
        }
        return apknewDetails;
    }

    public JSONArray doGetJSONArray(String url) {
        JSONArray jsonArray = null;
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // 创建GET请求
            HttpGet request = new HttpGet(url);
            // Connection: Close asks the server to drop the connection after this response.
            request.setHeader("Connection", "Close");

            // 连接Web服务器,得到应答，提取内容并转换为字符串
            HttpResponse response = httpClient.execute(request);

            String result = EntityUtils.toString(response.getEntity());
            jsonArray = new JSONArray(result);

        } catch (Exception e) {
        }
        return jsonArray;
    }

    public JSONObject downJsonFile(String postUrl) {
        JSONObject jsonResult = null;
        HttpURLConnection urlConn = null;
        try {
            URL url = new URL(postUrl);
            urlConn = (HttpURLConnection) url.openConnection();
            // The 15-second limit covers connecting only; no read timeout is set here.
            urlConn.setConnectTimeout(15 * 1000);
            InputStream is = urlConn.getInputStream();
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] data = new byte[4096];
            int count = -1;
            // The body is collected in 4096-byte chunks and decoded as UTF-8 only once at the end,
            // so a multi-byte character split across two chunks stays intact.
            while ((count = is.read(data, 0, 4096)) != -1) outStream.write(data, 0,
                    count);
            String result = new String(outStream.toByteArray(), "UTF-8");
            jsonResult = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // closes the stream and the connection, on success or failure
            if (urlConn != null) urlConn.disconnect();
        }
        return jsonResult;
    }

    public String doGetReq(String apkupdateUrl) {
        String apknewDetails = null;
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // 创建http GET请求
            HttpGet request = new HttpGet(apkupdateUrl);

            HttpResponse response = httpClient.execute(request);

            // Returns the raw body text without parsing, or null on any failure.
            apknewDetails = EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
        }
        return apknewDetails;
    }

    public String doPost(String jsonObjSend, String postUrl) {

        System.out.println("--------doPost postUrl=" + postUrl + ":jsonObj="
                + jsonObjSend);
        String jsonObjRecv = "";

        BasicHttpParams httpParams = new BasicHttpParams();
        // 10000 ms for both connecting and waiting for data.
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        HttpConnectionParams.setSoTimeout(httpParams, 10000);
        HttpClient httpClient = new DefaultHttpClient(httpParams);
        HttpPost httppost = new HttpPost(postUrl);
        httppost.setHeader("User-Agent", "com.altaver.android_PostJson2");
        httppost.setHeader("Accept", "application/json");
        httppost.setHeader("Content-Type", "application/json");
        httppost.setHeader("Connection", "Close");
        // make sure the server understands the text we send
        if (jsonObjSend != null) {
            try {
                // The bytes from the platform default charset are re-read as ISO-8859-1
                // characters, one per byte, and StringEntity(String) writes ISO-8859-1 by default,
                // so each character maps back to its byte: with a UTF-8 default, "中" becomes three
                // characters and is sent as its three UTF-8 bytes.
                jsonObjSend = new String(jsonObjSend.getBytes(), "ISO-8859-1");
                StringEntity se = new StringEntity(jsonObjSend);
                httppost.setEntity(se);
            } catch (Exception e) {
                e.printStackTrace();
                // An encoding failure returns the empty string before any request is sent.
                return jsonObjRecv;
            }
        }

        try {
            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httppost);
            jsonObjRecv = EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjRecv;
    }

    public String SendHttpPost(String postUrl, JSONObject jsonObjSend, List<NameValuePair> nameValuePairs) {
        Log.d("dw_info", "URL:" + postUrl);
        String jsonObjRecv = "";

        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        HttpConnectionParams.setSoTimeout(httpParams, 10000);
        HttpClient httpClient = new DefaultHttpClient(httpParams);
        HttpPost httppost = new HttpPost(postUrl);
        try {
            // setEntity replaces the previous entity, so when both form pairs and a JSON object
            // are given, only the JSON body is sent.
            if (nameValuePairs != null && nameValuePairs.size() > 0)
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                        "UTF-8"));
            if (jsonObjSend != null) {
                StringEntity se = new StringEntity(jsonObjSend.toString(), "UTF-8");
                httppost.setEntity(se);
            }
            HttpResponse response = httpClient.execute(httppost);
            // A non-200 reply yields the prefix glued to the status line, e.g. "Error
            // ResponseHTTP/1.1 500 Internal Server Error", instead of the body.
            if (response.getStatusLine().getStatusCode() == 200) {
                jsonObjRecv = EntityUtils.toString(response.getEntity());
            } else {
                jsonObjRecv = "Error Response"
                        + response.getStatusLine().toString();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // UnsupportedEncodingException and ClientProtocolException extend IOException but are
            // caught first and leave the empty string, so only other I/O failures such as timeouts
            // or refused connections return "neterror".
            jsonObjRecv = "neterror";
            e.printStackTrace();
        }

        return jsonObjRecv;
    }

    public String doPostJson(String postUrl, String jsonObjSend) {

        String postresult = null;

        BasicHttpParams httpParams = new BasicHttpParams();
        // Timeouts are 3000 ms here, against 10000 ms in doPost and SendHttpPost.
        HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
        HttpConnectionParams.setSoTimeout(httpParams, 3000);
        HttpClient httpClient = new DefaultHttpClient(httpParams);
        HttpPost httppost = new HttpPost(postUrl);

        httppost.setHeader("Accept", "application/json");
        httppost.setHeader("Content-Type", "application/json");
        // make sure the server understands the text we send
        if (jsonObjSend != null) {
            try {
                // Same byte-preserving re-encoding as in doPost.
                jsonObjSend = new String(jsonObjSend.getBytes(), "ISO-8859-1");
                StringEntity se = new StringEntity(jsonObjSend);
                httppost.setEntity(se);
            } catch (Exception e) {
                e.printStackTrace();
                // Unlike doPost, an encoding failure returns null rather than an empty string.
                return null;
            }
        }
        try {
            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httppost);

            // Left null when executing or reading the response throws.
            postresult = EntityUtils.toString(response.getEntity());
            System.out.println("-------------------------AppFoomBarcodeService    postresult="
                    + postresult);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return postresult;
    }

}
