/*
 * Shows a two-button notice dialog with a title and content, and reports which button was pressed
 * to one OnCustomDialogListener as a boolean. The constructors store the texts and the listener,
 * and onCreate builds the views on the first show. Button colors and backgrounds set beforehand
 * are applied in show(), once the views exist. The cancel button and its divider appear only when
 * isShowCancelBtn is true.
 */
package com.pingan.jar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.prirora.livesdk.R;

public class WarningDialog extends Dialog{


    private TextView tv_title;
    private TextView tv_content;

    private Button confirmBtn;
    private Button cancelBtn;
    private View line;

    private String title;
    private String content;
    private String confirmStr;
    private String cancelStr;
    private boolean isShowCancelBtn;

    /**
     * Zero means unset for these four fields, so show() keeps the layout's own color or
     * background; an actual color value of 0 can never be applied.
     */
    private int leftFontColor = 0;
    private int rightFontColor = 0;
    private int rightBackgroundRes = 0;
    private int leftBackgroundRes = 0;

    private OnCustomDialogListener customDialogListener;

    public WarningDialog(Context context, String title, String content,
                         String confirmStr,String cancelStr,boolean isShowCancelBtn,
                         OnCustomDialogListener customDialogListener, int theme) {
        super(context, theme);
        this.title = title;
        this.content = content;
        this.confirmStr = confirmStr;
        this.cancelStr = cancelStr;
        this.isShowCancelBtn = isShowCancelBtn;
        this.customDialogListener = customDialogListener;
    }

    /**
     * Without a title argument, title stays null and the layout's own title text is kept, because
     * initView only sets a non-empty title.
     */
    public WarningDialog(Context context, String content,
                         String confirmStr,String cancelStr,boolean isShowCancelBtn,
                         OnCustomDialogListener customDialogListener, int theme) {
        super(context, theme);
        this.content = content;
        this.confirmStr = confirmStr;
        this.cancelStr = cancelStr;
        this.isShowCancelBtn = isShowCancelBtn;
        this.customDialogListener = customDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, since Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notice);
        initView();
        attachListener();
    }

    private void initView() {
        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        cancelBtn = (Button) findViewById(R.id.btn_cancel);
        line = findViewById(R.id.line);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_title.setVisibility(View.VISIBLE);

        if(isShowCancelBtn) {
            cancelBtn.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }else{
            cancelBtn.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        tv_content.setText(content);
        confirmBtn.setText(confirmStr);
        cancelBtn.setText(cancelStr);
    }
    public void setLeftColor(int color){
        this.leftFontColor = color;
    }

    public void setRightColor(int color){
        this.rightFontColor = color;
    }

    /**
     * Despite the parameter name, show() passes this value to setBackgroundResource, so it must be
     * a drawable resource id; setLeftBg works the same way for the cancel button.
     */
    public void setRightBg(int color){
        this.rightBackgroundRes = color;
    }

    public void setLeftBg(int color){
        this.leftBackgroundRes = color;
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so the buttons only exist after it
        // returns; the styling below is reapplied on every show.
        super.show();

        // Left means the cancel button and right means the confirm button.
        if(leftFontColor!=0){
            cancelBtn.setTextColor(leftFontColor);
        }
        if(rightFontColor!=0){
            confirmBtn.setTextColor(rightFontColor);
        }
        if(rightBackgroundRes!=0){
            confirmBtn.setBackgroundResource(rightBackgroundRes);
        }
        if(leftBackgroundRes != 0){
            cancelBtn.setBackgroundResource(leftBackgroundRes);
        }

    }

    private void attachListener() {
        confirmBtn.setOnClickListener(confirmListener);
        cancelBtn.setOnClickListener(cancelListener);
    }
    /**
     * Both listeners are created at field initialization and call customDialogListener without a
     * null check, so a listener must be supplied. Confirm reports true and cancel reports false,
     * each before the dialog is dismissed.
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, WarningDialog.class);
            customDialogListener.back(true);
            dismiss();
        }
    };
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, WarningDialog.class);
            customDialogListener.back(false);
            dismiss();
        }
    };

    /**
     * back is only called from the two buttons. Closing the dialog any other way, such as with the
     * back key (cancelability is left at its default), does not call it.
     */
    public interface OnCustomDialogListener {
        public void back(boolean status);
    }


}
