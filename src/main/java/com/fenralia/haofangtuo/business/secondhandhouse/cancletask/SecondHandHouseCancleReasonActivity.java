/*
 * Shows a list of cancel reasons for a task and submits the chosen reason with an optional
 * description. onCreate binds the views, creates the CancelRequester, and loads the reason list
 * for a config type derived from taskType. A successful load preselects the first reason and
 * builds the adapter. An empty list or a failed load shows an empty view, and tapping it reloads.
 * The commit button validates the description length and then picks one of four cancel requests by
 * taskType. CancelRequester then shows the outcome and, on success, finishes this screen.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.cancletask;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.CancleConfBean;
import com.fenralia.haofangtuo.api.secondhandhouse.HouseInfoConfig;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/view/esfCancelTaskVC")
@Instrumented
public class SecondHandHouseCancleReasonActivity extends BaseHftTitleActivity {
    /**
     * Filled from _taskType. The values 100 to 103 select house clue, survey, trust and equity
     * cancellation. Any other value loads config type 1 but submits nothing.
     */
    @Autowired(name = "_taskType")
    int taskType = 100;

    /**
     * Filled from _jobID and sent with every cancel request and analytics event.
     */
    @Autowired(name = "_jobID")
    int jobId = 1;
    ListView cancleReasonList;
    /**
     * Replaced wholesale by the server list on each successful load, not appended to.
     */
    ArrayList<HouseInfoConfig> reasonList = new ArrayList<>();
    private CancleReasonAdapter adapter;
    /**
     * Parsed from the reason's string id. It starts at the first reason after loading and changes
     * on each item tap.
     */
    private int selectedReasonId;
    private String selectedReasonName;
    LinearLayout emptyView;
    PaBasicInputView inputView;
    View networkErrLayout;
    LinearLayout contentLayout;
    private CancelRequester cancelRequester;

    /**
     * Looks up views and wires click handlers. It must run before loadCancelConf, because the load
     * callbacks use emptyView and contentLayout.
     */
    void getListParamBuilder() {
        emptyView = (LinearLayout) findViewById(R.id.common_empty_view);
        inputView = (PaBasicInputView) findViewById(R.id.pabasicinputview);
        networkErrLayout = findViewById(R.id.network_err_ly);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        cancleReasonList = (ListView) findViewById(R.id.secondhandhouse_canclereason_list);

        // The base activity's title views may not exist, so handlers are attached only when they
        // do.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SecondHandHouseCancleReasonActivity.class);
                    onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SecondHandHouseCancleReasonActivity.class);
                    onRightClick();
                }
            });
        }

        // The commit button and the empty view both go to handleClick, which branches on the view
        // id.
        findViewById(R.id.commitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SecondHandHouseCancleReasonActivity.class);
                handleClick(view);
            }
        });
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SecondHandHouseCancleReasonActivity.class);
                    handleClick(view);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        // Removes the window background, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        bindNetworkRetry(networkErrLayout);
        cancelRequester = new CancelRequester(this);
        loadCancelConf(taskType);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        // The job id is recorded as a page parameter only when it is positive.
        if (jobId > 0) {
            StatisHelper.recordPageParameter("job_id", String.valueOf(jobId));
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.secondhandhouse__cancletask_reason);
    }

    /**
     * Runs after every successful load with a fresh adapter around the current reasonList. It sets
     * selectable to true so row 0 shows the check icon, matching the preselected first reason.
     */
    private void initReasonList() {
        inputView.setTips("至少输入6个字");
        adapter = new CancleReasonAdapter(this, reasonList, 44);
        adapter.setSelectable(true);
        cancleReasonList.setAdapter(adapter);
        cancleReasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, SecondHandHouseCancleReasonActivity.class);
                // Switches the adapter from the default row-0 mark to the rows' checked state,
                // then rebinds so the icons update.
                adapter.setSelectable(false);
                adapter.notifyDataSetChanged();
                selectedReasonId = Integer.parseInt(reasonList.get(position).getId());
                selectedReasonName = reasonList.get(position).getName();
            }
        });
    }

    /**
     * Maps the task type to a config type: 101 to 2, 102 to 3, 103 to 4, and 100 or anything else
     * to 1. For example, taskType 102 requests config type 3.
     */
    private void loadCancelConf(int taskType) {
        int type;
        switch (taskType) {
            case 101:
                type = 2;
                break;
            case 102:
                type = 3;
                break;
            case 103:
                type = 4;
                break;
            default:
                type = 1;
                break;
        }
        showDefaultLoading();
        app.getHaofangtuoApi().getCancleConf(type,
                new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object object, HttpResult result) {
                        CancleConfBean bean = (CancleConfBean) object;
                        handleCancelConf(code, msg, bean, result);
                    }

                    public void handleCancelConf(int statusCode, String msg, CancleConfBean bean, HttpResult result) {
                        // A null bean or an empty list both lead to the empty view. The first
                        // reason becomes the default selection, so submitting without tapping
                        // still sends a valid reason id.
                        if (null != bean && bean.getList().size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                            // The list object is replaced, so the adapter is rebuilt in
                            // initReasonList rather than just notified.
                            reasonList = bean.getList();
                            selectedReasonId = Integer.parseInt(reasonList.get(0).getId());
                            selectedReasonName = reasonList.get(0).getName();
                            initReasonList();
                        } else {
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // Code -1 gets a generic network message, and other codes show the server
                        // message. Both show the empty view, whose tap retries the load.
                        if(code == -1){
                            showAlert("网络有点问题");
                        }else{
                            showAlert(msg);
                        }

                        showEmptyView();
                    }

                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Hides the content and fills the empty view's hint text and image each time it is shown.
     */
    private void showEmptyView() {
        contentLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        TextView txtHint = (TextView) emptyView.findViewById(R.id.msg_tip1);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.im_no_data_empty);
        txtHint.setText("这里空空如也~");
        imageView.setBackgroundResource(R.drawable.city_no_result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secondhandhouse_canclereason;
    }

    /**
     * Traced examples: with reason 其他, 3 characters fail and 6 pass. With any other reason, an
     * empty input passes, 3 characters fail, and 6 pass. On failure the error stays on the input
     * and no request is sent.
     */
    private void submitReason() {
        inputView.setErrorColor(getResources().getColor(R.color.main_red_f96854));
        //原因选择“其他”时至少输入6个字；其他原因可以不填，填写时至少6个字
        if ("其他".equals(selectedReasonName)) {
            if (inputView.getEdtInput().length() < 6) {
                inputView.setError("至少输入6个字");
                return;
            }
        } else {
            if (inputView.getEdtInput().length() > 0 && inputView.getEdtInput().length() < 6) {
                inputView.setError("至少输入6个字");
                return;
            }
        }
        // The error is cleared before sending, so a valid resubmission does not keep an old error.
        inputView.clearError();
        switch (taskType) {
            case 100:
                cancelRequester.cancelHouseClue(jobId, selectedReasonId, inputView.getInputText());
                break;
            case 101:
                cancelRequester.cancelSurvey(jobId, selectedReasonId, inputView.getInputText());
                break;
            case 102:
                cancelRequester.cancelTrust(jobId, selectedReasonId, inputView.getInputText());
                break;
            case 103:
                cancelRequester.cancelEquity(jobId, selectedReasonId, inputView.getInputText());
                break;
            // An unknown taskType sends no request, and the screen stays open without feedback.
            default:
                break;
        }
    }

    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.commitButton:
                // The analytics event below is recorded on every commit tap, including taps where
                // validation blocks the request.
                submitReason();
                HashMap<String, String> param = new HashMap<>();
                param.put("job_id", String.valueOf(jobId));
                StatisHelper.onEventWithParams("ESF_CLICK_XZQXRWYY_TJ", param);
                break;
            case R.id.common_empty_view:
                // Hides the empty view and reloads. If the load fails or returns nothing,
                // showEmptyView shows it again.
                emptyView.setVisibility(View.GONE);
                loadCancelConf(taskType);
                break;
        }
    }

}
