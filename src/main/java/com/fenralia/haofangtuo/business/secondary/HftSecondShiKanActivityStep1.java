/*
 * Runs the first step of a second-hand house survey. initViews fills buttonsContainer with four
 * result options, select tracks the choice and adjusts the form, and onSubmitClick either forwards
 * a true result to step two or posts any other result with its note to the server. The chosen
 * result is held in one field: 0 means none yet, and 1 to 4 match RESULTS in order.
 */
package com.fenralia.haofangtuo.business.secondary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.secondary.SecondaryShikanPubDataBean;
import com.fenralia.haofangtuo.api.secondary.ShikanInfoFromOther;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 二手房实勘第一步：判定房源（真实 / 虚假 / 无此房 / 其他原因，按钮在 buttonsContainer 中）并填写说明；真实则进入第二步，否则直接提交结论。
 */
public class HftSecondShiKanActivityStep1 extends BaseHftActivity {
    TextView rightTv, titleBackTv, titlePageLabelTv, tipTv;
    EditText recordEt;
    LinearLayout buttonsContainer;
    Button submitBtn;
    RelativeLayout otherContextLly;
    ShikanInfoFromOther shikanInfo;

    private static final String[] RESULTS = {"房源真实", "房源虚假", "无此房源", "其他原因"};
    private int result;

    void initViews() {
        titlePageLabelTv.setText("二手房实勘");
        rightTv.setVisibility(View.GONE);
        for (int i = 0; i < RESULTS.length; i++) {
            // Options carry values 1 to 4, one more than their RESULTS index, so 0 stays free for
            // no choice.
            final int value = i + 1;
            TextView option = new TextView(this);
            option.setText(RESULTS[i]);
            option.setPadding(24, 24, 24, 24);
            option.setOnClickListener(v -> select(value));
            buttonsContainer.addView(option);
        }
        // select(0) starts with nothing highlighted, which onSubmitClick rejects until the user
        // picks.
        select(0);
    }

    private void select(int value) {
        result = value;
        // Child i is highlighted when i + 1 equals the value, so value 0 clears every option.
        for (int i = 0; i < buttonsContainer.getChildCount(); i++) buttonsContainer.getChildAt(i).setSelected(i + 1 == value);
        // Results 2 to 4 show the note area; the true result hides it because its details are
        // gathered in step two.
        otherContextLly.setVisibility(value > 1 ? View.VISIBLE : View.GONE);
        submitBtn.setText(value == 1 ? "下一步" : "提交");
    }

    void onSubmitClick() {
        if (result == 0) {
            showAlert("请选择实勘结果");
        } else if (result == 1) {
            SecondaryShikanPubDataBean data = new SecondaryShikanPubDataBean();
            data.setSurvey_result(1);
            // Only survey_result 1 and shikanInfo are handed to step two, and this screen finishes
            // so going back skips it.
            PaRouter.buildRouter("secondaryShikanStepTwo", this).putParcelable("shikanInfoFromOther", shikanInfo).putParcelable("secondaryShikanPubDataBean", data).start();
            finish();
        } else if (TextUtils.isEmpty(recordEt.getText().toString().trim())) {
            showAlert("请填写说明");
        } else {
            showDefaultLoading();
            // A null shikanInfo sends an empty survey id; the trimmed note goes with the result
            // code.
            app.getHaofangtuoApi().submitSecondaryShiKanResult(shikanInfo == null ? "" : shikanInfo.getSurveyId(), result, recordEt.getText().toString().trim(), new HttpCallback<BaseModel>() {
                @Override
                public void onSuccess(int code, String msg, BaseModel data, HttpResult raw) {
                    if (code == 0) finish();
                    else showAlert(msg);
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

                // onFinal removes the loading indicator after either outcome.
                @Override
                public void onFinal() { dismissLoading(); }
            });
        }
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
}
