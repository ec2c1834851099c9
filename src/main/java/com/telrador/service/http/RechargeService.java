/*
 * Wraps four read-only endpoints for recharge screens. Each method builds a parameter map and
 * hands it to HttpUtil.post with its own success code, the shared STATUS_FAIL code, the caller's
 * Handler and the Type to parse the result into, so replies arrive later as Handler messages.
 */
package com.telrador.service.http;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.telrador.service.dto.home.LiveMatchDto;
import com.telrador.service.dto.recharge.ActivityDto;
import com.telrador.service.dto.recharge.ChannelWeightDto;
import com.telrador.service.dto.recharge.VipRuleDto;

import java.util.List;
import java.util.TreeMap;

public class RechargeService {

    //今日开场的比赛
    public static void listTodayLiveMatch(int page,int pageSize,Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("page",page);
        objectMap.put("pageSize",pageSize);
        // Same path, fields and codes as UserInfoService.listTodayLiveMatch; the anonymous
        // TypeToken subclass keeps the List element type that a plain Class cannot express.
        HttpUtil.post("/data/listTodayLiveMatch", HandlerMsgParam.STATUS_LISTTODAYLIVEMATCH_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, new TypeToken<List<LiveMatchDto>>() {
        }.getType());
    }

    //获取支持的充值渠道
    public static void getAppRechargeChannel(Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        // No fields are sent; the empty map only fills post's parameter.
        HttpUtil.post("/member/rechargeType", HandlerMsgParam.STATUS_RECHARGECHANNEL_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, new TypeToken<List<ChannelWeightDto>>() {
        }.getType());
    }

    //充值优惠活动
    public static void rechargeActivity(Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        // Parsed into a single ActivityDto, not a list, unlike the other calls here.
        HttpUtil.post("/member/rechargeActivity", HandlerMsgParam.STATUS_RECHARGEACTIVITY_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, new TypeToken<ActivityDto>() {
        }.getType());
    }
    //获取VIP规则
    public static void getVipRuleList(Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        HttpUtil.post("/data/vipRule", HandlerMsgParam.STATUS_VIPRULE_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, new TypeToken<List<VipRuleDto>>() {
        }.getType());
    }
}
