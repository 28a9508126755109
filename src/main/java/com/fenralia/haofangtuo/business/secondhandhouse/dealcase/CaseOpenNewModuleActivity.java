/*
 * Lists the stage modules of one deal case that can be opened, lets the user toggle several of
 * them, and submits the choice. onCreate binds the views and requests the module list for orderId.
 * showModules fills ModuleAdapter and installs a click handler that adds or removes stage types in
 * selectedStageTypes. The open button goes through checkAndOpenModules. That method builds the
 * comma-joined selectedModules string, which openSelectedModules then sends, so building must come
 * first. On success the activity posts a "deal_case_main_refresh" event on EventBus and finishes.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.fenralia.haofangtuo.api.secondhandhouse.CaseModuleOpenBean;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseModuleOpenListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.haofangtuo.common.permission.ClickGuard;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 交易案件-新模块开启
 */
@Route(path = "/view/caseOpenModule")
@Instrumented
public class CaseOpenNewModuleActivity extends BaseHftTitleActivity {
    /**
     * Used by both requests and, when non-empty, recorded as a page parameter on resume.
     */
    @Autowired(name = "_orderID")
    String orderId = "";

    ListView moduleListView;
    private ModuleAdapter moduleAdapter;
    /**
     * Holds stage types in tap order. Because a tap toggles, each type appears at most once.
     */
    private ArrayList<String> selectedStageTypes = new ArrayList<>();
    /**
     * Replaced by the server list in showModules. The click handler indexes it by list position,
     * which matches the adapter because the adapter is filled from this same list.
     */
    private List<CaseModuleOpenBean> moduleList = new ArrayList<>();
    /**
     * Written only by buildSelectedModules and read by openSelectedModules, so it reflects the
     * last build.
     */
    private String selectedModules = "";

