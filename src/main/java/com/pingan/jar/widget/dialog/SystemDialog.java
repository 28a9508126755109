/*
 * Shows a modal confirm dialog with a message, an OK button and an optional cancel button, using
 * one of two layouts chosen by SystemDialogType. The constructors only store the text, the
 * listeners and the type. onCreate runs on the first show: it picks the layout and fills the
 * title, then initView finds the views and fills the texts, then attachListener wires the clicks.
 * That order matters because attachListener uses buttons that initView has just found. Every
 * button click logs to CrashTrail, runs the caller's listener if one was given, then dismisses.
 */
package com.pingan.jar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.prirora.livesdk.R;

public class SystemDialog extends Dialog{

    private static final String TAG = SystemDialog.class.getSimpleName();

    private Context mContext;
    private String mTitle;
    private TextView mTitleTextView;
    private TextView mMsgTextView;
    private View mView;
    private Button mOkButton;
    private Button mCancelButton;
    private View mSpace;

    private String mContent;

    private String mOk;

    private String mCancel;

    private View.OnClickListener mOkListener;

    private View.OnClickListener mCancelListener;

    /**
     * Chooses the layout in onCreate; a null value is treated as COMMON.
     */
    private SystemDialogType mType;

    public enum SystemDialogType {
        /**
         * ADJUSTKEYBOARD has no case of its own in onCreate, so it gets the COMMON layout through
         * the default branch.
         */
        COMMON, UPGRADE, ADJUSTKEYBOARD
    }

    /**
     * This constructor leaves mType null, so onCreate falls back to the COMMON layout unless the
     * seven-argument constructor was used.
     */
    public SystemDialog(Context context) {
        this(context, R.style.dialog_remind_exchange);
    }

    public SystemDialog(Context context, SystemDialogType type, String msgString, String okString,
                        String cancelString, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        this(context, R.style.dialog_remind_exchange);
        mContext = context;
        mType = type;
        mContent = msgString;
        mOk = okString;
        mCancel = cancelString;
        mOkListener = okListener;
        mCancelListener = cancelListener;
    }

    public SystemDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The back key and outside touches cannot close the dialog, so it only closes through its
        // two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        switch (mType == null ? SystemDialogType.COMMON : mType) {
            case COMMON: {
                setContentView(R.layout.widget_alert_dialog);
                initTitle(mTitle);
                break;
            }
            case UPGRADE: {
                setContentView(R.layout.widget_upgrade_dialog);
                // UPGRADE ignores any title given to setTitle and always shows the new-version
                // string resource.
                initTitle(mContext.getString(R.string.discovery_newversion));
                break;
            }

            default:
                setContentView(R.layout.widget_alert_dialog);
                initTitle(mTitle);
                break;
        }
        initView();
        attachListener();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only stores the title; the view is filled in onCreate, so this must be called before the
        // first show to take effect, and a null title throws here.
        mTitle = title.toString();
    }

    private void initTitle(String title) {
        mTitleTextView = (TextView) this.findViewById(R.id.title_textview);

        if (TextUtils.isEmpty(title)) {
            mTitleTextView.setVisibility(View.GONE);
        } else {
            mTitleTextView.setText(title);
        }
    }

    private void initView() {
        mOkButton = (Button) findViewById(R.id.ok_button);
        mCancelButton = (Button) findViewById(R.id.cancel_button);
        mMsgTextView = (TextView) findViewById(R.id.msg_textview);
        mMsgTextView.setText(mContent);
        mSpace = findViewById(R.id.space);
        mOkButton.setText(mOk);
        // With no cancel text, the cancel button and the space beside it are both hidden, leaving
        // a single OK button. Dialogs built with the one- or two-argument constructors never set
        // mCancel, so they always get this.
        if (!TextUtils.isEmpty(mCancel)) {
            mCancelButton.setText(mCancel);
        } else {
            mCancelButton.setVisibility(View.GONE);
            mSpace.setVisibility(View.GONE);
        }
    }

    private void attachListener() {
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SystemDialog.class);
                // The caller's listener runs before dismiss, while the dialog is still showing;
                // with a null listener the click just closes the dialog.
                if (mOkListener != null) {
                    mOkListener.onClick(view);
                }
                dismiss();
            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SystemDialog.class);
                if (mCancelListener != null) {
                    mCancelListener.onClick(view);
                }
                dismiss();
            }
        });
    }

}
