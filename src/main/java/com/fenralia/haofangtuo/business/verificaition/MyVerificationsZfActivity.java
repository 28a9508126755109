/*
 * Shows the rent house verification tasks in four ViewPager tabs, one per status, with a count per
 * status in the tab headers. Each tab is a FrameLayout built once in setupViews, holding a
 * ListView and a hidden empty text, and the pager adds and removes these same frames as pages come
 * and go. Every selection, by tab click or by swipe, goes through select. select marks the tab and
 * fetches that status's first 100 items, refreshing all four counts and rebuilding that tab's
 * adapter. Tapping an item opens its survey detail by surveyId.
 */
package com.fenralia.haofangtuo.business.verificaition;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.verificaition.bean.ZfVerificationListData;
import com.fenralia.haofangtuo.business.verificaition.bean.ZfVerificationListItemInfo;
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
 * 我的租房验房：按待实勘、审核中、已通过、已驳回四个标签分页列出验房任务与数量，点开看实勘详情。
 */
public class MyVerificationsZfActivity extends BaseHftActivity {
    TextView backView, rightTv, titlePageLabelTv, tabCount3, tabCount1, tabCount2, tab4, tabCount4, tab1, tab2, tab3, backButton;
    ViewPager viewPager;
    View selectFlag3, selectFlag4, selectFlag2, selectFlag1;

    /**
     * Index i of pages and frames is the tab at pager position i, and status i + 1 is what the
     * server receives for it.
     */
    private final ListView[] pages = new ListView[4];
    private final FrameLayout[] frames = new FrameLayout[4]; // each tab's list and, over it, its empty word

    void setupViews() {
        titlePageLabelTv.setText("我的租房验房");
        rightTv.setVisibility(View.GONE);
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new ListView(this);
            TextView empty = new TextView(this);
            empty.setText("暂无验房任务");
            empty.setGravity(Gravity.CENTER);
            empty.setVisibility(View.GONE);
            frames[i] = new FrameLayout(this);
            frames[i].addView(pages[i]);
            frames[i].addView(empty);
        }
        // Only four pages exist and they are kept in frames, so a page removed in destroyItem
        // keeps its list and adapter and is added back unchanged.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return pages.length; }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(frames[position]);
                return frames[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { select(position); }
        });
        // At start the pager is already on position 0, so select(0) goes straight to marking and
        // loading without passing through the listener.
        select(0);
    }

    void onTabClick(View view) {
        int id = view.getId();
        // Any id other than the first three tab layouts falls through to the fourth tab.
        select(id == R.id.my_verifications_tab_rl_1 ? 0 : id == R.id.my_verifications_tab_rl_2 ? 1 : id == R.id.my_verifications_tab_rl_3 ? 2 : 3);
    }

    private void select(final int status) {
        // When the pager is already on status, for example on a second click on the current tab,
        // the code below runs directly and reloads that tab.
        if (viewPager.getCurrentItem() != status) {
            viewPager.setCurrentItem(status); // its page-change listener selects the tab again, and that marks and loads it
            return;
        }
        View[] flags = {selectFlag1, selectFlag2, selectFlag3, selectFlag4};
        // Exactly one selection flag is visible; INVISIBLE rather than GONE keeps the layout space
        // of the others.
        for (int i = 0; i < flags.length; i++) flags[i].setVisibility(i == status ? View.VISIBLE : View.INVISIBLE);
        showLoading();
        // the tabs in the order of the surveys' statuses: 1 待实勘, 2 审核中, 3 已通过, 4 已驳回 (the counts' order too)
        app.getHaofangtuoApi().getMyZfVerifications(status + 1, 0, 100, new HttpCallback<ZfVerificationListData>() {
            @Override
            public void onSuccess(int code, String msg, ZfVerificationListData d, HttpResult raw) {
                // A null reply leaves the counts and the tab's adapter as they were and only
                // attaches the empty text.
                if (d == null) {
                    showEmptyView(status);
                    return;
                }
                tabCount1.setText(String.valueOf(d.getWaitSurveyCount()));
                tabCount2.setText(String.valueOf(d.getAduitCount()));
                tabCount3.setText(String.valueOf(d.getPassCount()));
                tabCount4.setText(String.valueOf(d.getRejectCount()));
                // A null list is treated as empty, so the loop, the adapter and the click handler
                // always work on a real list.
                final List<ZfVerificationListItemInfo> list = d.getaList() == null ? new ArrayList<ZfVerificationListItemInfo>() : d.getaList();
                // rows is built in the same order as list, so an item's position in the ListView
                // is its index in list.
                List<Map<String, String>> rows = new ArrayList<>();
                for (ZfVerificationListItemInfo v : list) {
                    Map<String, String> row = new HashMap<>();
                    row.put("title", v.getLoupanName() + "  " + v.getStatusName());
                    row.put("info", v.getAddress() + "\n期望实勘 " + v.getWishTime() + "  " + v.getOwnerName() + " " + v.getOwnerTel());
                    rows.add(row);
                }
                pages[status].setAdapter(new SimpleAdapter(MyVerificationsZfActivity.this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"title", "info"}, new int[]{android.R.id.text1, android.R.id.text2}));
                // The listener captures this load's list, and each load sets a fresh listener, so
                // a tap reads the same list the visible adapter was built from.
                pages[status].setOnItemClickListener((p, v, pos, id) -> PaRouter.buildRouter("rentShikanDetail", MyVerificationsZfActivity.this).putString("surveyId", list.get(pos).getSurveyID()).start());
                // After setEmptyView, the ListView itself shows the empty text while its adapter
                // has no rows and hides it once a later load fills the adapter.
                if (list.isEmpty()) showEmptyView(status);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showError(); }

            @Override
            public void onFinal() { hideLoading(); }
        });
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    /** an empty tab says so on its page, as the second-hand month list does, not in an alert */
    public void showEmptyView(int status) { pages[status].setEmptyView(frames[status].getChildAt(1)); }
    public void showError() { showAlert(getString(R.string.internet_net_err)); }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showConfirmDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, listener).show(); }
    public void showToast(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showLoading() { showDefaultLoading(); }
    public void hideLoading() { dismissLoading(); }
}
