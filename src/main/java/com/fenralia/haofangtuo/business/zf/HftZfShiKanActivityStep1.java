/*
 * Lets the surveyor pick one of four outcomes for a rental survey and either move on or submit at
 * once. The chosen outcome lives in `result`: onActionClick sets it, refreshView redraws from it,
 * and onSubmitClick branches on it. Outcome 1 routes to the second step with the incoming survey
 * info. Outcomes 2 to 4 require a written explanation and post the outcome straight to the server.
 * refreshView must run after every change to `result` so that the highlight, the explanation panel
 * and the button label stay in step.
 */
package com.fenralia.haofangtuo.business.zf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.secondary.ShikanInfoFromOther;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 租房实勘第一步：判定房源情况（真实 / 虚假 / 无此房 / 其他原因）并填写说明；房源真实进入第二步填写实勘详情，否则直接提交结论。
 */
public class HftZfShiKanActivityStep1 extends BaseHftActivity {
    TextView backTv, titlePageLabelTv, rightTv, action4Tv, tipTv, action2Tv, action1Tv, action3Tv, backView;
    Button submitBtn;
    EditText recordEt;
    RelativeLayout otherContextLly;

    ShikanInfoFromOther shikanInfoFromOther;
    /**
     * 0 means nothing is chosen yet; 1 to 4 match action1Tv to action4Tv in that order.
     */
    private int result;

    void initViews() {
        titlePageLabelTv.setText("租房实勘");
        rightTv.setVisibility(View.GONE);
        otherContextLly.setVisibility(View.GONE);
        refreshView();
    }

    void onActionClick(View view) {
        // Any view other than action1Tv to action3Tv falls through to 4, so a click from an
        // unexpected view counts as the fourth outcome.
        result = view == action1Tv ? 1 : view == action2Tv ? 2 : view == action3Tv ? 3 : 4;
        refreshView();
    }

    public void refreshView() {
        TextView[] actions = {action1Tv, action2Tv, action3Tv, action4Tv};
        // Only the entry whose position plus one equals result is highlighted: for example, result
        // 3 selects action3Tv alone, and result 0 leaves all four unselected.
        for (int i = 0; i < actions.length; i++) actions[i].setSelected(result == i + 1);
        // The explanation panel stays hidden for 0 and 1, because only outcomes 2 to 4 need a
        // written reason.
        otherContextLly.setVisibility(result > 1 ? View.VISIBLE : View.GONE);
        submitBtn.setText(result == 1 ? "下一步" : "提交");
    }

    void onSubmitClick() {
        ShikanInfoFromOther info = shikanInfoFromOther;
        if (result == 0) {
            showAlert("请选择实勘结果");
        } else if (result == 1) {
            PaRouter.buildRouter("rentShikanStepTwo", this).putParcelable("shikanInfoFromOther", info).start();
            // This screen closes after starting step two, so going back from step two does not
            // return here.
            finish();
        } else if (TextUtils.isEmpty(recordEt.getText().toString().trim())) {
            showAlert("请填写说明");
        } else {
            showProgress();
            // When no survey info was passed in, an empty survey id is sent; the note is trimmed
            // here again, matching the emptiness check above.
            app.getHaofangtuoApi().submitZfShiKanResult(info == null ? "" : info.getSurveyId(), result, recordEt.getText().toString().trim(), new HttpCallback<BaseModel>() {
                @Override
                public void onSuccess(int code, String msg, BaseModel data, HttpResult raw) {
                    // Only code 0 closes the screen; any other code leaves the form open and shows
                    // the server's message.
                    if (code == 0) finish();
                    else showAlert(msg);
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

                @Override
                public void onFinal() { dismissProgress(); }
            });
        }
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showConfirmDialog(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showDialog(title, message, confirm, cancel, listenerYes, listenerNo); }
    public void showProgress() { showDefaultLoading(); }
    public void dismissProgress() { dismissLoading(); }
}
