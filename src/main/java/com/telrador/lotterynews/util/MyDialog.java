/*
 * Builds its views lazily: until onCreate runs on the first show, the setters only store values.
 * refresh then copies whatever was stored into the views, and from then on each setter pushes its
 * value at once. The buttons only call the registered listeners, so closing the dialog is up to
 * those listeners.
 */
package com.telrador.lotterynews.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telrador.lotterynews.R;

/**
 * Two-button confirm dialog (layout dialog_my): title, a message that may carry clickable spans,
 * and yes/no buttons whose labels and listeners come from the setters. Setters may be called
 * before or after show().
 */
public class MyDialog extends Dialog {
    private TextView titleTv, messageTv;
    private Button yes, no;
    private String titleStr, yesStr, noStr;
    private CharSequence messageStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public MyDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my);
        // Tapping outside does not close it; the back key still cancels, since cancelable is left
        // at its default.
        setCanceledOnTouchOutside(false);
        titleTv = (TextView) findViewById(R.id.dialog_title);
        messageTv = (TextView) findViewById(R.id.dialog_message);
        yes = (Button) findViewById(R.id.dialog_yes);
        no = (Button) findViewById(R.id.dialog_no);
        // Clickable spans in the message only react with a LinkMovementMethod.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        // The listener field is read at click time, so a listener set after show still takes
        // effect; with none set, the click does nothing.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        refresh();
    }

    private void refresh() {
        if (titleTv == null) {
            return; // not created yet; onCreate applies the values
        }
        titleTv.setText(titleStr);
        // A null title hides the title view with GONE, so it takes no space.
        titleTv.setVisibility(titleStr == null ? View.GONE : View.VISIBLE);
        messageTv.setText(messageStr);
        // A null label keeps the button text from the layout or from an earlier setter.
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    /**
     * This is an overload, not an override. A String argument lands here, while a CharSequence or
     * a resource id goes to Dialog.setTitle, which sets the window title instead.
     */
    public void setTitle(String title) {
        titleStr = title;
        refresh();
    }

    public void setMessage(CharSequence message) {
        messageStr = message;
        refresh();
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        // A null label keeps the current label but still replaces the listener, so passing a null
        // listener clears it.
        if (str != null) {
            yesStr = str;
        }
        yesOnclickListener = onYesOnclickListener;
        refresh();
    }

    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        noOnclickListener = onNoOnclickListener;
        refresh();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
