/*
 * Lets the user share a web page to WeChat chat or Moments through ShareSDK. initData asks
 * UserInfoService for the "share"/"shareContent" value, and a successful reply in setMsg fills
 * shareTitle and shareContent. Both share methods read those fields when a share icon is tapped.
 * The activity registers itself as the platform listener, but its completion, error and cancel
 * callbacks are empty, so the share outcome leaves no trace on screen.
 */
package com.telrador.lotterynews.activity.my;

import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.UserInfoService;

import java.util.HashMap;

public class ShareActivity extends BaseActivity implements PlatformActionListener {

    /**
     * Both stay null until the server reply arrives, so a tap before then shares with a null title
     * and text.
     */
    String shareContent;
    String shareTitle;

    private int shareType;
    @Override
    protected void init() {

    }

    @Override
    protected void setAdapter() {

    }

    @OnClick({R.id.imgwx, R.id.imgwxpyq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgwx:
                shareWechat();
                break;
            case R.id.imgwxpyq:
                shareWechatMoments();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        UserInfoService.commonSetValue("share","shareContent",messageHandler);
    }


    private void shareWechatMoments() {
        shareType = 1;
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareTitle);
        sp.setText(shareContent);
        sp.setUrl("www.baidu.com");
        // Only the Moments share attaches an image, the launcher icon decoded into a Bitmap; the
        // chat share below passes an empty image URL instead.
        sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(this);
        wechatMoments.share(sp);

    }

    private void shareWechat() {
        shareType = 0;
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareTitle);
        sp.setText(shareContent);
        sp.setImageUrl("");
        sp.setUrl("www.baidu.com");

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this);
        wechat.share(sp);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_share;
    }

    @Override
    public void setMsg(Message msg) {
        switch (msg.what){
            case HandlerMsgParam.STATUS_COMM_SUCCESS:
              // The pipe is escaped because split takes a regular expression. A reply "Draw
              // today|Check the results" gives title "Draw today" and content "Check the results";
              // anything after a second pipe is ignored.
              String []values =  msg.obj.toString().split("\\|");
              shareTitle = values[0];
              shareContent = values[1];
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
