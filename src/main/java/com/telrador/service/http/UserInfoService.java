/*
 * Client-side wrappers for member, payment, sign-in and settings endpoints. Every method builds a
 * TreeMap of request fields and calls HttpUtil.post with a path, a success code, the shared
 * STATUS_FAIL code, the caller's Handler and the Type to parse the result into. Nothing is
 * returned; the reply arrives later as a Handler message. Password fields pass through
 * DES.EncodeCBC before they go into the map, so only the encoded form reaches post. Calls whose
 * reply needs no structure pass String.class.
 */
package com.telrador.service.http;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;
import com.telrador.lotterynews.newhttp.DES;
import com.telrador.service.dto.home.LiveMatchDto;
import com.telrador.service.dto.member.BuyVipOrderAppDto;
import com.telrador.service.dto.member.JzhqOrderDto;
import com.telrador.service.dto.member.MemberFeedback;
import com.telrador.service.dto.member.MemberInfoDto;
import com.telrador.service.dto.member.SignInfo;
import com.telrador.service.dto.member.SignRule;
import com.telrador.service.dto.member.VirtualCoinBlotterDto;
import com.telrador.service.dto.recharge.PaySuccessInfo;
import com.telrador.service.dto.recharge.RechargeDto;

import java.math.BigDecimal;
import java.util.List;
import java.util.TreeMap;

public class UserInfoService {

    //今日开场的比赛
    public static void listTodayLiveMatch(int page, int pageSize, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("page", page);
        objectMap.put("pageSize", pageSize);
        // Identical to RechargeService.listTodayLiveMatch, so a Handler cannot tell from the
        // message code which class issued the request.
        HttpUtil.post("/data/listTodayLiveMatch", HandlerMsgParam.STATUS_LISTTODAYLIVEMATCH_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, new TypeToken<List<LiveMatchDto>>() {
        }.getType());
    }

