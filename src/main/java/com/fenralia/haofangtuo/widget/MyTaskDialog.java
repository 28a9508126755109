/*
 * A dialog that shows a title, optional body text, up to five name/value rows built from a credit
 * list, and one button whose click handler the caller supplies. onCreate inflates the layout and
 * looks up every view. So setAllText and setClickListener work only after the dialog has been
 * created, for example after show(); before that the view fields are still null. setAllText fills
 * row i from list element i and hides any row whose element is missing or incomplete.
 */
package com.fenralia.haofangtuo.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.task.CreditsBean;

import java.util.ArrayList;

public class MyTaskDialog extends Dialog {

    /**
     * Default theme, used by the one-argument constructor.
     */
    private static int mTheme = R.style.PADialog;
    private Context context;
    private TextView okBtn;
    private TextView titleTv;
    private TextView contentTv;
    private TextView authenticationTv;
    private TextView authenticationValueTv;
    private TextView integralTv;
    private TextView integralValueTv;

    private TextView integralTv2;
    private TextView integralValueTv2;

    private TextView integralTv3;
    private TextView integralValueTv3;

    private TextView integralTv4;
    private TextView integralValueTv4;
    private LinearLayout authenticationLl;
    private LinearLayout integralLl;
    private LinearLayout integralLl2;
    private LinearLayout integralLl3;
    private LinearLayout integralLl4;

    public MyTaskDialog(Context context) {
        super(context, mTheme);
        this.context = context;
    }

    public MyTaskDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view field below stays null until this runs, so nothing may touch them before
        // onCreate.
        setContentView(R.layout.my_task_alertdialog);
        okBtn = ((TextView) findViewById(R.id.positive_btn));
        titleTv = (TextView) findViewById(R.id.dialog_title);
        contentTv = (TextView) findViewById(R.id.dialog_content);

        authenticationLl = (LinearLayout) findViewById(R.id.authentication_ll);
        authenticationTv = (TextView) findViewById(R.id.authentication_grow_up);
        authenticationValueTv = (TextView) findViewById(R.id.authentication_grow_up_value);

        integralLl = (LinearLayout) findViewById(R.id.integral_ll);
        integralTv = (TextView) findViewById(R.id.integral);
        integralValueTv = (TextView) findViewById(R.id.integral_value);

        integralLl2 = (LinearLayout) findViewById(R.id.integral2_ll);
        integralTv2 = (TextView) findViewById(R.id.integral2);
        integralValueTv2 = (TextView) findViewById(R.id.integral2_value);

        integralLl3 = (LinearLayout) findViewById(R.id.integral3_ll);
        integralTv3 = (TextView) findViewById(R.id.integral3);
        integralValueTv3 = (TextView) findViewById(R.id.integral3_value);

        integralLl4 = (LinearLayout) findViewById(R.id.integral4_ll);
        integralTv4 = (TextView) findViewById(R.id.integral4);
        integralValueTv4 = (TextView) findViewById(R.id.integral4_value);
    }

    /**
     * An empty title or button text leaves the layout's default text in place, while empty content
     * hides the content view. Rows are only ever hidden here and never made visible again. If this
     * is called twice, a row hidden by the first call stays hidden even if the second call has
     * data for it.
     */
    public void setAllText(String title, String content, ArrayList<CreditsBean> credits, String okBtnString) {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        // A row is shown only when the list is long enough and both the name and the credit of
        // that element are non-empty. For example, with a list of three whose element 1 has an
        // empty credit, rows 0 and 2 show and rows 1, 3 and 4 are hidden. A null list hides all
        // five rows.
        if (credits != null && credits.size() >= 1 && !TextUtils.isEmpty(credits.get(0).getName()) && !TextUtils.isEmpty(credits.get(0).getCredit())) {
            authenticationTv.setText(credits.get(0).getName());
            authenticationValueTv.setText(credits.get(0).getCredit());
        } else {
            authenticationLl.setVisibility(View.GONE);
        }

        if (credits != null && credits.size() >= 2 && !TextUtils.isEmpty(credits.get(1).getName()) && !TextUtils.isEmpty(credits.get(1).getCredit())) {
            integralTv.setText(credits.get(1).getName());
            integralValueTv.setText(credits.get(1).getCredit());
        } else {
            integralLl.setVisibility(View.GONE);
        }

        if (credits != null && credits.size() >= 3 && !TextUtils.isEmpty(credits.get(2).getName()) && !TextUtils.isEmpty(credits.get(2).getCredit())) {
            integralTv2.setText(credits.get(2).getName());
            integralValueTv2.setText(credits.get(2).getCredit());
        } else {
            integralLl2.setVisibility(View.GONE);
        }

        if (credits != null && credits.size() >= 4 && !TextUtils.isEmpty(credits.get(3).getName()) && !TextUtils.isEmpty(credits.get(3).getCredit())) {
            integralTv3.setText(credits.get(3).getName());
            integralValueTv3.setText(credits.get(3).getCredit());
        } else {
            integralLl3.setVisibility(View.GONE);
        }

        // Fifth and last row; list elements past index 4 are never displayed.
        if (credits != null && credits.size() >= 5 && !TextUtils.isEmpty(credits.get(4).getName()) && !TextUtils.isEmpty(credits.get(4).getCredit())) {
            integralTv4.setText(credits.get(4).getName());
            integralValueTv4.setText(credits.get(4).getCredit());
        } else {
            integralLl4.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(okBtnString)) {
            okBtn.setText(okBtnString);
        }
    }

    //自定义按钮的点击事件
    public void setClickListener(View.OnClickListener clickListener) {
        // Replaces any earlier listener. Nothing in this class dismisses the dialog, so the
        // listener must call dismiss() if the button should close it.
        okBtn.setOnClickListener(clickListener);
    }
}
