/*
 * Screen for terminating a module. On creation it requests the "moduleTerminate" reason list,
 * shows the reasons as a single-choice list and collects a remark. Submitting validates the chosen
 * reason and the remark, then sends orderId, stageType, the remark and the chosen reason's id. On
 * success it posts a "deal_case_main_refresh" event and closes. checkedIndex is shared by the row
 * click listener, the adapter's getView, validation and submission. The back key and the title
 * back button both go through handleBackPress.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.ReasonListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ReasonListBeanListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.haofangtuo.common.permission.ClickGuard;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 终止模块
 */
@Instrumented
@Route(path = "/view/closeModule")
public class CloseModuleActivity extends BaseHftTitleActivity {

    /**
     * Set from the "_orderID" extra when the injector runs. It can become null there despite the
     * "" default, which is why onResume checks it with TextUtils.isEmpty.
     */
    @Autowired(name = "_orderID")
    String orderId = "";

    /**
     * Stays 0 when the extra is missing, and onResume records it only when it is positive.
     */
    @Autowired(name = "stageType")
    int stageType;

    PaBasicInputView remarkInputView ;

    ListView reasonListView;
    private ReasonAdapter reasonAdapter;
    /**
     * Position in reasons of the selected row. It starts at 0, so the first reason is shown
     * checked and is submitted unless another row is tapped.
     */
    private int checkedIndex = 0;
    /**
     * Empty until the reason request succeeds and showReasons replaces it; validateInput relies on
     * that emptiness to block submission.
     */
    private List<ReasonListBeanListBean> reasons = new ArrayList<>();