    //提交意见反馈
    public static void createFeedback(String cardCode, String feedbackContent, float fkscore, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardCode", cardCode);
        objectMap.put("feedbackContent", feedbackContent);
        // The rating goes in as a boxed Float; HttpUtil.post decides how it becomes a form value.
        objectMap.put("fkscore", fkscore);
        // STATUS_SUCCESS is shared by many methods here (feedback, bills, VIP records, login,
        // nickname, member info and others). A Handler that starts more than one of them must
        // track which request is outstanding before it reads msg.obj.
        HttpUtil.post("/member/createFeedback", HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //获取意见反馈记录列表
    public static void getFeedbackList(String cardCode, int page, int pageSize, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardCode", cardCode);
        objectMap.put("page", page);
        objectMap.put("pageSize", pageSize);
        // page and pageSize pass through unchanged; nothing here rejects zero or negative values.
        HttpUtil.post("/member/getFeedbackList", HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, new TypeToken<List<MemberFeedback>>() {
        }.getType());
    }

    //账单记录
    public static void blotter(String cardCode, int page, int pageSize, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardCode", cardCode);
        objectMap.put("page", page);
        objectMap.put("pageSize", pageSize);
        // Takes the same paging fields as getFeedbackList but a different element type, and both
        // reply under STATUS_SUCCESS.
        HttpUtil.post("/member/blotter", HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, new TypeToken<List<VirtualCoinBlotterDto>>() {
        }.getType());
    }

    //会员开通记录数据
    public static void vipRecord(String cardCode, int page, int pageSize, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardCode", cardCode);
        objectMap.put("page", page);
        objectMap.put("pageSize", pageSize);
        HttpUtil.post("/member/vipRecord", HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, new TypeToken<List<BuyVipOrderAppDto>>() {
        }.getType());
    }

    //充值
    public static void recharge(String cardCode, String channel, double payAmounts, double virtualCoin, String rechargeType, Handler handler, int appVersion) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardCode", cardCode);
        objectMap.put("channel", channel);

        objectMap.put("rechargeType", rechargeType);
        // Amounts travel as boxed Double values, while thirdPayment takes a BigDecimal cost, so
        // moving a value between the two needs an explicit conversion.
        objectMap.put("payAmounts", payAmounts);
        objectMap.put("virtualCoin", virtualCoin);
        // The client source is fixed for every recharge from this class; only appVersion varies by
        // caller.
        objectMap.put("clientSource", "ANDROID");
        objectMap.put("appVersion", appVersion);
        // Success arrives under STATUS_RECHARGE_SUCCESS, separate from queryRecharge's code, so
        // one Handler can process both order creation and status checks.
        HttpUtil.post("/member/recharge", HandlerMsgParam.STATUS_RECHARGE_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, new TypeToken<RechargeDto>() {
        }.getType());
    }

    //查询充值结果
    public static void queryRecharge(String orderNo, String channel, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("orderNo", orderNo);
        objectMap.put("channel", channel);
        // Keyed by order number and channel rather than cardCode, so it needs only the identifiers
        // of an earlier order.
        HttpUtil.post("/member/queryRecharge", HandlerMsgParam.STATUS_QUERYRECHARGE_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, new TypeToken<PaySuccessInfo>() {
        }.getType());
    }

    //重置未读标志
    public static void resetReadStatus(String cardCode, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardCode", cardCode);
        // Only the outcome matters here, so the reply is parsed as a plain String.
        HttpUtil.post("/member/resetReadStatus", HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //签到接口
    public static void signIn(String cardCode, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardCode", cardCode);
        // signIn parses into SignRule while isSignInToday parses into SignInfo, and each has its
        // own success code.
        HttpUtil.post("/member/signIn", HandlerMsgParam.STATUS_SINGIN_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, new TypeToken<SignRule>() {
        }.getType());
    }

    //是否已签到
    public static void isSignInToday(String cardCode, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardCode", cardCode);
        HttpUtil.post("/member/isSignInToday", HandlerMsgParam.STATUS_ISSINGIN_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, new TypeToken<SignInfo>() {
        }.getType());
    }

    //获取未读信息
    public static void getUnReadNumber(String cardCode, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardCode", cardCode);
        // The unread count arrives as a String under the shared STATUS_SUCCESS code, so any
        // numeric use needs a parse on the receiving side.
        HttpUtil.post("/member/getUnReadNumber", HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //设置头像
    public static void modifyHeadUrl(String cardCode, String headUrl, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardCode", cardCode);
        objectMap.put("headUrl", headUrl);
        HttpUtil.post("/member/modifyHeadUrl", HandlerMsgParam.STATUS_MODIFYHEADURL_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //修改昵称
    public static void modifyNickname(String cardCode, String nickname, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardCode", cardCode);
        objectMap.put("nickname", nickname);
        HttpUtil.post("/member/modifyNickname", HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //VIP开通
    public static void openVip(String cardCode, Long vipRuleId, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardCode", cardCode);
        // vipRuleId is a boxed Long; TreeMap accepts null values, so a null id is stored as is.
        objectMap.put("vipRuleId", vipRuleId);
        HttpUtil.post("/member/openVip", HandlerMsgParam.STATUS_OPENVIP_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //登录
    public static void login(String mobile, String pwd, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("mobile", mobile);
        objectMap.put("pwd", DES.EncodeCBC(pwd));
        // login replies under STATUS_SUCCESS with a String, the same code memberInfo uses for a
        // MemberInfoDto, so a Handler that chains the two must know which reply it is reading.
        HttpUtil.post("/member/login", HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //购买推荐单
    public static void buyPredict(String cardCode, String predictionId, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardCode", cardCode);
        objectMap.put("predictionId", predictionId);
        HttpUtil.post("/member/buyPredict", HandlerMsgParam.STATUS_BUYPRE_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //解锁推荐
    public static void createPredictUnlock(String cardCode, String matchId, String playCode, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardCode", cardCode);
        objectMap.put("matchId", matchId);
        objectMap.put("playCode", playCode);
        HttpUtil.post("/member/createPredictUnlock", HandlerMsgParam.STATUS_PREDIC_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //重置密码
    public static void resetMemberPwd(String mobile, String newPwd, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("mobile", mobile);
        // Only mobile and the encoded new password are sent, with no old password, unlike
        // updateMemberPwd below.
        objectMap.put("newPwd", DES.EncodeCBC(newPwd));
        HttpUtil.post("/member/resetMemberPwd", HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //修改密码
    public static void updateMemberPwd(String mobile, String oldPwd, String newPwd, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("mobile", mobile);
        objectMap.put("oldPwd", DES.EncodeCBC(oldPwd));
        // Old and new passwords are encoded by separate EncodeCBC calls and stored under different
        // keys.
        objectMap.put("newPwd", DES.EncodeCBC(newPwd));
        HttpUtil.post("/member/updateMemberPwd", HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //注册
    public static void register(String mobile, String pwd, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("mobile", mobile);
        objectMap.put("pwd", DES.EncodeCBC(pwd));
        // register reports STATUS_REGISTER_SUCCESS, while shareRegister below reports the shared
        // STATUS_SUCCESS.
        HttpUtil.post("/member/register", HandlerMsgParam.STATUS_REGISTER_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //分享注册
    public static void shareRegister(String mobile, String shareCardCode, String pwd, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("mobile", mobile);
        // shareCardCode is sent as given; only pwd is encoded.
        objectMap.put("shareCardCode", shareCardCode);

        objectMap.put("pwd", DES.EncodeCBC(pwd));

        HttpUtil.post("/member/shareRegister", HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //查询用户信息
    public static void memberInfo(String mobile, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("mobile", mobile);
        HttpUtil.post("/member/memberInfo", HandlerMsgParam.STATUS_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, new TypeToken<MemberInfoDto>() {
        }.getType());
    }

    //发送短信
    public static void sendSms(String mobile, String type, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("mobile", mobile);
        objectMap.put("type", type);
        // sendSms and checkSms each have their own success code, so a single Handler can drive
        // both sending and checking a code.
        HttpUtil.post("/member/sendSms", HandlerMsgParam.STATUS_SENDSMS_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //校验短信验证码
    public static void checkSms(String mobile, String type, String checkCode, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("mobile", mobile);
        objectMap.put("type", type);
        objectMap.put("checkCode", checkCode);
        HttpUtil.post("/member/checkSms", HandlerMsgParam.STATUS_CHECKSMS_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //获取公共设置值
    public static void commonSetValue(String typeCode, String commonCode, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("typeCode", typeCode);
        objectMap.put("commonCode", commonCode);
        // Both overloads hit the same path; this one always reports STATUS_COMM_SUCCESS.
        HttpUtil.post("/data/commonSetValue", HandlerMsgParam.STATUS_COMM_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //获取公共设置值，使用指定的成功码
    public static void commonSetValue(String typeCode, String commonCode, Handler handler, int successCode) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("typeCode", typeCode);
        objectMap.put("commonCode", commonCode);
        // Lets a screen request several settings at once and tell the replies apart by giving each
        // call a distinct successCode.
        HttpUtil.post("/data/commonSetValue", successCode, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //签到天数
    public static void signDays(String cardCode, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardCode", cardCode);
        // The day count comes back as a String under STATUS_SIGNDAY_SUCCESS.
        HttpUtil.post("/member/signDays", HandlerMsgParam.STATUS_SIGNDAY_SUCCESS, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //判断是否使用免费一天
    public static void hasOpenOneDayVip(String cardCode, Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("cardCode", cardCode);
        // The success code is the literal 230 rather than a HandlerMsgParam constant, and
        // thirdPayment below uses the same 230, so msg.what alone cannot tell the two replies
        // apart.
        HttpUtil.post("/member/hasOpenOneDayVip", 230, HandlerMsgParam.STATUS_FAIL, handler, objectMap, String.class);
    }

    //第三方支付
    public static void thirdPayment(String orderNo, BigDecimal cost,  Handler handler) {
        TreeMap<String, Object> objectMap = new TreeMap<>();
        objectMap.put("orderNo", orderNo);
        // cost goes in as a BigDecimal object, keeping its exact decimal value until HttpUtil.post
        // turns it into a form value.
        objectMap.put("cost", cost);
        // Success arrives under the same literal 230 as hasOpenOneDayVip, but msg.obj holds a
        // JzhqOrderDto instead of a String.
        HttpUtil.post("/member/thirdPayment", 230, HandlerMsgParam.STATUS_FAIL, handler, objectMap, new TypeToken<JzhqOrderDto>(){}.getType());
    }
}
