/*
 * Server address and endpoint paths for the calls sent through HttpUtil.post. That method joins
 * HEADURL and a path by plain concatenation, so every path starts with a slash and HEADURL must
 * not end with one. Paths under /member handle the user's account, payments and messages, while
 * paths under /data serve match and configuration data. Two names are easy to confuse. MYMATCH
 * points at myMatchPredict, while GETMYMATCH is the my-matches list. GETLIVEMATCHD, with its
 * trailing D, is the live-detail path, not GETLIVEMATCH.
 */
package com.telrador.service.http;

public class HttpUrl {

    /**
     * It is not final, so it can be reassigned at runtime; post reads it on each call, so a change
     * applies only to requests made afterwards.
     */
    public static String HEADURL = "https://api.example:19998";
    /**
     * As a static final constant, its value is inlined into the code that reads it, so changing it
     * means recompiling those classes.
     */
    public static final boolean isDebug = false;

    /**
     * Relative like every other path here, so it needs HEADURL in front before use.
     */
    public static final String UPLOADHEAD = "/app/head/url";

    // 发送验证码
    public static final String SENDSMS = "/member/sendSms";
    // 验证验证码
    public static final String CHECKSMS = "/member/checkSms";
    // 注册
    public static final String REGISTER = "/member/register";
    // 登录
    public static final String LOGIN = "/member/login";
    // 获取用户信息
    public static final String MEMBERINFO = "/member/memberInfo";
    // 获取公共参数
    public static final String GETAPPBASECONFIG = "/data/getAppBaseConfig";
    // 获取充值渠道
    public static final String RECHARGECHANNEL = "/member/rechargeType";
    // VIP说明
    public static final String VIPRULE = "/data/vipRule";
    // 充值活动
    public static final String RECHARGEACTIVITY = "/member/rechargeActivity";
    // 开通VIP
    public static final String OPENVIP = "/member/openVip";
    // 签到查询
    public static final String ISSIGNINTODAY = "/member/isSignInToday";
    // 签到
    public static final String SIGNIN = "/member/signIn";
    // 购买预测
    public static final String BUYPREDICT = "/member/buyPredict";
    // 修改昵称
    public static final String MODIFYNICKNAME = "/member/modifyNickname";
    // 修改头像
    public static final String MODIFYHEADURL = "/member/modifyHeadUrl";
    // 分享注册量
    public static final String SHAREREGISTER = "/member/shareRegister";
    // 获取未读消息数量
    public static final String GETUNREADNUMBER = "/member/getUnReadNumber";
    // 获取消息列表
    public static final String GETFEEDBACKLIST = "/member/getFeedbackList";
    // 重置消息读取状态
    public static final String RESETREADSTATUS = "/member/resetReadStatus";
    // 签到赠送
    public static final String SIGNDAYS = "/member/signDays";
    // 获取流水
    public static final String BLOTTER = "/member/blotter";
    // 充值
    public static final String RECHARGE = "/member/recharge";
    // 轮询充值状态
    public static final String QUERYRECHARGE = "/member/queryRecharge";
    // 修改密码
    public static final String UPDATEMEMBERPWD = "/member/updateMemberPwd";
    // 忘记密码
    public static final String RESETMEMBERPWD = "/member/resetMemberPwd";
    // 查询是否开通一天VIP
    public static final String ISOPENONEDAYVIP = "/member/hasOpenOneDayVip";
    // VIP记录
    public static final String VIPRECORD = "/member/vipRecord";
    // 创建预测解锁订单
    public static final String CREATEPREDICTUNLOCK = "/member/createPredictUnlock";
    // 首页分析
    public static final String GETTODAYINVENTORY = "/data/getTodayInventory";
    // 热门联赛
    public static final String GETHOTLEAGUES = "/data/getHotLeagues";
    // 今日在售
    public static final String LISTTODAYLIVEMATCH = "/data/listTodayLiveMatch";
    // 单个比赛信息 
    public static final String GETLIVEMATCH = "/data/getLiveMatch";
    // 获取比赛直播地址
    public static final String GETLIVEMATCHD = "/data/getMatchLiveDetail";
    // 比赛列表
    public static final String LISTLIVEMATCH = "/data/listLiveMatch";
    // 已结束比赛列表
    public static final String LISTENDLIVEMATCH = "/data/listEndLiveMatch";
    // 联赛相关比赛
    public static final String LISTLIVEMATCHBYLEAGUE = "/data/listLiveMatchByLeague";
    // 比赛数据
    public static final String GETMATCHDATA = "/data/getMatchData";
    // 比赛赔率
    public static final String GETMATCHODDS = "/data/getMatchOdds";
    // 专家预测
    public static final String OWNMATCHPREDICT = "/data/ownMatchPredict";
    // 用户预测
    public static final String MYMATCH = "/data/myMatchPredict";
    // 我的比赛
    public static final String GETMYMATCH = "/data/getMyMatch";
    // app意见反馈
    public static final String CREATEFEEDBACK = "/member/createFeedback";
    // 三方支付
    public static final String THIRDPAYMENT = "/member/thirdPayment";
    // 分享连接
    public static final String SHARE = "/data/commonSetValue";

}
