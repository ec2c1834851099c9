/*
 * A dialog in the MyDialog style that shows a VIP button and a close image, forwarding taps on
 * them to caller-supplied yes and no callbacks. Tapping outside does not close it, and neither tap
 * dismisses it, so the callbacks must call dismiss themselves. Callbacks may be set before or
 * after show, since the click handlers read the fields only when tapped.
 */
package com.telrador.lotterynews.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.telrador.lotterynews.R;

//VIP一天Dialog
public class VipOneDayDialog extends Dialog {
    private Button yes;
    private ImageView imgClose;

    /**
     * Both stay null until the setters run; a tap with no callback set does nothing.
     */
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public VipOneDayDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs when the dialog is first shown, so findViewById in initView only finds
        // views after this layout is set.
        setContentView(R.layout.activity_buyonedayvip_dialog);
        setCanceledOnTouchOutside(false);
        initView();
        // Must follow initView, because it attaches listeners to the views that initView looks up.
        initEvent();
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });

    }

    private void initView() {
        yes = (Button) findViewById(R.id.btnVip);
        imgClose = (ImageView) findViewById(R.id.imgClose);
    }


    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }
}
