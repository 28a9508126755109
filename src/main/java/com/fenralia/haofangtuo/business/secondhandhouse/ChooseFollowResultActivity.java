/*
 * Screen where an agent picks a follow-up result type from a server-supplied list, adds an
 * optional remark and submits it for a house. onCreate binds views, sets the remark hint, then
 * loads the types. Success fills a list and preselects the first entry, while failure or an empty
 * list shows a tappable empty view that retries the load. The commit button validates the remark,
 * posts the follow-up and, on success, finishes with RESULT_OK.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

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
import com.fenralia.haofangtuo.business.secondhandhouse.cancletask.CancleReasonAdapter;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

@Route(path = "/view/choosefollowresult")
@Instrumented
public class ChooseFollowResultActivity extends BaseHftTitleActivity {

    LinearLayout contentLayout;
    PaBasicInputView inputView;
    ListView reasonList;
    LinearLayout emptyView;
    private CancleReasonAdapter cancelAdapter;

    View networkErrorLayout;

    /**
     * Sent with every submit and recorded for analytics in onResume. Unlike the album screen's -1
     * defaults, it defaults to 1.
     */
    @Autowired(name="house_id")    int houseId = 1;

    //跟进方式
    ArrayList<HouseInfoConfig> followTypes = new ArrayList<>();
    /**
     * Holds the id of the chosen type, starting at the first entry after a load and updated on
     * each list tap. It stays 0 if no list was ever loaded.
     */
    private int followTypeId;
    /**
     * Compared with "其他" in submitFollowUp to decide whether a remark is required.
     */
    private String followTypeName;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_secondhandhouse_canclereason;
    }

    /**
     * Looks up the views used by the other methods and routes both clicks through handleClick. It
     * must run before bindNetworkRetry and setupInputHint in onCreate, since those read these
     * fields.
     */
    void getListParamBuilder() {
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        inputView = (PaBasicInputView) findViewById(R.id.pabasicinputview);
        networkErrorLayout = findViewById(R.id.network_err_ly);
        reasonList = (ListView) findViewById(R.id.secondhandhouse_canclereason_list);
        emptyView = (LinearLayout) findViewById(R.id.common_empty_view);
        findViewById(R.id.commitButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ChooseFollowResultActivity.class);
                handleClick(v);
            }
        });
        // The empty view is given a retry click only when the layout contains it.
        if(emptyView!=null){
            emptyView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ChooseFollowResultActivity.class);
                    handleClick(v);
                }
            });
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        bindNetworkRetry(networkErrorLayout);
        setupInputHint();
        loadFollowTypes();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        // Only a positive id is recorded, so a non-positive value from the caller is skipped.
        if (houseId > 0) {
            // 记录当前房源信息
            StatisHelper.recordPageParameter("house_id", String.valueOf(houseId));
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.choose_follow_results);
    }

    private void setupInputHint(){
        inputView.setHint("选择“其他”跟进结果时，备注为必填项");
        // Converts 145 dp to pixels for the current screen density so the remark box keeps the
        // same physical height on every device.
        inputView.getEdtInput().setMinimumHeight(DensityUtil.dip2px(this, 145.0F));
    }

    private void loadFollowTypes() {
        showDefaultLoading();
        app.getHaofangtuoApi().getFollowType(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult httpResult) {
                handleSuccess(code, msg, (CancleConfBean) data, httpResult);
            }

            public void handleSuccess(int code, String msg, CancleConfBean bean, HttpResult httpResult){
                // A null bean or an empty list both lead to the empty state.
                if(bean!=null && bean.getList().size()>0){
                    emptyView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);

                    followTypes = bean.getList();
                    // The id is parsed with Integer.parseInt, so it must be numeric or a
                    // NumberFormatException is thrown. The first type is preselected, so a submit
                    // without any tap uses it.
                    followTypeId = Integer.parseInt(followTypes.get(0).getId());
                    followTypeName = followTypes.get(0).getName();
                    setupReasonList();
                }else{
                    showEmptyState();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException paHttpException) {
                // Code -1 gets a generic network message; any other code shows the server's
                // message.
                if(code == -1){
                    showAlert("网络有点问题");
                }else{
                    showAlert(msg);
                }
                // Failure also shows the empty view, whose click handler retries loadFollowTypes.
                showEmptyState();
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /**
     * 设置列表
     */
    private void setupReasonList(){
        // A new adapter is built on every successful load, so a retry replaces the previous one
        // along with its click listener.
        cancelAdapter = new CancleReasonAdapter(this, followTypes, 48);
        cancelAdapter.setSelectable(true);
        reasonList.setAdapter(cancelAdapter);
        reasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, ChooseFollowResultActivity.class);
                // The adapter is set selectable before the first tap and not selectable after it;
                // the list is redrawn right away.
                cancelAdapter.setSelectable(false);
                cancelAdapter.notifyDataSetChanged();
                // Copies the tapped entry's id and name, so the last tap wins at submit time.
                followTypeId = Integer.parseInt(followTypes.get(position).getId());
                followTypeName = followTypes.get(position).getName();
            }
        });
    }

    /**
     * 提交记录
     */
    private void submitFollowUp(){
        // Sets the error colour before validating, so any later setError uses it.
        inputView.setErrorColor(getResources().getColor(R.color.main_red_f96854));
        //验证参数
        if("其他".equals(followTypeName)) {
            // A remark of at least one character is required only when the chosen type is named
            // "其他". Other types may be submitted with an empty remark.
            if (inputView.getEdtInput().length() < 1) {
                inputView.setError("请输入备注信息");
                showAlert("请输入备注信息");
                return;
            }
        }
        // Clears a leftover error from an earlier failed validation before sending the request.
        inputView.clearError();
        showDefaultLoading();
        app.getHaofangtuoApi().storeFollowUp(houseId, followTypeId, inputView.getInputText(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult httpResult) {
                handleSuccess(code, msg, (BaseModel) data, httpResult);
            }

            public void handleSuccess(int code, String msg, BaseModel bean, HttpResult httpResult){
                // The response body is not inspected; any success callback counts as saved and
                // closes the screen with RESULT_OK.
                showAlert("保存跟进记录成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException paHttpException) {
                showAlert(msg);
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /**
     * 显示空状态
     */
    private void showEmptyState() {
        contentLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        TextView message = (TextView) emptyView.findViewById(R.id.msg_tip1);
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.im_no_data_empty);

        message.setText("这里空空如也~");
        emptyImage.setBackgroundResource(R.drawable.city_no_result);
    }

    void handleClick(View view) {
        // Both the commit button and the empty view share this handler, told apart by view id.
        switch(view.getId()) {
            case R.id.commitButton:
                submitFollowUp();
                // The analytics event is logged after submitFollowUp returns, even when validation
                // stopped the submit.
                StatisHelper.onEventPa("ESF_CLICK_TJGJJLY_TJ");
                break;
            case R.id.common_empty_view:
                // Hides the empty view before reloading; it is shown again if the retry also fails
                // or returns nothing.
                emptyView.setVisibility(View.GONE);
                loadFollowTypes();
                break;
        }
    }
}
