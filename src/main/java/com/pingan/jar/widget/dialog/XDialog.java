/*
 * Builds a notice dialog fluently: chained setters store the title, content, button texts, colors
 * and click listeners, and build() applies them all to the layout at once. onCreate does nothing,
 * so build() must be called before show() or no content is set. Setters called after build() do
 * not reach the views. Each button click logs to CrashTrail, dismisses the dialog, then runs the
 * caller's listener if one was given.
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

public class XDialog extends Dialog {

    private TextView tv_title;
    private TextView tv_content;

    private Button okBtn;
    private Button cancelBtn;
    private View line;

    private View.OnClickListener okListener = null;
    private View.OnClickListener cancelListener = null;

    /**
     * Fields default to empty text, so build() hides an unset title, and an unset button text
     * hides the cancel button.
     */
    private String title = "";
    private String content = "";
    private String okStr = "";
    private String cancelStr = "";
    /**
     * A color of 0 means unset and leaves the layout's own text color.
     */
    private int okColor = 0;
    private int cancelColor = 0;

    public XDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public XDialog okStr(String okStr){
        this.okStr = okStr;
        return this;
    }

    public XDialog cancelStr(String cancelStr){
        this.cancelStr = cancelStr;
        return this;
    }

    public XDialog okColor(int okColor){
        this.okColor = okColor;
        return this;
    }

    public XDialog cancelColor(int cancelColor){
        this.cancelColor = cancelColor;
        return this;
    }

    public XDialog title(String title){
        this.title = title;
        return this;
    }

    public XDialog content(String content){
        this.content = content;
        return this;
    }

    public XDialog okListener(View.OnClickListener okListener){
        this.okListener = okListener;
        return this;
    }

    public XDialog cancelListener(View.OnClickListener cancelListener){
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Inflates the layout and applies the configured texts, colors and listeners.
     */
    public XDialog build(){
        // initView requests a window feature and sets the content, so build() should run only once
        // per dialog; a second call would request a feature after content was added, which Android
        // rejects.
        initView();
        tv_title.setText(title);
        tv_content.setText(content);
        okBtn.setText(okStr);
        cancelBtn.setText(cancelStr);

        if(TextUtils.isEmpty(title)){
          tv_title.setVisibility(View.GONE);
        }else{
            tv_title.setVisibility(View.VISIBLE);
        }
        // If either text is empty, the dialog collapses to a single button. For example, okStr
        // "OK" with no cancelStr hides the cancel button and its divider. An empty okStr does the
        // same and leaves a blank OK button.
        if(TextUtils.isEmpty(okStr) || TextUtils.isEmpty(cancelStr)){
            cancelBtn.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        if(okColor!=0){
            okBtn.setTextColor(okColor);
        }
        if(cancelColor!=0){
            cancelBtn.setTextColor(cancelColor);
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, XDialog.class);
                // This dismisses before calling the listener, so the listener runs while the
                // dialog is already closing.
                dismiss();
                if(okListener!=null){
                    okListener.onClick(v);
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, XDialog.class);
                dismiss();
                if(cancelListener!=null){
                    cancelListener.onClick(v);
                }
            }
        });

        return this;
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notice);
        okBtn = (Button) findViewById(R.id.btn_confirm);
        cancelBtn = (Button) findViewById(R.id.btn_cancel);
        line = findViewById(R.id.line);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }
}
