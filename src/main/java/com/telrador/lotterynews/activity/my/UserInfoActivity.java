/*
 * Profile screen for the logged-in user. initData first shows the cached MemberInfoDto from
 * UserUtil and then requests fresh data; the STATUS_SUCCESS reply is cached back and redrawn
 * through the same setData. Tapping the avatar row opens an UpdateHeadUrlPop, and the camera,
 * gallery and crop results that come back through onActivityResult are handed to that popup, which
 * uploads the picture. The STATUS_MODIFYHEADURL_SUCCESS reply then loads the new head URL. Between
 * init and onDestroy the screen is an EventBus subscriber and finishes itself when a UserInfoEvent
 * is posted.
 */
package com.telrador.lotterynews.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.lotterynews.event.UserInfoEvent;
import com.telrador.lotterynews.util.GlideUtil;
import com.telrador.lotterynews.util.UpdateHeadUrlPop;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.service.dto.member.MemberInfoDto;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.UserInfoService;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvLeft)
    TextView mTvLeft;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.ivUserIcon)
    ImageView mIvUserIcon;
    @BindView(R.id.rlUserIcon)
    RelativeLayout mRlUserIcon;


    @BindView(R.id.tvMemberId)
    TextView mTvMemberId;
    @BindView(R.id.rlMemberId)
    RelativeLayout mRlMemberId;
    @BindView(R.id.tvMobile)
    TextView mTvMobile;
    @BindView(R.id.rlMobile)
    RelativeLayout mRlMobile;
    @BindView(R.id.tvNickName)
    TextView mTvNickName;
    @BindView(R.id.rlNickName)
    RelativeLayout mRlNickName;
    @BindView(R.id.rlUpdateLoginPwd)
    RelativeLayout mRlUpdateLoginPwd;
    @BindView(R.id.btnCanncelLogin)
    Button mBtnCanncelLogin;

    /**
     * Created anew on each tap of the avatar row. onActivityResult and the head-URL success reply
     * both read its fields, so they rely on the popup having been shown in this activity instance.
     */
    private UpdateHeadUrlPop mPopupWindow;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void init() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Registration here is paired with unregister in onDestroy. Without it, the UserInfoEvent
        // posted after a password change would not reach the finish(UserInfoEvent) subscriber.
        EventBus.getDefault().register(this);
        mTvTitle.setText("个人资料");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void setAdapter() {

    }

    @Override
    protected void initData() {
        // When nobody is logged in, the profile fields stay as the layout draws them and no
        // request is sent.
        if (UserUtil.isLogin()) {
            //数据赋值
            setData();
            //去后台查询数据
            getServiceData();
        }
    }

    private void getServiceData() {
        UserInfoService.memberInfo(UserUtil.getMobile(), messageHandler);
    }

    private void setData() {
        MemberInfoDto user = UserUtil.getUser();
        if (user != null) {
            //头像
            String headUrl = user.getHeadUrl();
            // A null head URL falls back to the bundled default_head drawable, while a present one
            // is loaded as a circle through GlideUtil. Further down, a null nickname is replaced
            // by the mobile number.
            if (headUrl != null)
                GlideUtil.getInstance().loadCircleImg(headUrl, mIvUserIcon);
            else
                mIvUserIcon.setImageResource(R.drawable.default_head);
            //用户ID
            mTvMemberId.setText(user.getCardCode());
            //手机号
            mTvMobile.setText(user.getMobile());
            //昵称
            mTvNickName.setText(user.getNickname() == null ? user.getMobile() : user.getNickname());

        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void setMsg(Message msg) {

        switch (msg.what) {
            case HandlerMsgParam.STATUS_SUCCESS://个人资料
                MemberInfoDto data = (MemberInfoDto) msg.obj;
                // The reply is cached in UserUtil before redrawing, because setData reads from
                // that cache rather than from msg.obj.
                UserUtil.setUser(data);
                setData();
                break;
            //头像修改成功
            case HandlerMsgParam.STATUS_MODIFYHEADURL_SUCCESS:
                showStrToast("头像修改成功");
                // The new picture comes from the popup's mHeadUrl rather than from the message, so
                // the popup that performed the upload must still be mPopupWindow.
                GlideUtil.getInstance().loadCircleImg(mPopupWindow.mHeadUrl, mIvUserIcon);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ivBack, R.id.rlUserIcon, R.id.rlNickName, R.id.rlUpdateLoginPwd, R.id.btnCanncelLogin})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlUserIcon:
                mPopupWindow = new UpdateHeadUrlPop(this, UserUtil.getUser().getCardCode(), messageHandler);
                mPopupWindow.showPopupwindow();
                break;
            case R.id.rlNickName:
                // A non-null nickname means it has already been set, so the change screen opens
                // only while the nickname is null. This matches the fallback to the mobile number
                // in setData.
                if (UserUtil.getUser().getNickname() != null) {
                    showStrToast("昵称只能修改一次");
                } else
                    startActivity(new Intent(this, ChangeNickNameActivity.class));
                break;
            case R.id.rlUpdateLoginPwd:
                startActivity(new Intent(this, UpdatePwdActivity.class));
                break;
            case R.id.btnCanncelLogin:
                UserUtil.cancleLogin();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes chain the avatar flow. 1 (camera photo) and 2 (gallery pick) both go
        // on to cropping, and 3 is the crop result, read from mPopupWindow.mCropUri and uploaded.
        // Results other than RESULT_OK are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 用户拍照后的返回
            mPopupWindow.cropPhoto(Uri.fromFile(mPopupWindow.mPhotoFile));
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // 用户从相册中选择图片之后的返回
            // 选择裁剪的图片
            mPopupWindow.cropPhoto(data.getData());
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // 裁剪完成后上传头像
            data.getExtras();
            Bitmap bitmap = null;
            try {
                // The cropped image is read from mPopupWindow.mCropUri through the content
                // resolver rather than from the returned Intent.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mPopupWindow.mCropUri);
            } catch (IOException e) {
                // If reading fails, the trace is printed and nothing is uploaded.
                e.printStackTrace();
                return;
            }

            mPopupWindow.upLodBitmap(bitmap);
        }
    }
    /**
     * Runs on the main thread for any posted UserInfoEvent and simply closes this screen;
     * UpdatePwdActivity posts one after a successful password change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(UserInfoEvent messageEvent){
        finish();
    }
}
