/*
 * Gson helpers: a JSON validity test, and a typed parse that yields null instead of throwing.
 */
package com.garratix.xaonlyupdate.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtils<T> {

    /**
     * 判断josn是否错误
     */
    public static boolean isBadJson(String json) {
        return !isGoodJson(json);
    }

    /**
     * 判断Json是否正确
     */
    public static boolean isGoodJson(String json) {
        // Null and empty input fail here before the parser runs.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            // The parsed tree is discarded; only whether parsing throws a Gson parse exception
            // matters.
            new JsonParser().parse(json);
            return true;
        } catch (JsonSyntaxException e) {

        } catch (JsonParseException e) {

        }
        return false;
    }

    /**
     * 按指定类型解析Json，失败时返回null
     */
    public T parseObjFromJson(String jsonData, Type type) {
        Gson gson = new Gson();
        T result = null;
        try {
            // Any failure is printed and swallowed, so a null result means either bad input or
            // JSON that is itself null.
            result = gson.fromJson(jsonData, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