    private void initViews() {

        remarkInputView = (PaBasicInputView) findViewById(R.id.remark_inputview);

        reasonListView = (ListView) findViewById(R.id.reason_selector_list_view);

        // titleBackTv comes from the base title activity and is checked for null before a listener
        // is attached.
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CloseModuleActivity.class);
                    onCancelClicked();
                }
            });
        }
        findViewById(R.id.submit_close_module_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CloseModuleActivity.class);
                submitClose();
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(bundle);
        initViews();
        // Moves initial focus to the reason list rather than the remark input.
        reasonListView.setFocusable(true) ;
        reasonListView.setFocusableInTouchMode(true) ;
        reasonListView.requestFocus() ;
        // Requested once per creation; the loading overlay shown here is dismissed in onFinal
        // after both success and failure.
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        if (!TextUtils.isEmpty(orderId)) {
            StatisHelper.recordPageParameter("order_id", orderId);
        }
        if (stageType > 0) {
            StatisHelper.recordPageParameter("stage_id", String.valueOf(stageType));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.close_module_title);
    }

    void getListParamBuilder() {
        showDefaultLoading();
        app.getHaofangtuoApi().reasonList("moduleTerminate", new HttpCallback<ReasonListBean>() {
            @Override
            public void onSuccess(int code, String msg, ReasonListBean resp, HttpResult hr) {
                if (resp != null) {
                    showReasons(resp);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Code -1 gets a fixed network-problem message; any other failure shows the
                // server's message.
                if (code == -1) {
                    showAlert("网络有点问题");
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    void showReasons(ReasonListBean result) {
        // A null list from the response is treated as no reasons.
        reasons = result.getList() != null ? result.getList() : new ArrayList<ReasonListBeanListBean>();
        // Each call builds a fresh adapter, so addReasons appends to an empty list and rows are
        // not duplicated.
        reasonAdapter = new ReasonAdapter(this);
        reasonListView.setAdapter(reasonAdapter);
        reasonAdapter.addReasons(reasons);

        // The cast requires the ListView's parent in the layout to be a LinearLayout, otherwise it
        // throws ClassCastException.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)reasonListView.getLayoutParams();
        // Sizes the list so every row fits without scrolling: for example, 4 reasons at 45dp each
        // give 180dp, converted to pixels.
        layoutParams.height = reasons.size() * DensityUtil.dp2px(this, 45f);

        reasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, CloseModuleActivity.class);
                // getChildAt indexes visible child views, which line up with adapter positions
                // while all rows are on screen, as the height set above arranges.
                parent.getChildAt(checkedIndex).findViewById(R.id.item_reason_checked).setVisibility(View.GONE);
                view.findViewById(R.id.item_reason_checked).setVisibility(View.VISIBLE);
                checkedIndex = position;
            }
        });
    }

    private void onCancelClicked() {
        handleBackPress();
    }

    /**
     * Handling the back key here and returning true stops the default finish, so handleBackPress
     * decides whether to leave.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode){
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void handleBackPress() {
        // Only a non-empty remark triggers the confirmation dialog; a changed reason selection
        // alone does not.
        if (!TextUtils.isEmpty(remarkInputView.getInputText())) {
            showDialogCancelableDefault("",
                    "是否确定返回？\n返回将不保留当前内容",
                    "确定返回",
                    "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, CloseModuleActivity.class);
                            hideConfirmDialog();
                            finish();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, CloseModuleActivity.class);
                            hideConfirmDialog();
                        }
                    }
            );
        } else {
            finish();
        }
    }

    void submitClose() {
        // Taps that come too quickly after the previous one are dropped, so a double tap does not
        // send two termination requests.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (validateInput()) {
            submitTerminate();
        }
    }

    /* 验证输入信息 */
    private boolean validateInput() {
        // Empty when the list has not loaded or the server returned no reasons.
        if (reasons.isEmpty()) {
            showAlert("请选择终止原因");
            return false;
        }
        // The last reason in the list is the one that requires a remark. For example, with 5
        // reasons, checkedIndex 4 and an empty remark fail here.
        if (checkedIndex == reasons.size() - 1 && TextUtils.isEmpty(remarkInputView.getInputText())) {
            showAlert("请输入备注信息");
            return false;
        }
        // A remark for the last reason must have at least 10 characters, so 6 characters fail here
        // with the reason-specific message.
        if (checkedIndex == reasons.size() - 1 && !TextUtils.isEmpty(remarkInputView.getInputText()) && remarkInputView.getInputText().length() < 10) {
            showAlert("备注信息请至少输入10个字");

            return false;
        }
        // For any other reason the remark is optional, but if one is given it must also have at
        // least 10 characters.
        if (!TextUtils.isEmpty(remarkInputView.getInputText()) && remarkInputView.getInputText().length() < 10) {
            showAlert("备注至少为10个字符");
            return false;
        }
        return true;
    }

    private void submitTerminate() {
        // Dismissed in onFinal whatever the outcome.
        showDefaultLoading();
        // Sends the id of the reason at checkedIndex; validateInput ensures reasons were loaded.
        app.getHaofangtuoApi().submitTerminateModule(orderId, stageType,
                remarkInputView.getInputText(), reasons.get(checkedIndex).getId(), new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(int code, String msg, BaseModel resp, HttpResult hr) {
                        showAlert("提交成功");

                        // Subscribers to this action can refresh before this screen closes.
                        EventActionBean eventActionBean = new EventActionBean("deal_case_main_refresh");
                        EventBus.getDefault().post(eventActionBean);

                        finishActivity();
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        showAlert(msg);
                    }

                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Keeps its own list of reasons, appended through addReasons, and reads the activity's
     * checkedIndex to draw the check mark.
     */
    class ReasonAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<ReasonListBeanListBean> reasons = new ArrayList<>();

        public ReasonAdapter(Context context) {
            this.context = context;
        }

        /**
         * Null or empty input is ignored. Rows are appended, not replaced, and
         * notifyDataSetChanged redraws the list.
         */
        public void addReasons(List<ReasonListBeanListBean> reas) {
            if (reas != null && !reas.isEmpty()) {
                reasons.addAll(reas);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return reasons == null ? 0 : reasons.size();
        }

        @Override
        public Object getItem(int position) {
            return reasons == null ? null : reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener works from position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused as is, and only inflated when none is passed in.
            if (convertView == null) {
                convertView = LayoutInflater.from(CloseModuleActivity.this).inflate(R.layout.item_close_case_reason_list, parent, false);
            }
            // 填充数据
            ReasonListBeanListBean reason = reasons.get(position);
            TextView reasonTv = ViewHolderUtil.get(convertView, R.id.item_reason_alias);
            IconFontTextView checkIv = ViewHolderUtil.get(convertView, R.id.item_reason_checked);

            // Visibility is set in both branches because a recycled row may still show the mark
            // from the row it displayed before.
            if (position == checkedIndex) {
                checkIv.setVisibility(View.VISIBLE);
            } else {
                checkIv.setVisibility(View.GONE);
            }
            reasonTv.setText(reason.getValue());

            return convertView;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_module;
    }
}
