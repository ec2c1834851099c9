/*
 * Shows a dialog with a price, the current user's coin balance, a submit button, a recharge link
 * and a close icon, and it cannot be closed by touching outside it. The caller sets the title, pay
 * type, button text and listener before the dialog is first shown, because onCreate copies them
 * into the views only once, through initData. Setters called after that store the value but do not
 * change views already filled. Submit only forwards to the caller's listener and does not dismiss
 * the dialog.
 */
package com.telrador.lotterynews.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.my.RechargeActivity;

/**
 * 购买文章提示 或充值
 */
public class OpenVipDialog extends Dialog {
	TextView title, tvRecharge,tvPayType,tvBalance,tvPrice;
	Button btnSubmit;
	ImageView img_close;
	private onYesOnclickListener yesOnclickListener;
	private Integer price;
	private String titleStr,paytype;
	private String yesStr;
	private Context context;
	/**
	 * A null str keeps the layout's own button text. The listener is stored as given, and if it is
	 * null, submit does nothing.
	 */
	public void setYesOnclickListener(String str,onYesOnclickListener onYesOnclickListener) {
		if(null!=str)
		{
			yesStr = str;
		}
		this.yesOnclickListener = onYesOnclickListener;
	}
    /**
     * initData concatenates price as is, so a null price shows as "null" followed by the coin
     * suffix.
     */
    public OpenVipDialog(Context context,Integer price) {
        super(context, R.style.MyDialog);
		this.price = price;
		this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.openvipdialog_layout);

		// With outside touches ignored, the way out is the close icon or the back key.
		setCanceledOnTouchOutside(false);
        // The views must be found first, because initData writes to them and initEvent attaches
        // listeners to them.
        initView();
        initData();
        initEvent();
    }
    /**
     * 初始化控件
     */
    private void initView() {
      	title =(TextView) findViewById(R.id.title);
		tvRecharge =(TextView) findViewById(R.id.tvRecharge);
		tvPayType =(TextView) findViewById(R.id.tvPayType);
		tvPrice =(TextView) findViewById(R.id.tvPrice);
		tvBalance =(TextView) findViewById(R.id.tvBalance);
      	btnSubmit =(Button) findViewById(R.id.btnSubmit);

		img_close = (ImageView)findViewById(R.id.img_close);
    }
    
    private void initEvent(){
    	btnSubmit.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(null != yesOnclickListener ){
					yesOnclickListener.onYesClick();
				}
			}
		});
		tvRecharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Starts RechargeActivity from the constructor's context and leaves this dialog
				// open behind it.
				context.startActivity(new Intent(context, RechargeActivity.class));
			}
		});
		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
    }

    /**
     * 从外界Activity为Dialog设置标题
     * 
     * @param title
     */
    public void setTitle(String title) {
        titleStr = title;
    }
    private void initData() {
    	if(null != titleStr){
			title.setText(titleStr);
		}
    	if(null != yesStr){
			btnSubmit.setText(yesStr);
		}
		if(null != paytype){
			tvPayType.setText(paytype);
		}
		tvPrice.setText(price + "红豆");
		// The balance is read once, when onCreate runs, so a recharge made after that is not shown
		// in this dialog.
		tvBalance.setText(UserUtil.getUser().getVirtualCoin() + "红豆");
	}

	/**
     * 确定键接口
     */
    public interface onYesOnclickListener {
        public void onYesClick();
    }
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
}
