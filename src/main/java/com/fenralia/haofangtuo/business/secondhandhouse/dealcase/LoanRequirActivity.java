/*
 * Shows the loan requirement options passed in under the "loancheck" extra, lets the user toggle
 * each one, and returns the list to the caller. onCreate reads the list, finds the views and
 * builds an adapter whose rows flip each bean's chosen flag and then rebind the whole list, so the
 * beans themselves carry the selection. The free-text input is visible only while the "其他" row is
 * chosen. On confirm, submitSelection requires that text when "其他" is chosen, then sends the list
 * back with RESULT_OK, adding an "OtherStr" extra only when text was entered.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.widget.FullListView;
import com.fenralia.haofangtuo.widget.baselistadapter.ListCommonAdapter;
import com.fenralia.haofangtuo.widget.baselistadapter.ViewHolder;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean;

import java.util.ArrayList;

/**
 * 贷款要求
 */
@Route(path = "/view/loanRequir")
@Instrumented
public class LoanRequirActivity extends BaseHftTitleActivity implements View.OnClickListener {

    private FullListView listRequir;
    private PaBasicInputView otherInput;
    private Button confirmButton;

    private ListCommonAdapter adapter;
    /**
     * Replaced in onCreate by the list from the starting intent; the chosen flags on its beans are
     * what the result returns.
     */
    private ArrayList<LinkageDataBean> loanChecks = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return getString(R.string.loan_requirements);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Reads the same "loancheck" key that submitSelection writes the result under.
        loanChecks = getIntent().getParcelableArrayListExtra("loancheck");
        getListParamBuilder();
        bindRequirList();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * 初始化页面元素
     */
    private void getListParamBuilder() {
        getWindow().setBackgroundDrawable(null);
        listRequir = (FullListView) findViewById(R.id.list_requir);
        otherInput = (PaBasicInputView) findViewById(R.id.input_other);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        // The activity is the listener, so the confirm tap reaches onClick and then
        // submitSelection.
        confirmButton.setOnClickListener(LoanRequirActivity.this);
    }

    private void bindRequirList() {
        // With an empty list no adapter is created and the list view stays blank.
        if (loanChecks.size() > 0) {
            // The adapter is built once; a later call only passes the list in again and refreshes
            // the rows.
            if (null == adapter) {
                adapter = new ListCommonAdapter<LinkageDataBean>(this, R.layout.item_requir, loanChecks) {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    protected void convert(ViewHolder helper, LinkageDataBean entity, int position) {
                        bindItem(helper, entity, position);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    protected void bindItem(ViewHolder holder, final LinkageDataBean bean, int position) {
                        if (bean.isChoose()) {
                            holder.setVisible(R.id.icon_corret, true);
                        } else {
                            holder.setVisible(R.id.icon_corret, false);
                        }
                        // The other-text input follows the "其他" row each time that row is bound,
                        // so toggling it and refreshing the list shows or hides the input.
                        if (bean.getValue().equals("其他")) {
                            if (bean.isChoose()) {
                                otherInput.setVisibility(View.VISIBLE);
                            } else {
                                otherInput.setVisibility(View.GONE);
                            }
                        }
                        holder.setText(R.id.tv_content, bean.getValue())
                                .setOnClickListener(R.id.root,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CrashTrail.getInstance().onClickEventEnter(v, LoanRequirActivity.class);
                                                // Flips the flag on the bean itself, then rebinds
                                                // every row so the check icons and the other-input
                                                // visibility match.
                                                if (bean.isChoose()) {
                                                    bean.setChoose(false);
                                                } else {
                                                    bean.setChoose(true);
                                                }
                                                if (null != adapter) {
                                                    adapter.setDatas(loanChecks).notifyDataSetChanged();
                                                }
                                            }
                                        });
                    }
                };
                listRequir.setAdapter(adapter);
            } else {
                adapter.setDatas(loanChecks).notifyDataSetChanged();
            }

        }
    }

    /**
     * 完成选择，提交
     */
    private void submitSelection() {
        // Stays empty unless "其他" is chosen and has text, which decides whether the OtherStr extra
        // is added below.
        String otherStr = "";
        for (LinkageDataBean dataBean : loanChecks) {
            if (dataBean.getValue().equals("其他") && dataBean.isChoose()) {
                otherStr = otherInput.getInputText();
                // A chosen "其他" with empty input stops the submit and keeps the activity open.
                if (TextUtils.isEmpty(otherStr)) {
                    showToast("请填写其他内容");
                    return;
                }
            }
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("loancheck", loanChecks);
        if (!TextUtils.isEmpty(otherStr)) {
            // For example, input "abc" is sent as "其他：abc".
            intent.putExtra("OtherStr", "其他：" + otherStr);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.confirm_btn) {
            submitSelection();

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_requir;
    }

}
