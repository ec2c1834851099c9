/*
 * Shows a bottom sheet of share targets and sends a title, text and URL through ShareSDK to WeChat
 * friends, WeChat Moments or Sina Weibo. showSharePop stores the content in fields, inflates and
 * shows the popup, and dims the host window. The click handler reads those fields when a target is
 * tapped, so showSharePop must run before any share. The class is also its own dismiss listener,
 * which restores full window alpha, and its own ShareSDK listener, which shows a toast on error or
 * cancel.
 */
package com.telrador.lotterynews.util;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.telrador.lotterynews.R;

import java.util.HashMap;

public class SharePopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener, PlatformActionListener {

    private PopupWindow mPopupWindow;
    private Activity mActivity;//真正创建PopupWindow的Activity

    private String mTitle;
    private String mText;
    private String mUrl;
    /**
     * Passed unchanged to ShareParams.setShareType for all three targets.
     */
    private int mShareType;
    private Handler MessageHandler;
    private int shareType;

    public SharePopupWindow(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Each call builds a fresh PopupWindow and overwrites mPopupWindow; the stored title, text,
     * url and type are used by the share paths.
     */
    public void showSharePop( String title, String text, String url, int shareType) {
        this.mTitle = title;
        this.mText = text;
        this.mUrl = url;
        this.mShareType = shareType;
        //获取xml布局文件
        View contentView = View.inflate(mActivity, R.layout.layout_share_popup, null);
        //自定义PopupWindow的创建
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //为PopupWindow设置View组件
        mPopupWindow.setContentView(contentView);

        /**
         * 找到PopupWindow中的tv控件，设置监听
         */
        TextView tvWechatFriend = contentView.findViewById(R.id.tvWechatFriend);
        tvWechatFriend.setOnClickListener(this);
        TextView tvMoments = contentView.findViewById(R.id.tvMoments);
        tvMoments.setOnClickListener(this);
        TextView tvMicroblog = contentView.findViewById(R.id.tvMicroblog);
        tvMicroblog.setOnClickListener(this);
        TextView tvCancel = contentView.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);

        // Only the three share items have their top icon resized, and the cancel item keeps its
        // layout size.
        TextView[] rb = {tvWechatFriend, tvMoments, tvMicroblog};

        for (TextView radioButton : rb) {
            //由Drawable数组(按左上右下的顺序)取得该控件的在各位置上的Drawable对象

            Drawable[] drawables = radioButton.getCompoundDrawables();
            // Scales the top icon to four fifths of its minimum size using integer division, so
            // 60x60 becomes 48x48 and 61x61 becomes 48x48. Each item must have a top drawable in
            // the layout, or this line throws.
            Rect r = new Rect(0, 0, drawables[1].getMinimumWidth() * 4 / 5, drawables[1].getMinimumHeight() * 4 / 5);//r为这个定制尺寸的描述
            // setCompoundDrawables uses these bounds exactly as given, unlike the
            // WithIntrinsicBounds variant, so the reduced size stays.
            drawables[1].setBounds(r);//设定Drawable尺寸
            //给该RadioButton设定好在某位置上的Drawable对象
            radioButton.setCompoundDrawables(null, drawables[1], null, null);
        }

        View view = View.inflate(mActivity, R.layout.activity_user_info, null);
        //在mActivity的最底端显示等效于setGravity(Gravity.BOTTOM),
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Halves the alpha of the whole activity window while the popup is open, and onDismiss
        // sets it back to 1.
        setBackgroundAlpha(0.5f);//设置屏幕透明度
        // Every way the popup closes (cancel, a WeChat share or a system dismissal) passes through
        // onDismiss.
        mPopupWindow.setOnDismissListener(this);//popupWindow消失监听方法
    }

    //设置屏幕透明度
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the host window's attributes, and adds FLAG_DIM_BEHIND on every call, including
        // the restore to 1.0.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvWechatFriend:
                shareWechat();
                break;
            case R.id.tvMoments:
                shareWechatMoments();
                break;
            case R.id.tvMicroblog:
                shareWeibo();
                break;
            case R.id.tvCancel:
                // Cancel only dismisses, and onDismiss then restores the window alpha.
                mPopupWindow.dismiss();
                break;
        }
    }

    //微博分享
    private void shareWeibo() {
        // Shares the values passed to showSharePop, and leaves the popup open afterwards.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(mShareType);
        sp.setText(mText);
        sp.setTitle(mTitle);
        sp.setUrl(mUrl);
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        sinaWeibo.setPlatformActionListener(this); // 设置分享事件回调
        sinaWeibo.SSOSetting(false);  //设置false表示使用SSO授权方式
        // 执行图文分享
        sinaWeibo.share(sp);
    }

    //微信朋友圈分享
    private void shareWechatMoments() {
        shareType = 1;
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(mShareType);
        sp.setTitle(mTitle);
        sp.setText(mText);
        sp.setUrl(mUrl);
        // Attaches the app launcher icon as the share image, decoding it again on each share.
        sp.setImageData(BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher));
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        wechatMoments.share(sp);
        // Dismisses as soon as share returns, so onDismiss restores the window alpha.
        mPopupWindow.dismiss();

    }

    //微信好友分享
    private void shareWechat() {
        shareType = 0;
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(mShareType);
        sp.setTitle(mTitle);
        sp.setText(mText);
        sp.setImageData(BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher));
        sp.setUrl(mUrl);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        wechat.share(sp);
        mPopupWindow.dismiss();


    }


    @Override
    public void onDismiss() {
        // Restores full opacity whatever caused the dismissal.
        setBackgroundAlpha(1.0f);
    }


    /**
     * A successful share gives no feedback, and only error and cancel show a toast.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> map) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showStrToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        showStrToast("分享取消");
    }

    public void showStrToast(String s) {
        Toast.makeText(mActivity, s, Toast.LENGTH_SHORT).show();
    }
}
