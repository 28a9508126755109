/*
 * Lists the user's customers in three tabs: new house, second-hand and overseas. initViews builds
 * one ListView per tab, connects the pager to the tab strip and loads all three tabs. Each load
 * replaces its tab's adapter and click listener with the rows it got back. A tap opens the
 * customer edit route with edittype 2, and the right button opens the same route with no extras to
 * add a customer. Helper methods at the end map view callbacks onto the base class's dialogs.
 */
package com.fenralia.haofangtuo.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.CustomerBeanItem;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户管理：按新房、二手房、海外分标签列出我的客户（姓名、手机），点开编辑客户，右上角添加客户。
 */
public class CustomerManagerListActivity extends BaseHftActivity {
    TextView backTv, rightTv, titlePageLabelTv;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == CustomerManagerListActivity.class) {
            // FLAG_ACTIVITY_FORWARD_RESULT passes a caller's pending result request on to the
            // subclass, and copying the intent keeps all extras. finish then removes this
            // instance. The subclass fails the class check, so it runs normally.
            startActivity(new Intent(getIntent()).setClass(this, CustomerManagerListActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    /**
     * The order of this array fixes what each tab requests: tab index i is sent to the server as i
     * + 1.
     */
    private static final String[] TABS = {"新房客户", "二手房客户", "海外客户"};
    /**
     * One ListView per tab, created once and reused. instantiateItem attaches the same view again
     * and destroyItem detaches it, so rows stay when the user pages away and back.
     */
    private final ListView[] pages = new ListView[TABS.length];

    void initViews() {
        titlePageLabelTv.setText("客户管理");
        rightTv.setText("添加");
        // Must run before setAdapter, because instantiateItem reads these slots.
        for (int i = 0; i < pages.length; i++) pages[i] = new ListView(this);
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
        // The tab titles come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // All three requests run at once. Each callback writes only to its own tab, so the order
        // in which answers arrive does not matter.
        refreshData();
    }

    public void refreshData() {
        for (int i = 0; i < TABS.length; i++) load(i);
    }

    private void load(final int tab) {
        // The request for tab 0 (新房客户) passes 1, and so on; the other numeric arguments are fixed
        // for every tab.
        app.getHaofangtuoApi().getCustomerList(app.getUserInfo().getiUserID(), 0, tab + 1, 1, 0, new HttpCallback<ListBaseBean<CustomerBeanItem>>() {
            @Override
            public void onSuccess(int code, String msg, ListBaseBean<CustomerBeanItem> data, HttpResult<ListBaseBean<CustomerBeanItem>> raw) {
                // A null body or list becomes an empty list, so the tab is cleared rather than
                // left with old rows.
                final List<CustomerBeanItem> list = data == null || data.getList() == null ? new ArrayList<CustomerBeanItem>() : data.getList();
                List<Map<String, String>> rows = new ArrayList<>();
                for (CustomerBeanItem c : list) {
                    Map<String, String> row = new HashMap<>();
                    row.put("title", c.getCustomer_name());
                    row.put("info", c.getCustomer_mobile());
                    rows.add(row);
                }
                // The name goes into text1 and the mobile number into text2 of the two-line system
                // row.
                pages[tab].setAdapter(new SimpleAdapter(CustomerManagerListActivity.this, rows, android.R.layout.simple_list_item_2, new String[]{"title", "info"}, new int[]{android.R.id.text1, android.R.id.text2}));
                // The listener captures this response's list, so pos indexes the same rows the
                // adapter shows; a later reload replaces both together.
                pages[tab].setOnItemClickListener((p, v, pos, id) -> ARouter.getInstance().build("/view/customerAddCustomer").withInt("customerId", list.get(pos).getCustomer_id())
                        .withString("customerName", list.get(pos).getCustomer_name()).withString("cellphone", list.get(pos).getCustomer_mobile()).withInt("edittype", 2).navigation());
                // Only the visible tab reports an empty list. For example, while tab 0 is shown,
                // an empty tab 2 stays silent, so one refresh does not raise three messages.
                if (list.isEmpty() && viewPager.getCurrentItem() == tab) showEmptyView();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }
        });
    }

    protected void onRightClick() { ARouter.getInstance().build("/view/customerAddCustomer").navigation(); }
    protected void onBackClick() { finish(); }
    /**
     * showToasts goes through showAlert, so "暂无客户" appears as an alert, not a toast.
     */
    public void showEmptyView() { showToasts(new String[]{"暂无客户"}); }

    public void showMessages(String[] a) { showAlert(TextUtils.join("\n", a)); }
    public void setTitleIcons(String a, int b, Icon[] c) { showAlert(a); }
    /**
     * This three-argument overload builds its own AlertDialog; the six-argument calls below use
     * the base class's showDialog.
     */
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showConfirmDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, listener).show(); }
    public void showButtonDialog(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showDialog(title, message, confirm, cancel, listenerYes, listenerNo); }
    public void showTwoButtonDialog(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showDialog(title, message, confirm, cancel, listenerYes, listenerNo); }
    public void showCancelableTwoButtonDialog(String title, String message, String okPrompt, String cancelTxt, View.OnClickListener listenerYes, View.OnClickListener listenerNo, boolean cancelable) { showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable); }
    public void showToasts(String[] a) { showAlert(TextUtils.join("\n", a)); }
    public void finishLoading() { dismissLoading(); }
    public void hideLoading() { dismissLoading(); }
    public void refreshItems(int a, boolean b, String[] c) { showAlert(TextUtils.join("\n", c)); }
    public void showItemMessages(int a, String[] b) { showAlert(TextUtils.join("\n", b)); }
    /**
     * Delegates to the base four-argument showConfirmDialog with view listeners, not to the
     * DialogInterface overload above.
     */
    public void showActionDialog(String title, String message, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showConfirmDialog(title, message, listenerYes, listenerNo); }
    public void dismissProgress() { dismissLoading(); }
}