    private void initViews() {
        moduleListView = (ListView) findViewById(R.id.module_selector_list_view);
        findViewById(R.id.open_module_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CrashTrail records the click before any of the page's own logic runs.
                CrashTrail.getInstance().onClickEventEnter(v, CaseOpenNewModuleActivity.class);
                checkAndOpenModules();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Skips recording when no order id is present.
        if (!TextUtils.isEmpty(orderId)) {
            StatisHelper.recordPageParameter("order_id", orderId);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.case_start_new_module_title);
    }

    /**
     * 获取可开启模块列表
     */
    void getListParamBuilder() {
        showDefaultLoading(new String[0]);
        app.getHaofangtuoApi().getCaseModuleList(orderId, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object result, HttpResult paHttpResult) {
                        handleSuccess(code, msg, (CaseModuleOpenListBean) result, paHttpResult);
                    }

                    public void handleSuccess(int code, String msg, CaseModuleOpenListBean bean, HttpResult paHttpResult) {
                        // A null list bean is ignored, so the list stays empty.
                        if (bean != null) {
                            showModules(bean);
                        }
                    }

                    /**
                     * 请求失败时提示服务器返回的错误信息
                     */
                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // Code -1 gets a fixed local alert text. Every other code shows the server
                        // message.
                        if (code == -1) {
                            showAlert("\u7f51\u7edc\u6709\u70b9\u95ee\u9898");
                        } else {
                            showAlert(msg);
                        }
                    }


                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                }
        );
    }


    /**
     * 显示可开启的模块列表
     */
    void showModules(CaseModuleOpenListBean bean) {
        moduleList = bean.getModule_list();
        if (moduleList != null && moduleList.size() > 0) {
            // Sets the list height to rows × 45dp so every row shows at once. For example, 4
            // modules give 180dp in pixels. The cast requires the ListView's parent to be a
            // LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) moduleListView.getLayoutParams();
            layoutParams.height = moduleList.size() * DensityUtil.dip2px(CaseOpenNewModuleActivity.this, 45f);
            moduleAdapter = new ModuleAdapter(CaseOpenNewModuleActivity.this);
            moduleListView.setAdapter(moduleAdapter);
            moduleAdapter.addModules(moduleList);

            moduleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CrashTrail.getInstance().onItemClickEnter(view, position, CaseOpenNewModuleActivity.class);
                    // Modules with open_status 1 are already open. Tapping one only shows an alert
                    // and never selects it.
                    if (moduleList.get(position).getOpen_status() == 1) {
                        showAlert("\u5f53\u524d\u6a21\u5757\u5df2\u5f00\u542f");
                        return;
                    }
                    String currentState = moduleList.get(position).getStage_type();
                    boolean hasState = false;
                    int indexNum = -1;
                    // A linear search finds where the tapped stage type sits among the selected
                    // ones, if it is there at all.
                    for (int i = 0; i < selectedStageTypes.size(); i++) {
                        if (currentState.equals(selectedStageTypes.get(i))) {
                            indexNum = i;
                            hasState = true;
                            break;
                        }
                    }
                    // 已选中则取消选中，否则加入选中列表
                    if (hasState) {
                        // Removal is by index, and the check icon on the tapped row is toggled
                        // directly to match.
                        selectedStageTypes.remove(indexNum);
                        view.findViewById(R.id.item_reason_checked).setVisibility(View.GONE);
                    } else {
                        selectedStageTypes.add(moduleList.get(position).getStage_type());
                        view.findViewById(R.id.item_reason_checked).setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    void checkAndOpenModules() {
        // Taps for which ClickGuard.isFastClick returns true are dropped with no feedback.
        if (!ClickGuard.isFastClick()) {
            // buildSelectedModules both returns the joined string and stores it in
            // selectedModules. An empty result shows a fixed alert instead of sending.
            if (TextUtils.isEmpty(buildSelectedModules())) {
                showAlert("\u8bf7\u9009\u62e9\u65b0\u5f00\u542f\u7684\u6a21\u5757");
            } else {
                openSelectedModules();
            }
        }
    }

    private String buildSelectedModules() {
        // Appends a comma after each type, then deletes the last character. For example, ["a","b"]
        // gives "a,b,", which becomes "a,b". An empty list gives "".
        StringBuffer sb = new StringBuffer();
        if (selectedStageTypes.size() > 0) {
            for (String type : selectedStageTypes) {
                sb.append(type);
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);

            selectedModules = sb.toString();
        } else {
            selectedModules = "";
        }
        return selectedModules;
    }

    /**
     * 开始开启新模块
     */
    private void openSelectedModules() {
        showDefaultLoading(new String[0]);
        // Sends the string stored by the preceding buildSelectedModules call.
        app.getHaofangtuoApi().openModules(orderId, selectedModules, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object result, HttpResult paHttpResult) {
                        handleSuccess(code, msg, (BaseModel) result, paHttpResult);
                    }

                    public void handleSuccess(int code, String msg, BaseModel bean, HttpResult paHttpResult) {
                        // The result body is not inspected. Any success shows a fixed alert, posts
                        // the refresh event, then closes this page.
                        showAlert("\u63d0\u4ea4\u6210\u529f");
                        EventActionBean eventActionBean = new EventActionBean("deal_case_main_refresh");
                        EventBus.getDefault().post(eventActionBean);
                        finishActivity();
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // Unlike the list request, every failure code shows the server message,
                        // including -1.
                        showAlert(msg);
                    }

                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                }
        );


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_open_new_module;
    }

    /**
     * 新模块适配器
     */
    class ModuleAdapter extends BaseAdapter {
        private Context context;

        public ModuleAdapter(Context context) {
            this.context = context;
        }

        /**
         * Items appended by addModules. Their positions line up with moduleList when filled once
         * from it.
         */
        private ArrayList<CaseModuleOpenBean> modules = new ArrayList<>();

        public void addModules(List<CaseModuleOpenBean> modules) {
            // Null or empty input returns early, without a refresh.
            if (modules == null || modules.isEmpty()) {
                return;
            }
            this.modules.addAll(modules);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return modules == null ? 0 : modules.size();
        }

        @Override
        public Object getItem(int position) {
            return modules == null ? null : modules.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused. A row is inflated only when no convertView is supplied.
            if (convertView == null) {
                convertView = LayoutInflater.from(CaseOpenNewModuleActivity.this).inflate(
                        R.layout.item_close_case_reason_list, parent, false
                );
            }
            CaseModuleOpenBean moduleOpenBean = modules.get(position);
            TextView textTv = (TextView) ViewHolderUtil.get(convertView, R.id.item_reason_alias);
            IconFontTextView checkedIft = (IconFontTextView) ViewHolderUtil.get(convertView, R.id.item_reason_checked);
            // The check icon is hidden on every bind. Only the click handler shows it.
            checkedIft.setVisibility(View.GONE);
            textTv.setText(moduleOpenBean.getStage_name());
            // Open modules are drawn grey and unopened ones black, matching the rule that open
            // modules cannot be picked.
            if (moduleOpenBean.getOpen_status() == 1) {
                textTv.setTextColor(getResources().getColor(R.color.text_light_grey_878787));
            } else {
                textTv.setTextColor(getResources().getColor(R.color.text_black_222222));
            }

            return convertView;
        }
    }

}
