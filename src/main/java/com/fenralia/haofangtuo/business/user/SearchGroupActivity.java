/*
 * Screen listing the groups of one store for the user to pick from, opened with store_id and the
 * currently selected group_id. onCreate sets up the phone button and the recycler view, then
 * loadGroups asks for 20 groups starting at loadOffset. An offset of zero replaces groupList and
 * any other offset appends to it, while the reported total decides whether more pages can load.
 * The adapter reads the same groupList the activity fills, and refreshViews switches between the
 * list and the no-data view. Picking a row finishes the screen with RESULT_OK and the chosen
 * GroupBean under "group_bean".
 */
package com.fenralia.haofangtuo.business.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.regist.GroupBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/view/searchGroup", name = "搜索门店")
@Instrumented
public class SearchGroupActivity extends BaseHftTitleActivity {

    @Autowired(name = "store_id")
    int storeId;

    /**
     * Used only to show the check icon on the row whose group ID equals it, so the default of zero
     * marks only a group whose ID is zero.
     */
    @Autowired(name = "group_id")
    int groupId;

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_search_group_title);
    }

    private GroupAdapter adapter;
    /**
     * Shared by reference with the adapter. In this class it is only cleared and appended to,
     * never replaced, so the adapter always sees the current rows.
     */
    private ArrayList<GroupBean> groupList = new ArrayList<>();
    SwipeRefreshRecyclerView recyclerView;
    View noDataView;
    IconFontTextView callButton;

    /**
     * Set before each request and read in the success callback to choose between replacing the
     * rows and appending to them.
     */
    private int loadOffset;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);

        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.search_recycleview);
        noDataView = findViewById(R.id.group_search_ll_no_data);
        callButton = (IconFontTextView) findViewById(R.id.group_search_btn_call);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SearchGroupActivity.class);
                HashMap<String, String> extras = new HashMap<>();
                extras.put("store_id", String.valueOf(storeId));
                callPhoneWithExtras(getSharedPhone(), extras);
            }
        });
        // The button shows the shared number split into groups, and the next line adds a white
        // phone icon.
        callButton.setText(isNewVersion(getSharedPhone()));
        callButton.addVerticalCenterIcon(getString(R.string.ic_person_center_phone_new), getResources().getColor(R.color.white), 16);
        initRecyclerView();
        loadGroups();
        ActivityInfo.endTraceActivity(this.getClass().getName());


    }

    void initRecyclerView() {
        adapter = new GroupAdapter(groupList);
        recyclerView.setAdapter(adapter);
        // Load-more starts off, and the first response turns it on only when the total exceeds
        // what has been loaded.
        recyclerView.setIsLoadMore(false);
        recyclerView.setRefreshable(true);
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                recyclerView.setIsLoadMore(true);
                // The next page starts after the rows already held. For example, with 20 rows
                // loaded the request asks for offset 20.
                loadOffset = (groupList == null ? 0 : groupList.size());
                loadGroups();
            }

            @Override
            public void onRefresh() {
                recyclerView.setIsLoadMore(true);
                // With the offset reset to zero, the success callback clears the old rows before
                // adding the new page.
                loadOffset = 0;
                recyclerView.setRefreshing(true);
                loadGroups();
            }
        });
    }

    // Splits a phone number longer than 7 digits into space-separated groups
    private String isNewVersion(String value) {
        if (!TextUtils.isEmpty(value) && value.length() > 7) {
            // For example, "4001234567" becomes "400 123 4567" followed by two spaces. Values that
            // are null, empty or at most 7 characters long come back unchanged.
            value = value.substring(0, 3) + " " + value.substring(3, 6) + " " + value.substring(6, value.length()) + "  ";
        }

        return value;
    }

    private void returnResult(GroupBean groupBean) {
        Intent intent = new Intent();
        // The bean goes into the intent as an extra, so GroupBean has to be Serializable or
        // Parcelable for this overload to compile.
        intent.putExtra("group_bean", groupBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadGroups() {
        // Asks for one page of 20 groups of this store, starting at loadOffset.
        app.getHaofangtuoApi().searchGroupSuggest(storeId, loadOffset, 20, new HttpCallback<ListBaseBean<GroupBean>>() {

            @Override
            public void onSuccess(int code, String msg, ListBaseBean<GroupBean> data, HttpResult<ListBaseBean<GroupBean>> respBean) {
                // An offset of zero means the first load or a refresh, so the rows already shown
                // are dropped.
                if (loadOffset == 0) {
                    groupList.clear();
                }
                groupList.addAll(data.getList());
                // For example, with a total of 45 and 40 rows held, load-more stays on, and it
                // turns off once all 45 are held.
                if (data.getTotal() > groupList.size()) {
                    recyclerView.setIsLoadMore(true);
                } else {
                    recyclerView.setIsLoadMore(false);
                }
            }

            @Override
            public void onFinal() {
                refreshViews();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
            }
        });
    }

    private void refreshViews() {
        // Ends the refresh and load-more indicators before the list is redrawn.
        recyclerView.onCompleted();
        adapter.notifyDataSetChanged();
        // An empty result hides the list and shows the no-data view instead.
        if (groupList == null || groupList.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_search;
    }

    /**
     * Binds groups by index into the list it was given, which is the activity's groupList.
     */
    public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {

        private ArrayList<GroupBean> groups;

        class GroupViewHolder extends RecyclerView.ViewHolder {
            View itemView;
            TextView nameView;
            IconFontTextView selectedIcon;

            public GroupViewHolder(View view) {
                super(view);
                itemView = view;
                nameView = (TextView) view.findViewById(R.id.item_search_single_tv);
                selectedIcon = (IconFontTextView) view.findViewById(R.id.item_search_single_select);
            }
        }

        public GroupAdapter(ArrayList<GroupBean> groups) {
            this.groups = groups;
        }

        @Override
        public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(SearchGroupActivity.this).
                    inflate(R.layout.item_search_single_line, parent, false);

            return new GroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GroupViewHolder holder, final int position) {
            // The click returns the group found at the position captured when this row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SearchGroupActivity.class);
                    returnResult(groups.get(position));
                }
            });
            // Shows the check icon only on the row for the group passed in as group_id, and hides
            // it on every other row, including recycled ones.
            if (groups.get(position).getGroupID() == groupId) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
            holder.nameView.setText(groups.get(position).getGroupName());
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the ID, so IDs are not stable across changes to the list.
            return position;
        }

        @Override
        public int getItemCount() {
            return groups == null ? 0 : groups.size();
        }
    }

    /** Dials the shared service phone, naming the store (the call button of the generated screen). */
    void onCallClick() {
        // Builds the same extras as the call button's listener in onCreate, with the store ID as
        // text.
        HashMap<String, String> extras = new HashMap<>();
        extras.put("store_id", String.valueOf(storeId));
        callPhoneWithExtras(getSharedPhone(), extras);
    }

    /** Returns the group at the clicked position. */
    void onItemClick(int position) {
        // Indexes groupList, the list the adapter displays, so the position maps to the row shown.
        returnResult(groupList.get(position));
    }
}
