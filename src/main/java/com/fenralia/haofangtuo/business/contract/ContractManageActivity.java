/*
 * Shows a pager with one list per tab, loads each tab's contracts separately and routes a tapped
 * row according to its tab. initViews builds the pager and its ListViews. onResume calls
 * refreshData once the views exist, and refreshData fires load for each tab index; that index is
 * also the status sent to the server. Each load callback fills only pages[status] and binds the
 * click handler to the same list it rendered, so rows and positions stay in step. The pages array
 * is shared between the pager adapter and the loaders.
 */
package com.fenralia.haofangtuo.business.contract;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.contract.ContractManageBean;
import com.fenralia.haofangtuo.api.contract.ContractManageListBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同管理：按状态分页（待处理、已处理）列出合同；待处理的点开去确认编辑，已处理的点开看详情。
 */
public class ContractManageActivity extends BaseHftActivity {
    /**
     * The array length sets the page count, the size of pages and the number of loads. An index
     * here is also the status value passed to getContractList and to open.
     */
    private static final String[] TABS = {"待处理", "已处理"};
    TextView rightTextView, titleBackTv, titlePageLabelTv;
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Holds one ListView per tab, reused across refreshes. instantiateItem hands out the same
     * instance each time, so a reload only swaps its adapter.
     */
    private final ListView[] pages = new ListView[TABS.length];

    void initViews() {
        titlePageLabelTv.setText("合同管理");
        rightTextView.setVisibility(View.GONE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return TABS.length; }

            @Override
            public CharSequence getPageTitle(int position) { return TABS[position]; }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        for (int i = 0; i < TABS.length; i++) pages[i] = new ListView(this);
        // Runs after the pages exist, so the pager rebuilds its items from the filled array.
        viewPager.getAdapter().notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // viewPager is null until the views are bound, so this guard skips the load before
        // initViews has run.
        if (viewPager != null) refreshData();
    }

    public void refreshData() {
        for (int i = 0; i < TABS.length; i++) load(i);
    }

    private void load(final int status) {
        showLoading();
        // Passes 0 and 100 as fixed arguments; no later page is ever requested for a tab.
        app.getHaofangtuoApi().getContractList(status, 0, 100, new HttpCallback<ContractManageListBean>() {
            @Override
            public void onSuccess(int code, String msg, ContractManageListBean data, HttpResult raw) {
                // A null body or a null list becomes an empty list, which clears the tab instead
                // of leaving the old rows.
                final List<ContractManageBean> list = data == null || data.getList() == null ? new ArrayList<ContractManageBean>() : data.getList();
                List<Map<String, String>> rows = new ArrayList<>();
                for (ContractManageBean c : list) {
                    Map<String, String> row = new HashMap<>();
                    // The row title is the loupan name, a space and the house info; row info names
                    // the owner and the tenant.
                    row.put("title", c.getLoupan_name() + " " + c.getHouse_info());
                    row.put("info", "业主：" + c.getOwner_user_name() + "  租客：" + c.getCtr_user_name());
                    rows.add(row);
                }
                pages[status].setAdapter(new SimpleAdapter(ContractManageActivity.this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"title", "info"}, new int[]{android.R.id.text1, android.R.id.text2}));
                // Captures this call's list, so the clicked position maps back to the bean that
                // produced that row.
                pages[status].setOnItemClickListener((parent, view, position, id) -> open(list.get(position), status));
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { onLoadFinished(); }
        });
    }

    private void open(ContractManageBean contract, int status) {
        // Status 0 (待处理) opens the editable confirm screen and passes agent_mode so it can show
        // the owner fields. Any other tab opens the read-only detail with only contract_id.
        if (status == 0) {
            PaRouter.buildRouter("editContractDetail", this).putInt("contract_id", contract.getContract_id()).putInt("agent_mode", contract.getAgent_mode()).start();
        } else {
            PaRouter.buildRouter("contractDetail", this).putInt("contract_id", contract.getContract_id()).start();
        }
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void onLoadFinished() { dismissLoading(); }
    public void showLoading() { showDefaultLoading(); }
}
