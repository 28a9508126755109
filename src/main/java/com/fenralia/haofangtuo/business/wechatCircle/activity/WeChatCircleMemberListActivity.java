/*
 * Shows a circle's member list in one of five modes chosen by memberType: read-only, local
 * filtering, multi-select delete, server search with add, or a five-column grid. onCreate takes
 * the member list from the intent and builds the views. setupList then puts the first list into a
 * single WechatCircleMemberAdapter, and later filtering or searching pushes new lists into that
 * same adapter. Delete mode records ticked ids in selectedMap, which drives the title-bar button
 * and the delete request. A successful add or delete posts an update event on the default EventBus
 * and finishes the page, and this page also finishes when it receives such an event.
 */
package com.fenralia.haofangtuo.business.wechatCircle.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.im.imlibrary.bean.WechatCircleGroupUserBean;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.wechatCircle.UserListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.base.BaseResultBean;
import com.fenralia.haofangtuo.business.wechatCircle.adapter.WechatCircleMemberAdapter;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.PinyinUtils;
import com.fenralia.haofangtuo.widget.ninegridimagebox.SquaredUpGridLayoutManager;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(name = "群成员页面", path = "/view/wechatCircleMemberList")
@Instrumented
public class WeChatCircleMemberListActivity extends BaseHftTitleActivity implements View.OnClickListener {

    /**
     * 0：只读不支持检索/
     * 1：支持查询跳转
     * 2：选中删除
     * 3：查询添加
     * 4：九宫格样式展示
     */
    @Autowired(name = "type")
    int memberType;

    /***
     * 0 :不是管理员
     * 1 :是管理员
     */
    @Autowired(name = "is_manager")
    int isManager;

    /**
     * Sent as the group id in the add and delete requests, and recorded as the page's "group_id"
     * parameter when it is positive.
     */
    @Autowired(name = "wechat_circle_id")
    long wechatCircleId;

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    /**
     * The full member list from the intent; it stays null if the extra is absent, which
     * getMemberCopy and isMember treat as empty.
     */
    private ArrayList<WechatCircleGroupUserBean> members;

    private WechatCircleMemberAdapter adapter;

    private IconEditText searchEdit;

    private TextView emptyText;
    private LinearLayout searchLayout;
    private LinearLayout emptyLayout;

