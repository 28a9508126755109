/*
 * Lets the user pick one acceptor from a searchable server list and dispatch the order identified
 * by orderNo to that person. getListParamBuilder passes the search box text to isNewVersion, and
 * the response refills acceptorList in place and clears the selection. onFinal then builds the
 * adapter on first use, or only notifies it on later loads. Tapping a row stores its position in
 * selectedIndex, which submit reads to choose the acceptor for submitAcceptor. A successful
 * dispatch sets RESULT_OK, posts a "deal_case_main_refresh" event on the default EventBus and
 * closes the screen.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.AcceptorListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/ACCEPTOR_SELECTION_NEW", name = "受理人选择")
@Instrumented
public class AcceptorSelectionActivity extends BaseHftTitleActivity {

    /**
     * Read from the "module_type" extra and sent with both the list query and the dispatch call.
     * onResume records it as a page parameter only when it is greater than zero.
     */
    @Autowired(name = "module_type")
    int moduleType;
    @Autowired(name = "stage_type")
    String stageType;
    @Autowired(name = "order_no")
    String orderNo;
    /**
     * Position of the chosen row in acceptorList, or -1 for no choice; submit refuses to proceed
     * while it is -1.
     */
    private int selectedIndex = -1;

    ListView acceptorListView;
    Button confirmButton;
    View networkErrorView;

    /**
     * Created lazily by setupAdapter on the first list load, so it is still null when the first
     * response's onSuccess runs.
     */
    private AcceptorSelectionAdapter adapter = null;
    private HashMap<Integer, Boolean> checkedMap = new HashMap<>();
    /**
     * Always the same object: each successful load clears and refills it rather than replacing it,
     * and submit indexes into it with selectedIndex.
     */
    private ArrayList<AcceptorListBean.DataBean.ListBean> acceptorList = new ArrayList<>();
    IconEditText searchEdit;
    TextView cancelSearchTv;

    /**
     * Looks up the search bar, confirm button and list views; it must run before initData, whose
     * search bar setup dereferences searchEdit and cancelSearchTv.
     */
    private void initViews() {
        searchEdit = (IconEditText)findViewById(R.id.hft_search_text_name);
        cancelSearchTv = (TextView)findViewById(R.id.cancel_page_search_tv);
        confirmButton = (Button)findViewById(R.id.confirm_btn);
        acceptorListView = (ListView)findViewById(R.id.secondhandhouse_teminatereason_list);
        if (null != confirmButton) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AcceptorSelectionActivity.class);
                    submit();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        // Triggers the first list load with the search box's current text.
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Each parameter is recorded only when it carries a value: a non-empty order number or
        // stage, or a module type above zero.
        if (!TextUtils.isEmpty(orderNo)) {
            StatisHelper.recordPageParameter("order_id", orderNo);
        }
        if (moduleType > 0) {
            StatisHelper.recordPageParameter("module_type", String.valueOf(moduleType));
        }
        if (!TextUtils.isEmpty(stageType)) {
            StatisHelper.recordPageParameter("stage_id", stageType);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void initData() {
        initSearchBar();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.acceptor_selection);
    }

    private void initSearchBar() {
        cancelSearchTv.setVisibility(View.GONE);
        searchEdit.setBackground(getResources().getDrawable(R.drawable.search_customer_background_3b4263));
        searchEdit.setHint("请输入姓名或手机号");
        searchEdit.getRightIcon().setText(R.string.ic_err_img);
        searchEdit.getLeftIcon().setText(R.string.ic_search_new);
        // The keyboard's done or next action reruns the search; returning false leaves the event
        // unconsumed so the editor's default handling still happens.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    getListParamBuilder();
                }
                return false;
            }
        });
        // Tapping the left search icon also reruns the search with the current text.
        searchEdit.getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AcceptorSelectionActivity.class);
                getListParamBuilder();
            }
        });
        //---edittext 监听文字输入改变
        searchEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Reloads only when the box becomes empty, for example after the last character is
                // deleted, so typing does not query on each keystroke. A non-empty search waits
                // for the editor action or the search icon.
                if (s.length() == 0) {
                    getListParamBuilder();
                }
            }
        });
    }

    void getListParamBuilder() {
        isNewVersion(searchEdit.getText().toString());
    }

    /**
     * Shows the loading indicator, then queries acceptors by name, module type and order number.
     */
    protected void isNewVersion(String name) {

        showDefaultLoading();
        app.getHaofangtuoApi().acceptorList(name, moduleType, orderNo,
                new HttpCallback<AcceptorListBean.DataBean>() {
                    @Override
                    public void onSuccess(int code, String msg, AcceptorListBean.DataBean data, HttpResult<AcceptorListBean.DataBean> result) {
                        // A null body or list leaves acceptorList and selectedIndex as they were;
                        // onFinal still refreshes the view.
                        if (data != null && data.getList() != null) {
                            if (acceptorList != null) {
                                acceptorList.clear();
                            }
                            acceptorList.addAll(data.getList());
                            // If row 3 was picked and the user then searches again, selectedIndex
                            // is -1 here, so submit asks for a choice again; the adapter, if
                            // already built, is given the same value.
                            selectedIndex = -1;
                            if (adapter != null) {
                                adapter.setSelectedPosition(selectedIndex);
                            }
                        }
                    }

                    @Override
                    public void onFinal() {
                        dismissLoading();
                        // Dismisses the indicator started in isNewVersion, then creates or
                        // refreshes the adapter from acceptorList.
                        refreshList();
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {

                    }
                });
    }

    public void refreshList() {
        setupAdapter();
    }

    /**
     * The first call builds the adapter over acceptorList, attaches it and installs the row click
     * handler; later calls only notify it so the ListView redraws the refilled rows.
     */
    public void setupAdapter() {
        if (adapter == null) {
            adapter = new AcceptorSelectionAdapter(this, acceptorList);
            acceptorListView.setAdapter(adapter);
            acceptorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CrashTrail.getInstance().onItemClickEnter(view, position, AcceptorSelectionActivity.class);
                    // The position is cleared whenever a reload replaces the rows, so it always
                    // points into the list currently shown.
                    selectedIndex = position;
                    adapter.setSelectedPosition(selectedIndex);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 派单
     */
    private void submitAcceptor(AcceptorListBean.DataBean.ListBean acceptor) {
        showDefaultLoading();
        // Dispatches the order to the chosen acceptor, sending their id as a string along with
        // their name and mobile.
        app.getHaofangtuoApi().acceptCase(orderNo, moduleType, 2, String.valueOf(acceptor.getTakeUserId()), acceptor.getTakeUserName(), acceptor.getTakeUserMobile(),
                new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(int code, String msg, BaseModel model, HttpResult<BaseModel> result) {
                        dismissLoading();
                        showAlert("派单成功", new String[0]);
                        setResult(RESULT_OK);
                        EventActionBean eventBean = new EventActionBean("deal_case_main_refresh");
                        EventBus.getDefault().post(eventBean);
                        finish();
                    }
                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        dismissLoading();
                        showAlert(msg, new String[0]);
                        // Failure shows the server message and, like success, sets RESULT_OK and
                        // finishes, but it posts no refresh event.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }


    void submit() {
        // -1 means no row has been tapped since the last load.
        if (selectedIndex == -1) {
            showAlert("请选择受理人", new String[0]);
            return;
        }
        AcceptorListBean.DataBean.ListBean selectedAcceptor = acceptorList.get(selectedIndex);
        submitAcceptor(selectedAcceptor);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_acceptor_selection_new;
    }

}
