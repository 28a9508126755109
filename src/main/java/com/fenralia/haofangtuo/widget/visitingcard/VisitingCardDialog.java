/*
 * Dialog that shows a name, a mobile number and two clickable blocks. onCreate inflates the
 * layout, finds the views and sizes the window. Only after that can setmResidentInfo fill the text
 * and setClickListener attach the handlers.
 */
package com.fenralia.haofangtuo.widget.visitingcard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.util.DensityUtil;

public class VisitingCardDialog extends Dialog{
    /**
     * Default style used by the one-argument constructor.
     */
    private static int mTheme = R.style.PADialog;
    private Context mContext;
    private TextView mResidentName, mResidentMobile;
    private RelativeLayout mIMBlock, mPhoneBlock;

    public VisitingCardDialog(Context context) {
        this(context, mTheme);
    }

    public VisitingCardDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_visiting_card_layout);
        mResidentName = (TextView) findViewById(R.id.tv_name);
        mResidentMobile = (TextView) findViewById(R.id.tv_mobile);
        mIMBlock = (RelativeLayout) findViewById(R.id.rl_im_block);
        mPhoneBlock = (RelativeLayout) findViewById(R.id.rl_phone_block);

        // screen width minus a 60dp margin
        int width = DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext,60.0F);
        // If getScreenWidth gives 1080 and dip2px gives 180, the centered window is 900 wide and
        // as tall as its content.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(params);
    }

    /**
     * The TextViews are found in onCreate, so calling this before the dialog is created hits null
     * fields.
     */
    public void setmResidentInfo(String name, String mobile){
        mResidentName.setText(name);
        mResidentMobile.setText(mobile);
    }

    /**
     * Needs the same onCreate precondition as setmResidentInfo.
     */
    public void setClickListener(View.OnClickListener imlistener, View.OnClickListener callListener){
        mIMBlock.setOnClickListener(imlistener);
        mPhoneBlock.setOnClickListener(callListener);
    }
}
