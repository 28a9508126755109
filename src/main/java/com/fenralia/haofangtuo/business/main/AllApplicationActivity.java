/*
 * Shows an "all applications" screen that groups buttons into modules. onCreate binds the
 * container and starts a load, and every restart loads again. A successful response with code 0
 * and non-null data sets the title label from the header name and rebuilds moduleContainer with
 * one inflated section per module. Each section's LineGridView is driven by a ModuleAdapter over
 * that module's buttons. A button click either logs an event and opens the button URL, or hands
 * the button to handleButtonClick, which shows a message dialog or a confirm dialog leading to a
 * jump page.
 */
package com.fenralia.haofangtuo.business.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.mainpage.AllApplicationsBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.LineGridView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.HashMap;
import java.util.List;

/**
 * 全部应用
 */
@Route(name = "全部应用页", path = "/view/all_application")
@Instrumented
public class AllApplicationActivity extends BaseHftTitleActivity {

    /**
     * Parent layout for the module sections; showApplications clears and refills it only when the
     * response has at least one module.
     */
    private LinearLayout moduleContainer;
    /**
     * Display density, captured in onCreate from the default display metrics.
     */
    private float density;

    @Override
    protected String getTitleText() {
        return "全部应用";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_application;
    }

    /**
     * Builds one section: inflates the section layout with no parent and puts the module name in
     * its header. It gives the grid a ModuleAdapter bound to this module, then appends the section
     * to moduleContainer, so sections appear in the order they are added.
     */
    void addModuleView(AllApplicationsBean.DataBean.ModulesBean module){
        LinearLayout allApplicationLayout = (LinearLayout)LayoutInflater.from(this).inflate(
                R.layout.layout_all_application, null);
        TextView headNameTv = (TextView) allApplicationLayout.findViewById(R.id.tv_head_name);
        LineGridView moduleGridView = (LineGridView)allApplicationLayout.findViewById(
                R.id.all_application_club_gridview);

        headNameTv.setText(module.getModuleName());

        moduleGridView.setAdapter(new ModuleAdapter(this, module));
        moduleGridView.setVisibility(View.VISIBLE);
        moduleContainer.addView(allApplicationLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The start and end trace calls bracket the whole creation, including view binding and
        // issuing the load request.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // initViews must run before loadApplications because the load callback adds views to
        // moduleContainer.
        initViews();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        density  = metric.density;
        loadApplications();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity comes back from the stopped state; showApplications clears
        // the container first, so repeated loads replace sections instead of duplicating them.
        loadApplications();
    }

    private void initViews() {
        moduleContainer = (LinearLayout)findViewById(R.id.ll_all_application);
    }

    private void loadApplications() {
        // The loading indicator is dismissed in onFinal, so it closes whether the request succeeds
        // or fails.
        showDefaultLoading();
        app.getHaofangtuoApi().getAllApplications(new HttpCallback<AllApplicationsBean.DataBean>() {
            @Override
            public void onSuccess(int code, String msg, AllApplicationsBean.DataBean dataBean, HttpResult httpResult) {
                // Only code 0 with non-null data updates the screen; onFailure does nothing, so on
                // failure the previously shown modules stay in place.
                if (code == 0) {
                    if (dataBean != null) {
                        showApplications(dataBean);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissLoading();
            }
        });
    }

    private void showApplications(AllApplicationsBean.DataBean applications) {
        // The title is set before the empty check. A response with a header but an empty or null
        // module list therefore changes the title and keeps the old sections.
        titlePageLabelTv.setText(applications.getHeaderName());
        if(applications.getModules() == null || applications.getModules().size() == 0) return;
        //初始化数据
        moduleContainer.removeAllViews();
        for(int i = 0; i < applications.getModules().size(); i++){
            addModuleView(applications.getModules().get(i));
        }
    }

    /**
     * Adapter over one module's buttons. getCount calls size on the list from getButtons, so that
     * list must be non-null. getItem returns null, so the rows read the buttons list directly by
     * position.
     */
    public class ModuleAdapter extends BaseAdapter {
        private Context context = null;
        private AllApplicationsBean.DataBean.ModulesBean module;
        private List<AllApplicationsBean.DataBean.ModulesBean.ButtonsBean> buttons;

        public ModuleAdapter(Context c, AllApplicationsBean.DataBean.ModulesBean module) {
            context = c;
            this.module = module;
            buttons = module.getButtons();
        }

        @Override
        public int getCount() {
            return buttons.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is passed; otherwise inflates a new item view with
            // no parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_all_application, null);
            }
            IconFontTextView tvIcon = (IconFontTextView) convertView.findViewById(
                    R.id.tv_all_application_icon);
            String buttonIcon = buttons.get(position).getButtonIcon();
            // The icon string is read as a hexadecimal icon-font code, for example "e60a" gives
            // 0xE60A, which is 58890. A parse failure is only printed, and a null or empty string
            // leaves the icon text unchanged.
            if(buttonIcon != null && !buttonIcon.isEmpty()) {
                try {
                    tvIcon.setTextByIconFontId(Integer.parseInt(buttons.get(position).getButtonIcon(),
                            16));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            String buttonIconColor = buttons.get(position).getButtonIconColor();
            // An unparseable color falls back to #222222, while a null or empty color leaves the
            // text color as it was.
            if (buttonIconColor != null && !buttonIconColor.isEmpty()){
                try {
                    tvIcon.setTextColor(Color.parseColor(buttonIconColor));
                } catch (Exception e) {
                    tvIcon.setTextColor(Color.parseColor("#222222"));
                }
            }

            TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_all_application_title);
            tvTitle.setText(buttons.get(position).getButtonTitle());
            // A new listener is set on every bind, so the captured position always matches the
            // row's current button.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, AllApplicationActivity.class);
                    // A pass value of 1 records a click event keyed by the button id and opens the
                    // button URL with the module's English name. Every other case goes to
                    // handleButtonClick, including a missing extend param or operate action.
                    if (buttons != null && buttons.get(position) != null
                            && buttons.get(position).getExtendParam() != null
                            && buttons.get(position).getExtendParam().getOperateAction() != null
                            && buttons.get(position).getExtendParam().getOperateAction().getPass()
                                == 1){
                        HashMap<String, String> map = new HashMap<>();
                        map.put("click_key", buttons.get(position).getButtonId());
                        StatisHelper.onEventWithParams("QBYY_CLICK_HOME_CHANNEL", map);
                        UrlNavigator.openUrl(AllApplicationActivity.this,
                                buttons.get(position).getButtonUrl(), -1,
                                module.getModuleNameEng(), false);
                    } else {
                        handleButtonClick(buttons.get(position));
                    }
                }
            });
            return convertView;
        }

        /**
         * Acts only when pass is exactly 0; a null button, a missing extend param or action, or
         * any other pass value returns without showing anything. A non-zero isSingle shows a
         * single confirm with the action message. Zero shows a two-button dialog: the action
         * button opens the jump page and "取消" hides the dialog.
         */
        public void handleButtonClick(final AllApplicationsBean.DataBean.ModulesBean.ButtonsBean button){
            if (button == null || button.getExtendParam() == null
                    || button.getExtendParam().getOperateAction() == null
                    || button.getExtendParam().getOperateAction().getPass() != 0){
                return;
            }
            if (button.getExtendParam().getOperateAction().getIsSingle() != 0){
                showConfirm("", button.getExtendParam().getOperateAction().getMsg(), null);
            } else {
                showDialogCancelableDefault("提示", button.getExtendParam().getOperateAction().getMsg(),
                        button.getExtendParam().getOperateAction().getActionTitle(),
                        "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, AllApplicationActivity.class);
                                UrlNavigator.openUrl(AllApplicationActivity.this,
                                        button.getExtendParam().getOperateAction().getJumpPage(),
                                        1);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, AllApplicationActivity.class);
                                hideConfirmDialog();
                            }
                        });
            }
        }
    }
}
