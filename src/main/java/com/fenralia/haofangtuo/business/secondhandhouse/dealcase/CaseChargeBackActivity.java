/*
 * Shows a page for withdrawing a deal-case order module with a chosen reason and an optional
 * remark. On creation it sets up the views, focuses the reason list and requests the
 * "moduleWithdraw" reasons. The reply fills reasonList and a ReasonAdapter, and tapping a row
 * moves a single checkmark by updating selectedIndex. A submit is throttled, checked against
 * reasonList and selectedIndex, then sent with orderId and stageType; on success it posts a
 * refresh event and closes the page.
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
 * Opened through this router path; orderId and stageType are filled from the "_orderID" and
 * "stageType" extras by the matching ISyringe.
 */
@Route(path = "/view/CaseChargeBack")
@Instrumented
public class CaseChargeBackActivity extends BaseHftTitleActivity {

    @Autowired(name = "_orderID")
    String orderId = "";

    @Autowired(name = "stageType")
    int stageType;

    PaBasicInputView remarkInputView;
    ListView reasonListView;

    /**
     * Index into reasonList of the checked reason; starting at 0 preselects the first row, which
     * getView marks as checked.
     */
    private int selectedIndex = 0;
    /**
     * Starts empty so validateInput can tell that the reasons have not loaded yet and request them
     * again instead of submitting.
     */
    private List<ReasonListBeanListBean> reasonList = new ArrayList<>();
    private ReasonAdapter adapter;

    private void initViews() {
        reasonListView = (ListView) findViewById(R.id.reason_selector_list_view);
        remarkInputView = (PaBasicInputView) findViewById(R.id.remark_inputview);

        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, CaseChargeBackActivity.class);
                    onBackClicked();
                }
            });
        }

        findViewById(R.id.submit_close_module_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CaseChargeBackActivity.class);
                onSubmitClicked();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        reasonListView.setFocusable(true);
        reasonListView.setFocusableInTouchMode(true);
        reasonListView.requestFocus();
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.charge_back_title);
    }

    /**
     * Requests the withdraw reasons under the "moduleWithdraw" key. The loading indicator is
     * cleared in onFinal whether the call succeeds or fails, and a null payload leaves the current
     * list as it is.
     */
    void getListParamBuilder() {
        showDefaultLoading();

        app.getHaofangtuoApi().reasonList("moduleWithdraw", new HttpCallback<ReasonListBean>() {
            @Override
            public void onSuccess(int code, String msg, ReasonListBean data, HttpResult result) {
                if (data != null) {
                    showReasons(data);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Code -1 gets a fixed network alert; any other failure shows the server's
                // message.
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

    /**
     * Replaces reasonList and builds a new adapter on each call, so a refetch from validateInput
     * does not add duplicate rows to the old ones.
     */
    void showReasons(ReasonListBean data) {

        reasonList = data.getList();
        adapter = new ReasonAdapter(this);
        reasonListView.setAdapter(adapter);
        // The list is then sized at 45dp per reason; for example, 4 reasons give a height of 4 ×
        // dip2px(45) pixels inside its LinearLayout parent.
        adapter.addReasons(reasonList);
        ((LinearLayout.LayoutParams) reasonListView.getLayoutParams()).height = reasonList.size() * DensityUtil.dip2px(this, 45.0F);


        reasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, CaseChargeBackActivity.class);
                // getChildAt counts visible children, so selectedIndex points at the previously
                // checked row only while the list starts at its first row. The old mark is hidden
                // before the tapped row's mark is shown.
                parent.getChildAt(selectedIndex).findViewById(R.id.item_reason_checked).setVisibility(View.GONE);
                view.findViewById(R.id.item_reason_checked).setVisibility(View.VISIBLE);
                selectedIndex = position;
            }
        });
    }

    private void onBackClicked() {
        closePage();
    }

    /**
     * Returning true consumes the back key, so the page closes only through closePage; any other
     * key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 这里重写返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void closePage() {
        finish();
    }


    void onSubmitClicked() {
        // Taps that ClickGuard judges too fast are dropped before validation, which keeps a double
        // tap from sending two withdrawals.
        if (ClickGuard.isFastClick()) {
            return;
        }

        if (validateInput()) {
            submitWithdraw();
        }
    }

    /**
     * The checks run in order, and the first one that fails shows an alert and returns false. With
     * 5 reasons, selectedIndex 4 and the remark "abc" fail the length check. With selectedIndex 1
     * an empty remark passes, but a 3-character remark fails.
     */
    private boolean validateInput() {

        // If the reasons are not loaded, request them again and block this submit; the user has to
        // tap again.
        if (reasonList.isEmpty()) {
            getListParamBuilder();
            return false;
        }

        // The last reason, size() - 1, needs a remark.
        if ((selectedIndex == reasonList.size() - 1) && TextUtils.isEmpty(remarkInputView.getInputText())) {
            showAlert("请填写备注信息");
            return false;
        }

        if ((selectedIndex == reasonList.size() - 1) && remarkInputView.getInputText().length() < 10) {
            showAlert("备注字数范围10~50");
            return false;
        }

        // This holds for every reason: a remark, once typed, needs at least 10 characters.
        if (!TextUtils.isEmpty(remarkInputView.getInputText()) && remarkInputView.getInputText().length() < 10) {
            showAlert("备注至少为10个字符");
            return false;
        }

        return true;
    }

    /**
     * Sends orderId, stageType, the remark text and the selected reason's id. The loading
     * indicator is dismissed in onFinal whether the call succeeds or fails.
     */
    private void submitWithdraw() {
        showDefaultLoading();

        // The reason id comes from the selected index; validation has already ensured the list is not empty.
        app.getHaofangtuoApi().submitWithdrawModule(orderId, stageType, remarkInputView.getInputText(),
                reasonList.get(selectedIndex).getId(), new HttpCallback<BaseModel>() {
                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        showAlert(msg);
                    }

                    @Override
                    public void onSuccess(int code, String msg, BaseModel data, HttpResult result) {
                        showAlert("提交成功");
                        //refresh list
                        EventActionBean eventActionBean = new EventActionBean("deal_case_main_refresh");
                        EventBus.getDefault().post(eventActionBean);

                        finishActivity();
                    }


                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_module;
    }

    /**
     * Keeps the reasons in its own list, and each row's checkmark follows the enclosing activity's
     * selectedIndex.
     */
    class ReasonAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<ReasonListBeanListBean> reasons = new ArrayList<>();

        public ReasonAdapter(Context context) {
            this.context = context;
        }

        /**
         * Appends to the existing rows; null or empty input is ignored and triggers no refresh.
         */
        public void addReasons(List<ReasonListBeanListBean> deals) {
            if (deals == null || deals.isEmpty())
                return;
            reasons.addAll(deals);
            notifyDataSetChanged();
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
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are recycled, so the checkmark's visibility is set in both branches below
            // rather than only for the selected row.
            if (convertView == null) {
                convertView = LayoutInflater.from(CaseChargeBackActivity.this).inflate(R.layout.item_close_case_reason_list, parent, false);
            }

            ReasonListBeanListBean item = reasons.get(position);
            TextView titleView = ViewHolderUtil.get(convertView, R.id.item_reason_alias);
            IconFontTextView checkView = ViewHolderUtil.get(convertView, R.id.item_reason_checked);
            if (position == selectedIndex) {
                checkView.setVisibility(View.VISIBLE);
            } else {
                checkView.setVisibility(View.GONE);
            }
            titleView.setText(item.getValue());
            return convertView;
        }
    }


}