    /*** 选中的成员 **/
    private Map<Long, Boolean> selectedMap;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_chat_circle_member;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // Order matters: members must be loaded before the title counts them, views must be found
        // before they are changed, and selectedMap must exist before setupList builds the adapter.
        loadMembersFromIntent();
        initViews();
        initLayoutManagers();
        updateTitle();
        initSearchIcons();
        setupList();
        initSearch();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        // Ids of zero or below are not recorded.
        if (wechatCircleId > 0) {
            StatisHelper.recordPageParameter("group_id", String.valueOf(wechatCircleId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in onCreate, so events no longer reach this page
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void loadMembersFromIntent() {
        if (getIntent() != null) {
            members = getIntent().getParcelableArrayListExtra("member_list");
        }
    }

    private void initLayoutManagers() {
        // Created here, before setupList runs, because the check listener and the delete count
        // read it.
        selectedMap = new HashMap<>();
        linearLayoutManager = new LinearLayoutManager(this);
        // A grid of five columns, used only by type 4; every other type gets the vertical linear
        // layout.
        gridLayoutManager = new SquaredUpGridLayoutManager(this, 5);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        searchEdit = (IconEditText) findViewById(R.id.iet_wechat_search);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_ll);
        emptyText = (TextView) findViewById(R.id.tv_no_data);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);

        rightTv.setOnClickListener(this);
    }

    private void updateTitle() {
        // Delete mode starts with the button disabled and greyed, because nothing is ticked yet.
        if (memberType == 2) {
            titlePageLabelTv.setText(getResources().getString(R.string.wechat_circle_delet_member));
            rightTv.setText(getResources().getString(R.string.delete));
            rightTv.setEnabled(false);
            rightTv.setTextColor(getResources().getColor(R.color.dark_grey));
        } else {
            // Other modes show the member count in the title, for example "5" when the intent
            // lists five members, or a plain title when there are none.
            if (getMemberCopy().size() == 0) {
                titlePageLabelTv.setText(getResources().getString(R.string.wechat_circle_member));
            } else {
                titlePageLabelTv.setText(String.format(getResources().getString(R.string.wechat_circle_member_num), getMemberCopy().size()));
            }
        }
    }

    private void initSearch() {
        // Type 3 sends the whole key to the server search. The other types filter the local list.
        // Both accept IME_ACTION_SEARCH, IME_ACTION_SEND or the Enter key.
        if (memberType == 3) {
            searchEdit.setHint(getString(R.string.wechat_circle_memeber_search_hint));
            searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        searchMembers(searchEdit.getText());
                        return true;
                    }
                    return false;
                }
            });
        } else {
            searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        filterMembers(searchEdit.getText(), true);
                        return true;
                    }
                    return false;
                }
            });
        }

        searchEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Types other than 3 re-filter on every edit without the IME flag, so pure digit
                // input is skipped until the search key is pressed; type 3 only searches on the
                // key.
                if (memberType != 3) {
                    filterMembers(searchEdit.getText(), false);
                }
            }
        });

    }

    private void initSearchIcons() {
        searchEdit.getLeftIcon().setText(R.string.ic_search_new);
        searchEdit.getRightIcon().setText(R.string.ic_err_img);
    }


    private void showMembers(List<WechatCircleGroupUserBean> members) {
        if (adapter == null) {
            // The first call builds the adapter with both the full list (used for membership) and
            // the list to display; the click listener is attached only once.
            adapter = new WechatCircleMemberAdapter(WeChatCircleMemberListActivity.this, this.members, members, memberType, isManager, wechatCircleId);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new WechatCircleMemberAdapter.ItemClickListener() {
                @Override
                public void onMemberItemClick(View view, WechatCircleGroupUserBean memberBean) {
                    onMemberClicked(memberBean);
                }

            });
        } else {
            // Later calls reuse the adapter, replacing its data and clearing any ticks, since the
            // old selection may refer to rows no longer shown.
            adapter.setData(members, this.members);
            resetSelection();
        }

        // Only delete mode gets a check listener; other modes pass null, so ticking does nothing
        // there.
        WechatCircleMemberAdapter.MemberCheckListener selectMemberListener = null;
        if (memberType == 2) {
            selectMemberListener = new WechatCircleMemberAdapter.MemberCheckListener() {
                @Override
                public void onMemberChecked(boolean isChecked, long memberId) {
                    // Unticking stores false instead of removing the id. For example, ticking 5
                    // and 7 and then unticking 5 leaves {5=false, 7=true}, which counts as one
                    // selected member.
                    selectedMap.put(memberId, isChecked);
                    updateDeleteButton();
                }
            };
        }
        adapter.setOnMemberCheckListener(selectMemberListener);
    }

    private void updateDeleteButton() {
        int selectedCount = getSelectedCount();
        // With nothing ticked the button returns to a disabled grey "delete"; otherwise it is
        // enabled, white, and shows the count in its text.
        if (selectedCount == 0) {
            rightTv.setText(getResources().getString(R.string.delete));
            rightTv.setEnabled(false);
            rightTv.setTextColor(getResources().getColor(R.color.dark_grey));
        } else {
            rightTv.setEnabled(true);
            rightTv.setTextColor(getResources().getColor(R.color.white));
            rightTv.setText(String.format(getResources().getString(R.string.wechat_circle_memeber_delete), selectedCount));
        }
    }

    private int getSelectedCount() {
        if (selectedMap == null || selectedMap.size() == 0) {
            return 0;
        }

        int selectedCount = 0;
        // Only entries with a true value count, because unticked ids remain in the map as false.
        for (Map.Entry<Long, Boolean> entry : selectedMap.entrySet()) {
            if (entry.getValue()) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    private void filterMembers(String key, boolean fromInputMethod) {
        // An empty key restores the full copy and shows the empty message only if that copy has no
        // rows.
        if (TextUtils.isEmpty(key)) {
            showMembers(getMemberCopy());
            if (adapter.getMembers() != null && adapter.getMembers().size() != 0) {
                showEmptyView(false, "");
            } else {
                showEmptyView(true, "空空如也");
            }
            return;
        }

        //检查输入的是否是纯数字
        final Pattern pattern = Pattern.compile("[0-9]+");
        final boolean isNumber = pattern.matcher(key).matches();

        // A pure digit string is treated as a phone number and is applied only from the IME
        // action, so a partial number typed in does not filter the list.
        if (isNumber && !fromInputMethod) {
            // 只处理点击软键盘的动作,如果输入的是手机号码只处理点击了确定按钮的事件
            return;
        }

        // Phone search keeps only exact mobile matches; for example, the key "138" does not keep a
        // member whose mobile is "13800000000".
        if (isNumber) {
            if (adapter != null) {
                //返回结果必须是手机号完全匹配
                List<WechatCircleGroupUserBean> newMembers = getMemberCopy();
                for (Iterator<WechatCircleGroupUserBean> itr = newMembers.iterator(); itr.hasNext(); ) {
                    WechatCircleGroupUserBean memberBean = itr.next();
                    // Null rows are skipped by the check and so stay in the result.
                    if (memberBean == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(memberBean.getMobile()) && memberBean.getMobile().equals(key)) {
                        continue;
                    }
                    itr.remove();
                }
                adapter.setMembers(newMembers);
                resetSelection();
            }
        } else {
            // Name search keeps every member whose name contains the key as a substring;
            // String.contains is case-sensitive.
            if (adapter != null) {
                //模糊搜索 ;返回结果包含关键字
                List<WechatCircleGroupUserBean> newMembers = getMemberCopy();
                for (Iterator<WechatCircleGroupUserBean> itr = newMembers.iterator(); itr.hasNext(); ) {
                    WechatCircleGroupUserBean memberBean = itr.next();
                    if (memberBean == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(memberBean.getName()) && memberBean.getName().contains(key)) {
                        continue;
                    }
                    itr.remove();
                }
                adapter.setMembers(newMembers);
                resetSelection();
            }
        }
        // This runs after both search branches. It reads the adapter, so nothing is shown while no
        // adapter exists.
        if (adapter == null) {
            return;
        }
        if (adapter.getMembers() != null && adapter.getMembers().size() != 0) {
            showEmptyView(false, "");
        } else {
            showEmptyView(true, "空空如也");
        }
    }

    private void setupList() {
        // Read-only mode sets no layout manager and builds no adapter here.
        if (memberType == 0) {
            return;
        }

        List<WechatCircleGroupUserBean> memberList;
        // Search-and-add mode starts with an empty list and fills it from the server results in
        // searchMembers.
        if (memberType == 3) {
            memberList = new ArrayList<>();
        } else if (memberType == 2) {
            memberList = getMemberCopy();
            // When delete mode has nobody to remove, the search box is hidden, the button stays
            // disabled, and the method returns before any adapter exists.
            if (memberList.size() == 0) {
                searchLayout.setVisibility(View.GONE);
                rightTv.setEnabled(false);
                rightTv.setTextColor(getResources().getColor(R.color.dark_grey));
                showEmptyView(true, "该群无成员可删除");
                return;
            }
        } else {
            memberList = getMemberCopy();
        }

        // The empty delete-mode case has already returned, so every path that reaches here ends in
        // showMembers.
        if (memberType == 4) {
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        showMembers(memberList);
    }

    /**
     * 群成员列表按照拼音排序
     */
    private List<WechatCircleGroupUserBean> sortMembers(List<WechatCircleGroupUserBean> list) {
        // 先将群主从列表中移除
        Iterator<WechatCircleGroupUserBean> iterator = list.iterator();
        // Removes the first member whose is_admin is "1". The break ends the loop right after
        // list.remove, before the iterator is used again, and that member never appears in the
        // returned list.
        while (iterator.hasNext()) {
            WechatCircleGroupUserBean item = iterator.next();
            if ("1".equals(item.getIs_admin())) {
                list.remove(item);
                break;
            }
        }
        PinyinUtils.initDictionary(getApplicationContext());
        // Only the first pinyin letter is compared, and Collections.sort is stable, so members
        // sharing a first letter keep their original relative order.
        Collections.sort(list, new Comparator<WechatCircleGroupUserBean>() {

            @Override
            public int compare(WechatCircleGroupUserBean lhs, WechatCircleGroupUserBean rhs) {
                return compareByPinyin(lhs, rhs);
            }

            private int compareByPinyin(WechatCircleGroupUserBean lhs, WechatCircleGroupUserBean rhs) {
                String srcPinyin0 = "";
                String destPinyin0 = "";
                try {
                    srcPinyin0 = PinyinUtils
                            .chineseToPinYinF(lhs.getName());
                    destPinyin0 = PinyinUtils
                            .chineseToPinYinF(rhs.getName());
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
                // A name with no pinyin, or one whose conversion throws, is ranked as "Z". For
                // example, a name converting to "wang" gives "W" and sorts before an empty name.
                String srcPinyin = TextUtils.isEmpty(srcPinyin0) ? "Z"
                        : srcPinyin0.substring(0, 1).toUpperCase();
                String destPinyin = TextUtils.isEmpty(destPinyin0) ? "Z"
                        : destPinyin0.substring(0, 1).toUpperCase();
                return srcPinyin.compareTo(destPinyin);
            }
        });
        return list;
    }

    private void onMemberClicked(final WechatCircleGroupUserBean memberBean) {
        // Rows with id 0 are ignored.
        if (memberBean == null || memberBean.getId() == 0) {
            return;
        }

        // The check runs against the intent's member list, not the displayed search results.
        if (isMember(memberBean.getId())) {
            showAlert("此用户已为群成员");
            resetSelection();
            return;
        }

        // The add request is sent only after the user confirms in the dialog; cancelling clears
        // any selection instead.
        showDialogCancelable(
                "",
                "确认添加此用户为群成员？",
                "确定添加",
                "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, WeChatCircleMemberListActivity.class);
                        addMember(memberBean);
                        hideConfirmDialog();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, WeChatCircleMemberListActivity.class);
                        hideConfirmDialog();
                        resetSelection();
                    }
                },
                false
        );


    }

    private void addMember(final WechatCircleGroupUserBean memberBean) {
        showDefaultLoading("", "");
        app.getHaofangtuoApi().addUser(wechatCircleId, memberBean.getName(), String.valueOf(memberBean.getId()), new HttpCallback<BaseResultBean>() {

            @Override
            public void onSuccess(int pageIndex, String hintMsg, BaseResultBean data, HttpResult result) {
                // A null body is treated as no success: the page stays open and no event is
                // posted.
                if (data != null) {
                    EventActionBean bean = new EventActionBean("ACTION_WECHAT_CIRCLE_MEMBER_UPDATE");
                    EventBus.getDefault().post(bean);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, PaHttpException e) {
                // Selection is cleared on failure so the user can pick again.
                showAlert("添加失败");
                resetSelection();
            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissLoading();
            }
        });
    }

    private void searchMembers(String key) {
        showLoading(R.string.warning_loading,"");
        app.getHaofangtuoApi().searchUser(key, new HttpCallback<UserListBean>() {
            @Override
            public void onSuccess(int pageIndex, String hintMsg, UserListBean data, HttpResult result) {
                // An empty or missing list is shown the same way as a failure, with the
                // invalid_phone text.
                if (data == null || data.getList() == null || data.getList().size() <= 0) {
                    showEmptyView(true, getResources().getString(R.string.invalid_phone));
                    return;
                }
                showEmptyView(false, "");
                showMembers(data.getList());
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, PaHttpException e) {

                showEmptyView(true, getResources().getString(R.string.invalid_phone));
            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissLoading();
            }
        });
    }

    private void confirmDeleteMembers() {
        if (memberType == 2) {
            final StringBuilder sb = new StringBuilder();
            // Builds a comma-separated list of ticked ids, for example {5=true, 7=true, 9=false}
            // gives "5,7," before the trailing comma is removed.
            for (Map.Entry<Long, Boolean> entry : selectedMap.entrySet()) {
                if (entry.getValue()) {
                    sb.append(entry.getKey()).append(",");
                }
            }

            // Any ticked id makes the text at least two characters long ("n,"), so a length of 1
            // or less means nothing is ticked.
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
                showDialogCancelable(
                        "",
                        "确定删除群成员？",
                        "确定",
                        "取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, WeChatCircleMemberListActivity.class);
                                deleteMembers(wechatCircleId, sb.toString());
                                hideConfirmDialog();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, WeChatCircleMemberListActivity.class);
                                hideConfirmDialog();
                            }
                        },
                        false
                );
            } else {
                showAlert("请选择要删除的成员");
            }
        }
    }

    private void deleteMembers(long groupId, String uids) {
        showDefaultLoading();
        app.getHaofangtuoApi().delUser(groupId, uids, new HttpCallback<BaseResultBean>() {
            @Override
            public void onSuccess(int pageIndex, String hintMsg, BaseResultBean data, HttpResult result) {
                // On success the update event goes to other subscribers and the page closes; on
                // failure it stays open with the ticks kept.
                showAlert("删除成功");
                EventActionBean bean = new EventActionBean("ACTION_WECHAT_CIRCLE_MEMBER_UPDATE");
                EventBus.getDefault().post(bean);
                finish();

            }

            @Override
            public void onFailure(int statusCode, String errorMsg, PaHttpException e) {
                showAlert("删除失败");
            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissLoading();
            }
        });
    }

    private void resetSelection() {
        // Only delete mode has a selection to clear; every mode still refreshes the adapter, so
        // the adapter must already exist.
        if (memberType == 2 && selectedMap != null) {
            // 清空上一次选中的数据
            selectedMap.clear();
            rightTv.setText(getResources().getString(R.string.delete));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 在方法中复制获取成员列表
     */
    private List<WechatCircleGroupUserBean> getMemberCopy() {
        List<WechatCircleGroupUserBean> temp;
        if (members != null) {
            // A new list, so the filters can remove rows from it without changing members.
            temp = new ArrayList<>(members);
        } else {
            temp = new ArrayList<>();
        }
        // Delete mode always returns the pinyin-sorted list, without the admin that sortMembers
        // drops.
        return memberType == 2 ? sortMembers(temp) : temp;
    }

    private void showEmptyView(boolean isShown, String content) {
        if (isShown) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(content);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private boolean isMember(int uid) {
        if (members == null) {
            return false;
        }

        boolean isMember = false;
        for (WechatCircleGroupUserBean userBean : members) {
            // Stops at the first member with a matching id.
            if (userBean.getId() == uid) {
                isMember = true;
                break;
            }
        }
        return isMember;
    }

    /**
     * Receives events posted on the default EventBus while the page is registered; events that
     * pass the action check finish the page, as the existing comment says.
     */
    @Subscribe
    public void onEvent(EventActionBean bean) {
        if (bean == null || bean.getAction() != "ACTION_WECHAT_CIRCLE_MEMBER_UPDATE") {
            return;
        }
        // 群成员更新后关闭当前页面
        finish();
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        // Only the title-bar right button has a case here, and it does nothing outside delete
        // mode, because confirmDeleteMembers checks memberType.
        switch (v.getId()) {
            case R.id.right_tv:
                confirmDeleteMembers();
                break;
        }
    }
}
