/*
 * Collects a payment password from one text field and hands it to a caller-supplied ResultCallback
 * when the next-step button is tapped. An empty field only shows a long toast. Otherwise the host
 * activity's loading indicator is shown, the callback runs, and the indicator is dismissed as soon
 * as the callback returns.
 */
package com.fenralia.haofangtuo.business.uc.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.pub.util.ResultCallback;

public class WDSecFragment extends BaseHftFragment {

    /**
     * Null until setCallback is called, so it must be set before the button is tapped, since
     * submitCode calls it without a check.
     */
    ResultCallback callback;
    private EditText codeEdit;
    private Button nextButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wd_step2, container, false);
        codeEdit = (EditText) root.findViewById(R.id.edit_code);
        nextButton = (Button) root.findViewById(R.id.next_step);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, WDSecFragment.class);
                validateAndSubmit();
            }
        });

        return root;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    private void validateAndSubmit() {
        String code = codeEdit.getText().toString();
        //支付密码不能为空
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getActivity(), "支付密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        // The loading indicator covers only the synchronous callback, because submitCode dismisses
        // it as soon as onResult returns.
        activity.showDefaultLoading();
        //提交数据
        submitCode(codeEdit.getText().toString());
    }

    /**
     * 提交支付密码
     */
    private void submitCode(String pwd) {
        callback.onResult(pwd);
        dismissLoading();
    }

    /**
     * 关闭loading对话框
     */
    private void dismissLoading() {
        activity.dismissLoading();
    }

}
