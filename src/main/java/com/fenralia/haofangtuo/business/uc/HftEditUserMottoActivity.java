/*
 * Edits the user's motto. A watcher shows the live character count out of 20, and the submit
 * button sends the non-empty text through the API's editRecommendMobile call. On success the
 * activity returns RESULT_OK and finishes. On failure it shows the server's message and stays
 * open.
 */
package com.fenralia.haofangtuo.business.uc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

@Instrumented
@Route(path = "/view/editUserMotto", name = "座右铭")
public class HftEditUserMottoActivity extends BaseHftTitleActivity
{
    private EditText mottoInput;
    private TextView countLabel;
    private Button submitButton;

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_user_motto_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        mottoInput = (EditText) findViewById(R.id.tips_et);
        countLabel = (TextView) findViewById(R.id.tips_count);
        submitButton = (Button) findViewById(R.id.hft_edit_user_motto_btn);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftEditUserMottoActivity.class);
                submitMotto();
            }

        });

        // This runs after findViewById, because the watcher writes to countLabel.
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void getListParamBuilder() {
        mottoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.toString().length();
                // The count is the string length, so 5 characters show as 5/20. This watcher only
                // displays the limit of 20.
                countLabel.setText(count + "/" + 20);
            }
        });
    }

    private void submitMotto() {
        String motto = mottoInput.getText().toString();
        // Empty text shows a prompt and sends nothing.
        if (onImageClick(motto)) {
            isNewVersion(motto);
        } else {
            showAlert("请输入座右铭");
        }
    }

    private void isNewVersion(String motto) {
        app.getHaofangtuoApi().editRecommendMobile(motto, new HttpCallback<HftUserInfo>() {
            @Override
            public void onSuccess(int statusCode, String msg, HftUserInfo data, HttpResult rawResult) {
                // Only RESULT_OK reaches the caller. The returned HftUserInfo is not used by this
                // callback.
                setResult(RESULT_OK);
                finishActivity();
            }

            @Override
            public void onFailure(int statusCode, String err, PaHttpException e) {
                // The typed motto stays in the field, so the user can resubmit after the error.
                showAlert(err);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hft_edit_user_motto;
    }

    /**
     * Only emptiness is checked, so text made only of spaces passes.
     */
    private boolean onImageClick(String motto) {
        return !TextUtils.isEmpty(motto);
    }
}
