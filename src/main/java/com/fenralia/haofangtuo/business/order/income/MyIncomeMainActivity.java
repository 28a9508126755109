/*
 * Shows total income, then a header with the current status's total, over three swipeable lists
 * (pending review, pending payment, paid). Each list has one row per income type, and tapping a
 * row opens the detail screen for that status and type. refreshData stores the reply in income,
 * rebuilds all three lists and calls select again. select marks the tab, moves the pager and fills
 * the status header from income, skipping the header until the data has arrived.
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
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.order.MyIncomeBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 我的收入：总收入与待审核、待支付、已支付三种状态的合计，按状态分页列出新房、二手房、租房、金融各类金额，点开查看该类明细。
 */
public class MyIncomeMainActivity extends BaseHftActivity {
    TextView rightTv, titleBackTv, titlePageLabelTv, totalStatusCommission, totalStatusCommissionContent, totalIncome, mainTitlePagelabelTv, mainTitleBackTv;
    ViewPager viewPager;
    View willCheckSelectFlag, alreadyPaySelectFlag, willPaySelectFlag, networkErrLayout;

    /**
     * Row order of every list; a row's position is used as the income type sent to the detail
     * screen.
     */
    private static final String[] TYPES = {"新房", "二手房", "租房", "金融"};
    private static final String[] STATUS = {"待审核", "待支付", "已支付"};
    private final ListView[] pages = new ListView[3];
    /**
     * Last successful reply; it stays null until the first load, and select skips the header until
     * then.
     */
    private MyIncomeBean income;

    void initViews() {
        mainTitlePagelabelTv.setText("我的收入");
        for (int i = 0; i < 3; i++) {
            final int status = i;
            pages[i] = new ListView(this);
            // The third lambda argument is the row position, which is used as IncomeType because
            // the rows are built in TYPES order. status is captured per page.
            pages[i].setOnItemClickListener((parent, view, type, id) -> PaRouter.buildRouter("MyIncomeDetail", this).putInt("IncomeStatus", status).putInt("IncomeType", type).start());
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return 3; }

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
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { select(position); }
        });
        // Runs before any data arrives, so only the marker and pager change; the header is filled
        // when refreshData calls select again.
        select(0);
        refreshData();
    }

    private void select(int status) {
        willCheckSelectFlag.setVisibility(status == 0 ? View.VISIBLE : View.INVISIBLE);
        willPaySelectFlag.setVisibility(status == 1 ? View.VISIBLE : View.INVISIBLE);
        alreadyPaySelectFlag.setVisibility(status == 2 ? View.VISIBLE : View.INVISIBLE);
        // Moving the pager fires onPageSelected, which calls select a second time; by then the
        // current item matches, so the calls stop there.
        if (viewPager.getCurrentItem() != status) viewPager.setCurrentItem(status);
        if (income != null) {
            // The order follows STATUS, so totals[status] pairs with the label set beside it.
            long[] totals = {income.getTotalWillCheck(), income.getTotalWillPay(), income.getTotalAlreadyPay()};
            totalStatusCommission.setText(STATUS[status]);
            totalStatusCommissionContent.setText(totals[status] + "元");
        }
    }

    void incomeStatusClick(View view) {
        int id = view.getId();
        // Any id other than the first two selects the paid tab.
        select(id == R.id.my_income_detail_will_check_rl ? 0 : id == R.id.my_income_detail_will_pay_rl ? 1 : 2);
    }

    public void refreshData() {
        showDefaultLoading();
        app.getHaofangtuoApi().getMyIncome(new HttpCallback<MyIncomeBean>() {
            @Override
            public void onSuccess(int code, String msg, MyIncomeBean data, HttpResult raw) {
                // A null reply keeps the previous income and lists and only zeroes the total
                // label.
                if (data == null) {
                    showEmptyView();
                    return;
                }
                income = data;
                // A successful load hides any error layout left by an earlier failure.
                networkErrLayout.setVisibility(View.GONE);
                totalIncome.setText(data.getTotalIncome() + "元");
                // Rows are statuses and columns are types in TYPES order, matching the pages and
                // the row positions.
                int[][] amounts = {
                        {data.getTotalWillCheckNew(), data.getTotalWillCheckOld(), data.getTotalWillCheckRent(), data.getTotalWillCheckFinance()},
                        {data.getTotalWillPayNew(), data.getTotalWillPayOld(), data.getTotalWillPayRent(), data.getTotalWillPayFinance()},
                        {data.getTotalAlreadyPayNew(), data.getTotalAlreadyPayOld(), data.getTotalAlreadyPayRent(), data.getTotalAlreadyPayFinance()}};
                for (int s = 0; s < 3; s++) {
                    String[] rows = new String[TYPES.length];
                    for (int t = 0; t < TYPES.length; t++) rows[t] = TYPES[t] + "    " + amounts[s][t] + "元";
                    pages[s].setAdapter(new android.widget.ArrayAdapter<>(MyIncomeMainActivity.this, android.R.layout.simple_list_item_1, rows));
                }
                // Reapplies the current tab so its header shows totals from the fresh data.
                select(viewPager.getCurrentItem());
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showNetworkError(); }

            @Override
            public void onFinal() { dismissLoading(); }
        });
    }

    protected void onBackClick() { finish(); }
    void onMainTitleBackClick() { finish(); }
    protected void onRightClick() { }
    public void showEmptyView() { totalIncome.setText("0元"); }
    public void showNetworkError() { networkErrLayout.setVisibility(View.VISIBLE); }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
}
