/*
 * Shows one income type's records as three swipeable lists, one per status: pending review,
 * pending payment and paid. The tab markers, the pager and the tab clicks all go through select,
 * which keeps the pager page and incomeStatus in step and then loads that status. refreshData
 * fetches the rows for one status into that status's list and updates the totals shown on all
 * three tabs. The lists are created once and reused by the pager.
 */
package com.fenralia.haofangtuo.business.order.income;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.order.MyIncomeDetailBean;
import com.fenralia.haofangtuo.api.order.MyIncomeDetailData;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收入明细：某一业务类型（IncomeType）下按待审核、待支付、已支付分页列出每笔订单的收入。
 */
public class MyIncomeDetailActivity extends BaseHftActivity {
    TextView titleBackTv, rightTv, titlePageLabelTv, willPayText, alreadyPayText, detailTitlePagelabelTv, detailTitleBackTv, willCheckText;
    ViewPager viewPager;
    View willPaySelectFlag, willCheckSelectFlag, alreadyPaySelectFlag;
    /**
     * incomeStatus 0, 1 and 2 index both the pages and the tab markers. incomeType 0–3 indexes the
     * title word.
     */
    int incomeStatus, incomeType;

    /**
     * One ListView per status, created once in initViews; the pager only attaches and detaches
     * them.
     */
    private final ListView[] pages = new ListView[3];

    void initViews() {
        // The type is clamped into 0–3 so the lookup stays in range; for example, 7 shows the last
        // title and -1 shows the first.
        detailTitlePagelabelTv.setText(new String[]{"新房", "二手房", "租房", "金融"}[Math.max(0, Math.min(3, incomeType))] + "收入明细");
        for (int i = 0; i < 3; i++) pages[i] = new ListView(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return 3; }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same ListView instance is re-added each time; destroyItem removes it first,
                // so it never has two parents.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { select(position); }
        });
        // For status 0 the pager is already on page 0, so select marks and loads directly; any
        // other status goes through setCurrentItem and the listener.
        select(incomeStatus);
    }

    private void select(int status) {
        if (viewPager.getCurrentItem() != status) {
            viewPager.setCurrentItem(status); // its page-change listener selects the tab again, and that marks and loads it
            return;
        }
        incomeStatus = status;
        willCheckSelectFlag.setVisibility(status == 0 ? View.VISIBLE : View.INVISIBLE);
        willPaySelectFlag.setVisibility(status == 1 ? View.VISIBLE : View.INVISIBLE);
        alreadyPaySelectFlag.setVisibility(status == 2 ? View.VISIBLE : View.INVISIBLE);
        refreshData();
    }

    public void refreshData() {
        // Captured so the reply fills the list that asked for it, even if the user has switched
        // tabs meanwhile.
        final int status = incomeStatus;
        showDefaultLoading();
        app.getHaofangtuoApi().getMyIncomeDetail(status, incomeType, 0, 100, new HttpCallback<MyIncomeDetailData>() {
            @Override
            public void onSuccess(int code, String msg, MyIncomeDetailData data, HttpResult raw) {
                List<Map<String, String>> rows = new ArrayList<>();
                if (data != null && data.getList() != null) {
                    for (MyIncomeDetailBean b : data.getList()) {
                        Map<String, String> row = new HashMap<>();
                        row.put("title", b.getCommunityName() + " " + b.getHouseNumber() + "  " + b.getTotalCommission());
                        row.put("info", "订单 " + b.getOrderNumber() + "  房价 " + b.getHousePrice() + "  业绩 " + b.getPerformance() + "\n" + b.getDate() + "  " + b.getDealStatus());
                        rows.add(row);
                    }
                }
                // Any tab's reply refreshes the totals on all three tabs.
                if (data != null && data.getStatusIncomeTotalInfo() != null) {
                    willCheckText.setText("待审核 " + data.getStatusIncomeTotalInfo().getTotalWillCheck());
                    willPayText.setText("待支付 " + data.getStatusIncomeTotalInfo().getTotalWillPay());
                    alreadyPayText.setText("已支付 " + data.getStatusIncomeTotalInfo().getTotalAlreadyPay());
                }
                // The adapter is replaced on every load, so an empty reply clears old rows before
                // the empty notice.
                pages[status].setAdapter(new SimpleAdapter(MyIncomeDetailActivity.this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"title", "info"}, new int[]{android.R.id.text1, android.R.id.text2}));
                if (rows.isEmpty()) showEmptyView();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showNetworkError(); }

            @Override
            public void onFinal() { dismissLoading(); }
        });
    }

    void onWillCheckClick() { select(0); }
    void onWillPayClick() { select(1); }
    void onAlreadyPayClick() { select(2); }
    protected void onBackClick() { finish(); }
    void onDetailTitleBackClick() { finish(); }
    protected void onRightClick() { }
    public void showEmptyView() { showAlert("暂无收入明细"); }
    public void showNetworkError() { showAlert(getString(R.string.internet_net_err)); }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
}
