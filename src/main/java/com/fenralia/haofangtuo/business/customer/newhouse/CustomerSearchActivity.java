/*
 * Lists the signed-in user's customers sorted by the first letter of their pinyin, with a letter
 * side bar to jump between groups. onCreate finds the views, then wires listeners, the empty-state
 * view, the adapter and the side bar before requesting the customer list; the request's final
 * callback converts, sorts and hands the list to the adapter, or shows the empty view. Tapping a
 * row returns that customer's name and phone with result code 1 and closes. The contacts picker
 * (request 0) and the customer search page (request 1) are also started for a result, and
 * onActivityResult passes their data back to this screen's caller.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.main.GroupMemberBean;
import com.fenralia.haofangtuo.business.newhouse.newversion.CustomerBeanItem;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.PinyinComparator;
import com.fenralia.haofangtuo.widget.PinyinUtils;
import com.fenralia.haofangtuo.widget.SideBar;
import com.fenralia.haofangtuo.widget.TouchListenListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 客户列表选择页面
 */
@Route(path = "/view/customerSearch", name = "客户列表选择页")
@Instrumented
public class CustomerSearchActivity extends BaseHftNoTitleActivity implements TouchListenListView.ScrollEventListener{
    private ImageView im_no_data_empty;
    private TextView msg_tip1;
    private TextView msg_tip2;
    private List<GroupMemberCustomerBean> groupMemberCustomerBeans = new ArrayList<>();
    private List<CustomerBeanItem> customerBeanItems;
    private IconFontTextView backSearchTv;
    private TextView cancelSearch;
    /**
     * 展示字母的dialog
     */
    private TextView dialog;
    private SideBar sidrbar;
    private TextView hft_search_text_name;
    private IconFontTextView hft_search_text_Icon;
    private TouchListenListView mListView;
    /**
     * Index of the first visible row, updated on scroll only while the list has customers.
     */
    private int last_position = -1;
    private GroupMemberCustomerAdapter mAdapter;
    private PinyinComparator pinyinComparator;
    /**
     * Filled in bindData before initListData, since the adapter is built with it.
     */
    private DisplayMetrics dm;
    /**
     * Always 0 here; passed to the adapter as-is.
     */
    private int type = 0;
    private View includeEmptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_search;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The trace calls bracket the whole setup; initView must run before bindData because the
        // listeners are set on the views it finds.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initView();
        bindData();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    //初始化控件
    private void initView() {
        backSearchTv = (IconFontTextView) findViewById(R.id.back_page_search_tv);
        dialog = (TextView) findViewById(R.id.dialog);
        hft_search_text_Icon = (IconFontTextView) findViewById(R.id.hft_search_text_Icon);
        sidrbar = (SideBar) findViewById(R.id.sidrbar);
        hft_search_text_name = (TextView) findViewById(R.id.hft_search_text_name);
        cancelSearch = (TextView) findViewById(R.id.cancel_page_search_tv);
        mListView = (TouchListenListView) findViewById(R.id.main_listview);
    }

