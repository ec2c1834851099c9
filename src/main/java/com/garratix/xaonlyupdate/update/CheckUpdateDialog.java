/*
 * Builds a modal update prompt. Its body is a remote image, a web page or the default text area,
 * and its buttons are either a single forced-update button or a yes/no pair with a close icon.
 * Setters store the title, message, links and listeners in fields, and onCreate reads them once
 * when the dialog is first shown, so everything except the message must be set before show().
 * Every confirm path (the yes button, the forced button and a tap on the image) calls the same yes
 * listener, while the close icon only dismisses.
 */
package com.garratix.xaonlyupdate.update;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garratix.xaonlyupdate.R;

public class CheckUpdateDialog extends Dialog {

    private TextView titleTv;
    private TextView messageTv;
    private String titleStr;
    private String messageStr;
    private String yesStr, noStr;
    private String webUrl;
    private String pictureUrl;
    /**
     * Fixed at construction; initView uses it to decide which button set is visible.
     */
    boolean isForce;
    /**
     * Exposed to the page's JavaScript as appObj when a web URL is loaded.
     */
    private Object webMethod;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private Button no, yes;
    private Button btnForce;
    private ImageView ivClose;
    private WebView mWebView;
    private ImageView mIvImg;
    private RelativeLayout mRlCheck;

    /**
     * A null label keeps the text the layout supplies. The listener is stored even when null, and
     * then the button does nothing.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener noOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener yesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = yesOnclickListener;
    }


    public CheckUpdateDialog(Context context,boolean isForce) {
        super(context, R.style.mywDialog);
        this.isForce = isForce;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lauout_checkupdate1);
        // Outside touches don't close it; the back key still can, since cancelable is left at the
        // Dialog default.
        setCanceledOnTouchOutside(false);
        // Views must be looked up first, because initData and initEvent dereference them.
        initView();
        initData();
        initEvent();
    }


    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });

        mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });

        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });

        //设置强制更新按钮点击事件，向外界提供监听
        btnForce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        //设置X点击事件
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only dismisses; the no listener isn't notified.
                dismiss();
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    private void initData() {
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }

        if (pictureUrl != null) {
            // Glide loads the image into mIvImg asynchronously.
            Glide.with(getContext()).load(pictureUrl).into(mIvImg);
        }

        if (webUrl != null) {
            WebStting.webStting(mWebView.getSettings(), mWebView);
            // The interface is added before loadUrl so that scripts on the page being loaded can
            // already reach it.
            mWebView.addJavascriptInterface(webMethod, "appObj");
            mWebView.loadUrl(webUrl);
        }

        if (messageStr != null) {
            messageTv.setText(messageStr);
        }

        if (yesStr != null) {
            yes.setText(yesStr);
            // The yes label is shared by the yes button and the forced button.
            btnForce.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }

    }


    private void initView() {
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);

        LinearLayout llCheck = (LinearLayout) findViewById(R.id.llCheck);
        btnForce = (Button) findViewById(R.id.btnCheckUpdateForce);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        if (isForce){
            btnForce.setVisibility(View.VISIBLE);
            llCheck.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
        }else {
            btnForce.setVisibility(View.GONE);
            llCheck.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
        }

        mIvImg = (ImageView) findViewById(R.id.iv_image);
        mWebView = (WebView) findViewById(R.id.web_view);
        mRlCheck = (RelativeLayout) findViewById(R.id.rlCheck);
        // 如果图片URL不为空，展示图片
        if (!TextUtils.isEmpty(pictureUrl)) {
            mIvImg.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            mRlCheck.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(webUrl)) {
            // 跳转到链接界面
            mIvImg.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mRlCheck.setVisibility(View.GONE);
        } else {
            mIvImg.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
            mRlCheck.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Overloads rather than overrides Dialog.setTitle; it only stores the string, so calls after
     * onCreate don't change the shown title.
     */
    public void setTitle(String title) {
        titleStr = title;

    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setMessage(String message) {
        // Unlike the other setters, this also updates the view once onCreate has created it.
        messageStr = message;
        if (messageTv != null) {
            messageTv.setText(messageStr);
        }
    }

    /**
     * 设置web界面交互
     */
    public void setWebMethod(Object webMethod) {
        this.webMethod = webMethod;
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

}
