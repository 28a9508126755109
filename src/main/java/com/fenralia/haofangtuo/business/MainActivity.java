/*
 * Hosts the bottom tabs 首页, 客户 and 我的, each a fragment placed in main_tab_content. loadData hides
 * the title bar and tab2, then selects the tab given in selectedIndex. selectTab makes each
 * fragment the first time its tab is chosen and tags it "tab" plus its index. After that it only
 * hides and shows fragments, and it marks the icon and label of the chosen tab as selected.
 */
package com.fenralia.haofangtuo.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.tab.HftCustomerManagerTabFragment;
import com.fenralia.haofangtuo.business.tab.HftPersonCenterTabFragmentNew;
import com.fenralia.haofangtuo.business.tab.MainHomeTabFragment;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 主页：底部标签 首页、客户、我的，各为一个 Fragment；路由参数 selectedIndex 选中打开时的标签。
 */
public class MainActivity extends BaseHftActivity {
    TextView titleLabelTv, titleBackTv, rightTv, tabHouseSourceIc, tabMyTv, tabHouseSourceTv, tabMyIc, tabMainIc, tabCtrIc, tabCtrTv, tabQiang, tabMainTv;
    View tab3, titleRl, tab4, tab2, tab1;
    /**
     * Index 0 is the home tab, 1 customers and 2 the personal centre; a slot stays null until its
     * tab is first chosen or found by tag.
     */
    private final Fragment[] tabs = new Fragment[3];
    /**
     * -1 means no tab is shown yet; selectTab treats that first call differently.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == MainActivity.class) {
            startActivity(new Intent(getIntent()).setClass(this, MainActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    void loadData() {
        titleRl.setVisibility(View.GONE);
        tab2.setVisibility(View.GONE);
        // With no extra, the home tab is shown.
        selectTab(getIntent().getIntExtra("selectedIndex", 0));
    }

    void selectTab(int index) {
        // An out-of-range index is ignored, so a selectedIndex of 5 leaves no tab shown; choosing
        // the shown tab again starts no transaction.
        if (index < 0 || index >= tabs.length || index == current) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the fragment manager may already hold tagged fragments;
        // looking them up first keeps a second copy from being added.
        for (int i = 0; i < tabs.length; i++) if (tabs[i] == null) tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        if (current >= 0) ft.hide(tabs[current]);
        else for (Fragment f : tabs) if (f != null) ft.hide(f);
        if (tabs[index] == null) {
            tabs[index] = index == 0 ? new MainHomeTabFragment() : index == 1 ? new HftCustomerManagerTabFragment() : new HftPersonCenterTabFragmentNew();
            ft.add(R.id.main_tab_content, tabs[index], "tab" + index);
        } else {
            ft.show(tabs[index]);
        }
        // Allows a switch after the state is saved without throwing; such a switch may be lost if
        // the activity is restored.
        ft.commitAllowingStateLoss();
        current = index;
        TextView[] marks = {tabMainIc, tabMainTv, tabCtrIc, tabCtrTv, tabMyIc, tabMyTv};
        // Each tab owns two views, so i / 2 gives its index; for example, index 1 selects marks 2
        // and 3 (tabCtrIc, tabCtrTv).
        for (int i = 0; i < marks.length; i++) marks[i].setSelected(i / 2 == index);
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    void onTab1Click() { selectTab(0); }
    /**
     * tab3 and tab4 map to indexes 1 and 2, because tab2 is hidden and has no fragment.
     */
    void onTab3Click() { selectTab(1); }
    void onTab4Click() { selectTab(2); }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showLoading() { showDefaultLoading(); }
}
