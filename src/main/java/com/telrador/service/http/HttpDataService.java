/*
 * Request builders for the match and home-page data endpoints. Every method puts its arguments in
 * a TreeMap, so keys serialize in sorted order. It then hands the map to HttpUtil.post with an
 * endpoint path, a success what code, a failure what code and the type the result should be parsed
 * into. Replies arrive asynchronously as one Message on the given Handler, and nothing is
 * returned. Many calls share STATUS_SUCCESS, so a Handler that issues several of them must keep
 * track of which reply it expects.
 */
package com.telrador.service.http;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.telrador.service.dto.home.HotLeagueDto;
import com.telrador.service.dto.home.LiveMatchDto;
import com.telrador.service.dto.home.MatchDto;
import com.telrador.service.dto.home.TodayInventoeyDto;
import com.telrador.service.dto.match.MatchPredictDto;
import com.telrador.service.dto.newhome.AppConfigInfo;

import java.util.List;
import java.util.TreeMap;

public class HttpDataService {

    //    首页分析
    public static void getTodayInventory(Handler handler) {
        // The result is parsed into TodayInventoeyDto, and success arrives as
        // STATUS_GETTODAYINVENTORY_SUCCESS.
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        HttpUtil.post(HttpUrl.GETTODAYINVENTORY, HandlerMsgParam.STATUS_GETTODAYINVENTORY_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler,
                map, TodayInventoeyDto.class);
    }

    //    热门联赛列表
    public static void getHotLeagues(Handler handler) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        // The anonymous TypeToken subclass keeps the List element type, so Gson builds
        // HotLeagueDto items rather than untyped maps.
        HttpUtil.post(HttpUrl.GETHOTLEAGUES, HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler,
                map, new TypeToken<List<HotLeagueDto>>() {
                }.getType());
    }

    //    今日在售比赛列表
    public static void listTodayLiveMatch(int page, int pageSize, Handler handler) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        // page and pageSize are sent as given with no range check; the reply is a LiveMatchDto
        // list under STATUS_LISTTODAYLIVEMATCH_SUCCESS.
        HttpUtil.post(HttpUrl.LISTTODAYLIVEMATCH, HandlerMsgParam.STATUS_LISTTODAYLIVEMATCH_SUCCESS, HandlerMsgParam.STATUS_FAIL,
                handler, map, new TypeToken<List<LiveMatchDto>>() {
                }.getType());
    }

    //    获取比赛信息
    public static void getLiveMatch(String matchId, Handler handler) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("matchId", matchId);
        // A TypeToken of the non-generic MatchDto gives the same Type as MatchDto.class.
        HttpUtil.post(HttpUrl.GETLIVEMATCH, HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL,
                handler, map, new TypeToken<MatchDto>() {
                }.getType());
    }

    //    获取比赛直播地址
    public static void getMatchLiveDetail(String matchId, Handler handler) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("matchId", matchId);
        // Failure is reported with what set to 215 rather than STATUS_FAIL, and success with
        // STATUS_COMM_SUCCESS; the result is requested as String.
        HttpUtil.post(HttpUrl.GETLIVEMATCHD, HandlerMsgParam.STATUS_COMM_SUCCESS, 215,
                handler, map, String.class);
    }

    //    获取比赛列表
    public static void listLiveMatch(int page, int pageSize, Handler handler) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        HttpUtil.post(HttpUrl.LISTLIVEMATCH, HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL,
                handler, map, new TypeToken<List<LiveMatchDto>>() {
                }.getType());
    }

    //    获取已结束比赛列表
    public static void listEndLiveMatch(String date, int page, int pageSize, Handler handler) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        // Hyphens are stripped from date before sending, so a yyyy-MM-dd value goes out as
        // yyyyMMdd; a null date throws here, before any request is made.
        map.put("date", date.replace("-", ""));
        HttpUtil.post(HttpUrl.LISTENDLIVEMATCH, HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL,
                handler, map, new TypeToken<List<LiveMatchDto>>() {
                }.getType());
    }

    //    根据联赛获取比赛列表
    public static void listLiveMatchByLeague(int page, int pageSize, String leagueId, Handler handler) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        // leagueId is sent unchanged as a String alongside the paging values.
        map.put("leagueId", leagueId);
        HttpUtil.post(HttpUrl.LISTLIVEMATCHBYLEAGUE, HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL,
                handler, map, new TypeToken<List<LiveMatchDto>>() {
                }.getType());
    }

    //    获取比赛数据
    public static void getMatchData(String matchId, Handler handler) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("matchId", matchId);
        // Match data and odds below are requested as String, so the Handler gets a String only
        // when the server's result is a JSON string; otherwise HttpUtil falls back to the raw
        // result object.
        HttpUtil.post(HttpUrl.GETMATCHDATA, HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL,
                handler, map, String.class);
    }

    //    获取比赛赔率
    public static void getMatchOdds(String matchId, Handler handler) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("matchId", matchId);
        HttpUtil.post(HttpUrl.GETMATCHODDS, HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL,
                handler, map, String.class);
    }

    //    专家预测
    public static void ownMatchPredict(String matchId, String cardCode, Handler handler) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("matchId", matchId);
        map.put("cardCode", cardCode);
        // Expert and user predictions both succeed with STATUS_OWNPREDIC_SUCCESS and parse into a
        // MatchPredictDto list; cardCode is passed through unchanged.
        HttpUtil.post(HttpUrl.OWNMATCHPREDICT, HandlerMsgParam.STATUS_OWNPREDIC_SUCCESS, HandlerMsgParam.STATUS_FAIL,
                handler, map, new TypeToken<List<MatchPredictDto>>() {
                }.getType());
    }

    //    用户预测
    public static void myMatchPredict(String matchId, String cardCode, Handler handler) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("matchId", matchId);
        map.put("cardCode", cardCode);
        // Uses MYMATCH, the user-prediction path, not GETMYMATCH.
        HttpUtil.post(HttpUrl.MYMATCH, HandlerMsgParam.STATUS_OWNPREDIC_SUCCESS, HandlerMsgParam.STATUS_FAIL,
                handler, map, new TypeToken<List<MatchPredictDto>>() {
                }.getType());
    }

    //    我的比赛
    public static void getMyMatch(String cardCode, int page, int pageSize, int status, Handler handler) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("cardCode", cardCode);
        map.put("page", page);
        map.put("pageSize", pageSize);
        // status is sent as a raw int next to the paging values, and the results parse as a
        // LiveMatchDto list.
        map.put("status", status);
        HttpUtil.post(HttpUrl.GETMYMATCH, HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL,
                handler, map, new TypeToken<List<LiveMatchDto>>() {
                }.getType());
    }

    //    获取公共信息
    public void getAppBaseConfig(Handler handler) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        // Unlike the other methods this is an instance method, and its AppConfigInfo arrives under
        // STATUS_BUYPRE_SUCCESS.
        HttpUtil.post(HttpUrl.GETAPPBASECONFIG, HandlerMsgParam.STATUS_BUYPRE_SUCCESS, HandlerMsgParam.STATUS_FAIL,
                handler, map, new TypeToken<AppConfigInfo>() {
                }.getType());
    }

}
