/*
 * Builds request parameters for two football-match queries and passes them to TBZHttpUtil.post.
 * That call signs and sends each request asynchronously. It later posts a Message to the caller's
 * Handler holding either a parsed LinkedList of models or an error text, under that query's own
 * success and failure codes.
 */
package com.telrador.lotterynews.util.http;

import com.google.gson.reflect.TypeToken;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.dto.match.JCZQMatchModel;
import com.telrador.service.dto.match.JCZQSPModel;
import com.telrador.service.http.HandlerMsgParam;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CaipiaoServiceJcMatchImpl {

    /**
     * 查询 竞彩足球 比赛数据
     *
     * @param method       请求地址
     * @param leagueIds    过滤联赛
     * @param mainHandler  结果回调Handler
     */
    public void getJczqMatchs(String method, List<Integer> leagueIds, android.os.Handler mainHandler) {
        Map<String, Object> param = new TreeMap<>();
        Map<String, Object> paramsMap = new TreeMap<>();
        // When leagueIds is null the inner map stays empty but is still serialized under "params",
        // so the outer map is never empty.
        if (null != leagueIds) {
            paramsMap.put("leagueIds", leagueIds);
        }
        param.put("params", WSUtil.MapToJson(paramsMap));
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson can
        // build the list.
        Type listTypeData = new TypeToken<LinkedList<JCZQMatchModel>>() {
        }.getType();
        new TBZHttpUtil().post(method, param, mainHandler, HandlerMsgParam.STATUES_GETMATCH_SUCCES, HandlerMsgParam.STATUES_GETMATCH_FAILE, listTypeData);
    }

    /**
     * 查询 竞彩足球 SP数据
     *
     * @param method       请求地址
     * @param mainHandler  结果回调Handler
     */
    public void getJczqSpDetails(String method, android.os.Handler mainHandler) {
        // Left empty, so createJson treats it as having no parameters and sends no data field.
        Map<String, Object> param = new TreeMap<>();
        Type listTypeData = new TypeToken<LinkedList<JCZQSPModel>>() {
        }.getType();
        new TBZHttpUtil().post(method, param, mainHandler, HandlerMsgParam.STATUES_GETMATCHSP_SUCCES, HandlerMsgParam.STATUES_GETMATCHSP_FAILE, listTypeData);
    }
}
