/*
 * Edits the recommender's mobile number. A watcher enables the submit button only while the field
 * holds a non-empty string that PhoneUtils accepts. Submitting sends the number with
 * editRecommendMobile. On success the returned user info is saved through UserManager and posted
 * on the default EventBus, and then the activity returns RESULT_OK and finishes.
 */
package com.fenralia.haofangtuo.business.uc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PhoneUtils;

import org.greenrobot.eventbus.EventBus;

@Instrumented
@Route(path = "/view/editRecommend", name = "编辑推荐人手机")
public class HftEditRecommendMobileActivity extends BaseHftTitleActivity
{
    IconEditText mobileInput;
    Button submitButton;

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_recommend_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        mobileInput = (IconEditText) findViewById(R.id.hft_edit_recommend_mobile_edit_text_mobile);
        submitButton = (Button) findViewById(R.id.hft_edit_recommend_mobile_btn);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftEditRecommendMobileActivity.class);
                String mobile = mobileInput.getText().toString();
                // The number is sent as typed. Its validity is enforced only through the button's
                // enabled state, which the watcher sets.
                isNewVersion(mobile);
            }
        });

        // This must run after findViewById, because the watcher it installs uses both views.
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void getListParamBuilder() {
        mobileInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is re-evaluated on every edit, so deleting a digit from a valid number
                // disables the button again.
                submitButton.setEnabled(onImageClick(s.toString()));
            }
        });
    }

    private void isNewVersion(String mobile) {
        app.getHaofangtuoApi().editRecommendMobile(mobile, new HttpCallback<HftUserInfo>() {

            @Override
            public void onSuccess(int statusCode, String msg, HftUserInfo data, HttpResult rawResult) {
                // The info is saved before it is posted, so any subscriber that reads UserManager
                // when handling the event sees the updated user.
                UserManager.getInstance().saveUserInfo(app, data);
                EventBus.getDefault().post(data);
                setResult(RESULT_OK);
                finishActivity();
            }

            @Override
            public void onFailure(int statusCode, String err, PaHttpException e) {
                // The activity stays open on failure so the number can be corrected and sent
                // again.
                showAlert(err);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hft_edit_recommend_mobile;
    }

    /**
     * Returns true only for a non-empty string that PhoneUtils accepts as a mobile number. The
     * emptiness test runs first.
     */
    private boolean onImageClick(String mobile) {
        return !TextUtils.isEmpty(mobile) && PhoneUtils.isMobileNumber(mobile);
    }

    // HftEditRecommendMobileActivity_ binds the submit button to this
    void onSubmitClicked() { isNewVersion(mobileInput.getText().toString()); }
}