    //添加监听
    private void bindData() {
        backSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CustomerSearchActivity.class);
                finish();
            }
        });
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        cancelSearch.setText("从通讯录导入");
        cancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CustomerSearchActivity.class);

                importFromContacts();
            }
        });

        hft_search_text_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CustomerSearchActivity.class);

                // Opened with request code 1, whose result onActivityResult forwards unchanged.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/customerManagerSearch").withString("referer_m", "ss")
                        .withInt("key_customer_requrst_code", 1)
                        .navigation(CustomerSearchActivity.this, 1);
            }
        });
        hft_search_text_name.setText("请输入客户姓名或手机号");

        // The empty view is added over the content and stays hidden until showNoDataState(true).
        includeEmptyView = createEmptyView();
        if (includeEmptyView != null) {
            includeEmptyView.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            layoutParams.gravity = Gravity.CENTER;
            addContentView(includeEmptyView, layoutParams);
        }

        pinyinComparator = new PinyinComparator();
        // The adapter and side bar must exist before the request, whose callback updates the
        // adapter.
        initListData();
        initDragView();

        httpGetCustomerList();

    }

    private void initDragView() {
        sidrbar.setTextView(dialog);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
                StatisHelper.onEventPa("XFBB_CLICK_IMPORTCUSLIST_SELECTWITHLETTER");
            }
        });
    }

    private void initListData() {
        //初始化Adapter
        mAdapter = new GroupMemberCustomerAdapter(this, groupMemberCustomerBeans, type, dm);
        mAdapter.setClickListener(new GroupMemberCustomerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GroupMemberBean bean) {
                Toast.makeText(CustomerSearchActivity.this, bean.getName(), Toast.LENGTH_SHORT).show();
            }
        });
        mListView.setListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            //滑动状态的改变
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            //滑动时不停调用
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (groupMemberCustomerBeans != null && groupMemberCustomerBeans.size() > 0) {
                    last_position = firstVisibleItem;
                }
            }

        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, CustomerSearchActivity.class);

                // The row index works on this field because refreshList replaces it with the same
                // sorted list object it gives the adapter.
                returnSelectedCustomer(groupMemberCustomerBeans.get(position));

                StatisHelper.onEventPa("XFBB_CLICK_IMPORTCUSLIST_SELECTCUS");
            }
        });
    }

    /**
     * 从通讯录导入
     */
    private void importFromContacts() {
        StatisHelper.onEventPa("XFBB_CLICK_IMPORTCUSLIST_IMPORTWITHCONTACTS");
        // Request code 0; the picked contact comes back through onActivityResult case 0.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        this.startActivityForResult(intent, 0);
    }


    private void httpGetCustomerList() {
        showLoading();
        // A success with a null result keeps the previous list; onFinal then decides between the
        // list and the empty view, so an empty list still ends with the no-data view shown.
        app.getHaofangtuoApi().getCustomerList(userInfo.getiUserID(), 0, 0, 1, 0, new HttpCallback<ListBaseBean<CustomerBeanItem>>() {
            @Override
            public void onSuccess(int code, String msg, ListBaseBean<CustomerBeanItem> result, HttpResult<ListBaseBean<CustomerBeanItem>> raw) {
                if (result != null) {
                    customerBeanItems = result.getList();
                    showNoDataState(false);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showNoDataState(true);
            }

            @Override
            public void onFinal() {
                // Runs after success or failure.
                refreshList();
                dismissLoading();
            }
        });
    }


    /**
     * showEmptyState looks the tip and image views up again inside this inflated view before
     * setting them.
     */
    protected View createEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_have_no_data_empty, null);
        msg_tip1 = (TextView) findViewById(R.id.msg_tip1);
        msg_tip2 = (TextView) findViewById(R.id.msg_tip2);
        im_no_data_empty = (ImageView) findViewById(R.id.im_no_data_empty);
        return emptyView;
    }

    /**
     * 自定义无数据状态
     */
    public void showNoDataState(boolean show) {
        showEmptyState(show, "无数据", "您可以搜索试试！", R.drawable.city_no_result);
    }


    /**
     * 显示空数据占位View
     */
    public void showEmptyState(boolean isShowView,
                               String tip, String tip2, int drawbleId) {
        // The list is hidden exactly when the placeholder is shown, and the other way round.
        if (includeEmptyView != null) {
            includeEmptyView.setVisibility(isShowView ? View.VISIBLE : View.GONE);
        }
        mListView.setVisibility(isShowView ? View.GONE : View.VISIBLE);

        msg_tip1 = (TextView) includeEmptyView.findViewById(R.id.msg_tip1);
        msg_tip2 = (TextView) includeEmptyView.findViewById(R.id.msg_tip2);
        im_no_data_empty = (ImageView) includeEmptyView.findViewById(R.id.im_no_data_empty);

        msg_tip1.setText(tip);
        msg_tip2.setText(tip2);
        im_no_data_empty.setBackgroundResource(drawbleId);
    }


    private void refreshList() {
        // The response can arrive after the user has left the screen.
        if (isFinishing()) {
            return;
        }
        //没有取到客户列表,显示无数据界面
        if (customerBeanItems == null || customerBeanItems.size() == 0) {
            showNoDataState(true);
        } else {
            groupMemberCustomerBeans = convertToMembers(customerBeanItems);
            //根据a-z进行排序
            Collections.sort(groupMemberCustomerBeans, pinyinComparator);
            mAdapter.updateCustomers(groupMemberCustomerBeans);
        }
    }


    private List<GroupMemberCustomerBean> convertToMembers(List<CustomerBeanItem> entries) {
        List<GroupMemberCustomerBean> groupMembers = new ArrayList<>();
        if (entries != null && entries.size() > 0) {
            // The pinyin dictionary is set up only when there is at least one entry to convert.
            PinyinUtils.initDictionary(getApplicationContext());
            for (CustomerBeanItem entry : entries) {
                GroupMemberCustomerBean member = new GroupMemberCustomerBean();
                member.setId(entry.getCustomer_id());
                member.setName(entry.getCustomer_name());
                member.setPhone(entry.getCustomer_mobile());
                member.setCustomerXfAuth(entry.getCustomerXfAuth());

                String sortString;

                // The sort letter is the pinyin's first character uppercased, with empty pinyin
                // treated as Z and anything outside A-Z grouped under #. Example: zhang gives Z,
                // an empty value gives Z, and 1abc gives #.
                String py = entry.getCustomer_pinyin();
                if (!TextUtils.isEmpty(py)) {
                    sortString = py.substring(0, 1).toUpperCase();
                } else {
                    sortString = "Z";
                }
                if (sortString.matches("[A-Z]")) {
                    member.setSortLetters(sortString.toUpperCase());
                } else {
                    member.setSortLetters("#");
                }
                groupMembers.add(member);
            }
        }
        return groupMembers;
    }

    /**
     * Required by TouchListenListView.ScrollEventListener; this screen does nothing on flings in
     * either direction.
     */
    @Override
    public void scrollToDown(float velocityX, float velocityY) {
    }

    @Override
    public void scrollToUp(float velocityX, float velocityY) {
    }

    /**
     * 选择客户后返回
     */
    private void returnSelectedCustomer(GroupMemberCustomerBean customer) {
        // The caller receives the customer's name and phone with result code 1, then this screen
        // closes.
        Intent intent = new Intent();
        intent.putExtra("customerId", customer.getName());
        intent.putExtra("commonUserId", customer.getPhone());
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no returned data nothing happens and this screen stays open; for the contacts pick
        // the result code is always 0, for the search page it is passed through.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    setResult(0, data);
                    finish();
                    break;
                case 1:
                    setResult(resultCode, data);
                    finish();
                    break;
            }
        }
    }
}
