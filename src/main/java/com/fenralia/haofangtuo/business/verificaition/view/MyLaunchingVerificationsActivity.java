/*
 * Shows the broker's launched house verifications in two swipeable tabs, second-hand on page 0 and
 * rental on page 1. afterViews builds one ListView per tab and a PagerAdapter that hands those
 * same views to the pager, then fires both requests. Each request turns its records into
 * title/info rows and passes them to show with its page index. select keeps the two underline
 * flags and the pager in step, whether the change comes from a tab tap or a swipe.
 */
package com.fenralia.haofangtuo.business.verificaition.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.verificaition.bean.MyLaunchingVerificationInfo;
import com.fenralia.haofangtuo.business.verificaition.bean.MyLaunchingVerificationZfInfo;
import com.fenralia.haofangtuo.business.verificaition.bean.MyLaunchingVerificationsData;
import com.fenralia.haofangtuo.business.verificaition.bean.MyLaunchingVerificationsZfData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.ViewPagerWithScrollCtr;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我发起的验房：二手房与租房两个标签，分别列出发起的验房（楼盘、地址、业主、状态）。
 */
public class MyLaunchingVerificationsActivity extends BaseHftActivity {
    TextView backTv, titlePageLabelTv, rightTv, backView;
    ViewPagerWithScrollCtr viewPager;
    View flag2View, flag1View;

    /**
     * Index here equals both pager position and tab: 0 is second-hand, 1 is rental.
     */
    private final ListView[] pages = new ListView[2];

    void afterViews() {
        titlePageLabelTv.setText("我发起的验房");
        rightTv.setVisibility(View.GONE);
        // Each view is created once and reused. instantiateItem re-adds the same instance, so an
        // adapter set by show survives when the pager destroys and re-creates a page.
        for (int i = 0; i < pages.length; i++) pages[i] = new ListView(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return pages.length; }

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
        // Swipes go through select so the flags follow the pager. select's own guard stops
        // setCurrentItem from feeding back into this listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { select(position); }
        });
        select(0);
        loadEsf();
        loadZf();
    }

    /**
     * Only the rl1 row selects page 0; any other clicked view selects page 1.
     */
    void incomeStatusClick(View view) { select(view.getId() == R.id.activity_my_launching_verifications_rl1 ? 0 : 1); }

    private void select(int page) {
        flag1View.setVisibility(page == 0 ? View.VISIBLE : View.INVISIBLE);
        flag2View.setVisibility(page == 1 ? View.VISIBLE : View.INVISIBLE);
        // The pager is moved only when it is elsewhere, so a call coming from onPageSelected does
        // not set the same item again.
        if (viewPager.getCurrentItem() != page) viewPager.setCurrentItem(page);
    }

    private void show(int page, List<Map<String, String>> rows) {
        pages[page].setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2, new String[]{"title", "info"}, new int[]{android.R.id.text1, android.R.id.text2}));
        // The empty notice fires only if this page is on screen when its data arrives. A tab that
        // loads empty while hidden shows no notice.
        if (rows.isEmpty() && viewPager.getCurrentItem() == page) showEmptyView();
    }

    /**
     * The keys "title" and "info" must match the from array in show, or the text will not bind to
     * text1/text2.
     */
    private Map<String, String> row(String title, String info) {
        Map<String, String> row = new HashMap<>();
        row.put("title", title);
        row.put("info", info);
        return row;
    }

    private void loadEsf() {
        showDefaultLoading();
        app.getHaofangtuoApi().getMyLaunchingVerifications(0, 100, new HttpCallback<MyLaunchingVerificationsData>() {
            @Override
            public void onSuccess(int code, String msg, MyLaunchingVerificationsData d, HttpResult raw) {
                List<Map<String, String>> rows = new ArrayList<>();
                if (d != null && d.getList() != null) {
                    // The title is plot name, two spaces, then state text. The info line is the
                    // address, a newline, then "业主" with name and mobile. A null field is
                    // concatenated as the text "null".
                    for (MyLaunchingVerificationInfo v : d.getList()) rows.add(row(v.getLoupanName() + "  " + v.getSurveyStateContent(), v.getAddress() + "\n业主 " + v.getOwnerName() + " " + v.getOwnerMobile()));
                }
                // show runs even for an empty list, so the page always gets an adapter and the
                // empty check is made.
                show(0, rows);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showErrorView(); }

            @Override
            public void onFinal() { hideLoading(); }
        });
    }

    private void loadZf() {
        app.getHaofangtuoApi().getMyLaunchingZfVerifications(0, 100, new HttpCallback<MyLaunchingVerificationsZfData>() {
            @Override
            public void onSuccess(int code, String msg, MyLaunchingVerificationsZfData d, HttpResult raw) {
                List<Map<String, String>> rows = new ArrayList<>();
                if (d != null && d.getList() != null) {
                    // The title reads like "Name 3栋2单元501  state". The info line adds the wish
                    // time before the owner.
                    for (MyLaunchingVerificationZfInfo v : d.getList()) rows.add(row(v.getLoupanName() + " " + v.getLouhao() + "栋" + v.getDanyuan() + "单元" + v.getRoomNo() + "  " + v.getSurveyStateContent(),
                            v.getAddress() + "\n期望 " + v.getWishTime() + "  业主 " + v.getOwnerName() + " " + v.getOwnerMobile()));
                }
                show(1, rows);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showErrorView(); }
        });
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    /**
     * Despite the names, both the empty notice and showTextToast end in an alert dialog, with
     * messages joined by newlines.
     */
    public void showEmptyView() { showTextToast(new String[]{"暂无发起的验房"}); }
    public void showErrorView() { showAlert(getString(R.string.internet_net_err)); }

    /**
     * Ignores the int and boolean arguments and shows the default loading with the given texts.
     */
    public void showLoading(int a, boolean b, String[] textIds) { showDefaultLoading(textIds); }
    public void showToast(int a, String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showTextToast(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void hideLoading() { dismissLoading(); }
}
