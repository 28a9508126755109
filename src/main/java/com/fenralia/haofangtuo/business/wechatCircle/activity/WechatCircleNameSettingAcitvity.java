/*
 * Lets the user rename a group chat. onCreate runs the base setup first, then initViews,
 * initFinishButton, initRightIcon and initNameInput; the later steps rely on the views and
 * chatGroup set up by initViews and on rightTv from the base class. Typing refreshes a character
 * counter and toggles the finish button, and tapping finish sends the name with wechatCircleId to
 * updateGroupName. A non-null result stores the new name in groupName, posts an
 * ACTION_WECHAT_NAME_UPDATE event carrying it over EventBus, and closes the screen.
 */
package com.fenralia.haofangtuo.business.wechatCircle.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.gotye.api.GotyeGroup;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.base.BaseResultBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/wechatCircleNameSetting", name = "群聊名称页面")
@Instrumented
public class WechatCircleNameSettingAcitvity extends BaseHftTitleActivity {
    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.wechat_circle_name_setting);
    }

    private TextView countText;
    private IconEditText nameEditText;
    @Autowired(name = "room")
    GotyeGroup chatGroup;
    @Autowired(name = "group_name")
    String groupName;
    @Autowired(name = "wechat_circle_id")
    long wechatCircleId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat_circle_name_setting_acitvity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        initFinishButton();
        initRightIcon();
        initNameInput();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    private void initViews() {
        countText = (TextView) findViewById(R.id.tv_name_num);
        nameEditText = (IconEditText) findViewById(R.id.et_wechat_name);
        // When the intent's extra is a serialized group it overwrites the router-injected
        // chatGroup, so the value read here wins over the injected one.
        if (getIntent() != null) {
            Object room = getIntent().getSerializableExtra("room");
            // A missing extra, or one of another type, leaves the injected value in place.
            if (room instanceof GotyeGroup) {
                chatGroup = (GotyeGroup) room;
            }
        }
    }

    private void initRightIcon() {
        nameEditText.getRightIcon().setText(R.string.ic_err_img);
    }

    private void initNameInput() {

        // The field is prefilled only when both a group and a non-empty name arrived; otherwise it
        // starts empty and the counter is not set until the first edit.
        if (chatGroup != null && !TextUtils.isEmpty(groupName)) {
            nameEditText.setText(groupName);
            countText.setText(String.format(getString(R.string.wechat_circle_name_setting_count), nameEditText.getText().length()));
        }
        // Caps the name at 20 characters, so pasting 25 characters keeps only the first 20.
        nameEditText.getEditext().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // The prefill above happens before the watcher is attached, so it cannot enable the
        // button; only a later edit can.
        rightTv.setEnabled(false);
        nameEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Shows the current length, e.g. a 7-character name passes 7 into the count
                // string.
                countText.setText(String.format(getString(R.string.wechat_circle_name_setting_count), nameEditText.getText().length()));

                // Only allow saving when the name differs from the current one
                if (nameEditText.getText().equals(groupName)) {
                    rightTv.setEnabled(false);
                } else {
                    rightTv.setEnabled(true);
                }
            }
        });
    }

    private void initFinishButton() {
        rightTv.setText(R.string.finish);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, WechatCircleNameSettingAcitvity.class);
                // Blankness is checked on the trimmed text, so "   " shows the alert, but the text
                // is sent untrimmed, so " ab " reaches the server with its spaces.
                if (!TextUtils.isEmpty(nameEditText.getText().trim())) {
                    // The target group comes from the injected wechatCircleId, not from chatGroup.
                    updateGroupName2(wechatCircleId);
                } else {
                    showAlert("请至少输入1个字符");
                }

            }
        });
    }

    private void updateGroupName2(long groupId) {
        // The loading indicator shown here is dismissed in onFinal.
        showDefaultLoading();
        app.getHaofangtuoApi().updateGroupName(groupId, nameEditText.getText(), new HttpCallback() {

            @Override
            public void onSuccess(int statusCode, String msg, Object userData, HttpResult bodyHeader) {
                handleUpdateResult(statusCode, msg, (BaseResultBean) userData, bodyHeader);
            }

            @Override
            public void onFailure(int errCode, String msg, PaHttpException e) {
            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissLoading();
            }

            public void handleUpdateResult(int statusCode, String msg, BaseResultBean baseResultBean, HttpResult bodyHeader) {
                // Success is judged only by a non-null result bean; statusCode and msg are not
                // checked here.
                if (baseResultBean != null) {
                    showAlert("修改成功");
                    // groupName is updated before the event is built, so the posted msg carries
                    // the new name.
                    groupName = nameEditText.getText();
                    EventActionBean eventActionBean = new EventActionBean("ACTION_WECHAT_NAME_UPDATE");
                    eventActionBean.msg = groupName;
                    EventBus.getDefault().post(eventActionBean);
                    finish();
                }
            }

        });
    }

}
