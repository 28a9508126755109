/*
 * Searches the communities of the user's city inside the block held by selectionData, and lets the
 * user tick up to selectionLimit of them before returning the edited selectionData as the activity
 * result. onCreate binds the views, and recordPageStats then reads the city, configures the search
 * box and the list, and issues the first query. Every query goes through isAutoCheckEnabled, which
 * requests 20 rows from pageOffset for the current keyword. Its reply either replaces or extends
 * the shared items list, and then the rows already present in selectionData's children are flagged
 * as selected. Row taps add or remove children directly on selectionData, and both cancel and back
 * hand that same object back to the caller.
 */
package com.fenralia.haofangtuo.business.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.pub.BaseSelectionBean;
import com.fenralia.haofangtuo.api.pub.SelectionBean;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;

@Route(path = "/view/serach_main_community", name = "搜索主营小区")
@Instrumented
public class SearchCommunityActivity extends BaseHftNoTitleActivity {


    SwipeRefreshRecyclerView recyclerView;
    IconEditText searchText;
    TextView cancelView;

    private CommunityAdapter adapter;
    /**
     * Overwritten by the injector only when the launching Intent carries the extra. Row taps
     * compare selectedCount against it before allowing a new selection.
     */
    @Autowired(name = "community_selections_count")
    int selectionLimit = 5;
    /**
     * Supplies the block id for every query and holds the chosen communities as its children.
     * isAutoCheckEnabled and markSelected call it without a null check, so the launching Intent
     * must provide it.
     */
    @Autowired(name = "community_selections_data")
    SelectionBean selectionData;


    /**
     * Read from userInfo in recordPageStats and sent with every query.
     */
    private int cityId;
    /**
     * Offset of the next request. A value of 0 marks a fresh query whose reply replaces items
     * instead of extending it.
     */
    private int pageOffset;
    /**
     * The same list instance is handed to CommunityAdapter, so changing it here and calling
     * notifyDataSetChanged is enough to update the rows.
     */
    private ArrayList<BaseSelectionBean> items = new ArrayList<>();
    /**
     * Latest text of the search box. Each request captures it so that replies for older text can
     * be recognised.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_main_community;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.search_community_recycleview);
        searchText = (IconEditText) findViewById(R.id.hft_search_text_name);
        cancelView = (TextView) findViewById(R.id.cancel_page_search_tv);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SearchCommunityActivity.class);
                // Cancel returns the current selections as the result, the same way as back does.
                registerUpgradeReceiver();
            }
        });
        recordPageStats();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Stops with a warning when the user's city id is zero or negative. Otherwise it configures
     * the search box before the list, and the list setup issues the first query.
     */
    void recordPageStats() {
        cityId = userInfo.getiCityID();
        if (cityId <= 0) {
            showToast(getString(R.string.warning_error_data));
            finishActivity();
        }
        getListParamBuilder();
        hideDownloadDialog();
    }

    /**
     * Puts selectionData back under the key that was used to receive it, so the caller reads the
     * edited children from the same extra it sent, then finishes.
     */
    void registerUpgradeReceiver() {
        Intent intent = new Intent();
        intent.putExtra("community_selections_data", selectionData);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes, so the caller receives it.
        registerUpgradeReceiver();
        super.onBackPressed();
    }

    /**
     * Sets the search and clear icons, the hint and the search IME action, and makes every text
     * change trigger a query.
     */
    private void getListParamBuilder() {
        searchText.getLeftIcon().setText(R.string.ic_search_new);
        searchText.getRightIcon().setText(R.string.ic_err_img);
        searchText.setHint("请输入小区名");
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke restarts the query from the first page for the new keyword.
                keyword = s == null ? "" : s.toString();
                pageOffset = 0;
                isAutoCheckEnabled();
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes a send action or an Enter key event without starting a query of its
                // own. Queries already follow every text change through the watcher.
                return (actionId == EditorInfo.IME_ACTION_SEND) || ((event != null) && (event.getKeyCode()) == KeyEvent.KEYCODE_ENTER);

            }
        });

    }

    /**
     * Builds the adapter over the shared items list, enables pull-to-refresh, and issues the first
     * query with an empty keyword and offset 0.
     */
    private void hideDownloadDialog() {
        adapter = new CommunityAdapter(this, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setIsLoadMore(false);
        recyclerView.setRefreshable(true);
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                // The next page starts after the rows already loaded. For example, with 20 rows
                // loaded the request asks for rows starting at 20.
                pageOffset = items == null ? 0 : items.size();
                isAutoCheckEnabled();
            }

            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at offset 0, so the reply replaces the list.
                pageOffset = 0;
                isAutoCheckEnabled();
            }
        });
        isAutoCheckEnabled();
    }


    /**
     * Sends the city, the block id of selectionData, the keyword, pageOffset and a page size of
     * 20. Success and final handling are split between onSuccess and onFinal.
     */
    private void isAutoCheckEnabled() {
        // A late reply for a keyword no longer in the box is dropped, so it neither clears nor
        // extends items.
        final String query = keyword;
        app.getHaofangtuoApi().getCommunityByBlock(cityId, selectionData.getId(), keyword, pageOffset, 20,
                new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object data, HttpResult httpResult) {
                        if (!query.equals(keyword)) {
                            return;
                        }
                        // The reply payload is cast to a list of selection beans without a type
                        // check.
                        onCommunitiesLoaded(code, msg, (ListBaseBean<BaseSelectionBean>) data, httpResult);
                    }


                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                    }

                    public void onCommunitiesLoaded(int i, String s, ListBaseBean<BaseSelectionBean> bean, HttpResult httpResult) {
                        // pageOffset is read when the reply arrives. A value of 0, whether from a
                        // new keyword or a refresh, clears the old rows first; any other offset
                        // appends the page after them.
                        if (pageOffset == 0) {
                            items.clear();
                        }
                        items.addAll(bean.getList());
                    }

                    @Override
                    public void onFinal() {
                        // Flags and redraws the rows, then stops the refresh or load indicator of
                        // the list.
                        markSelected();
                        recyclerView.onCompleted();
                    }
                });
    }

    /**
     * Compares every loaded row with every chosen child by id and flags the matches. For example,
     * with children ids 3 and 7 and rows 1, 3 and 5, only row 3 is flagged. Flags are only ever
     * set here and never cleared, and the list is redrawn even when there are no children.
     */
    private void markSelected() {
        if (selectionData.getChildren() != null) {
            for (BaseSelectionBean bean : items) {
                for (BaseSelectionBean selected : selectionData.getChildren()) {
                    if (selected.getId() == bean.getId()) {
                        bean.setSelected(true);
                    }
                }
            }
        }
        recyclerView.notifyDataSetChanged();
    }

    /**
     * Returns 0 when either selectionData or its children list is null.
     */
    private int selectedCount() {
        return selectionData != null && selectionData.getChildren() != null ? selectionData.getChildren().size() : 0;
    }

    /**
     * Creates the children list on the first pick. After that an id already present is not added
     * twice, and nothing happens at all when selectionData is null.
     */
    private void addSelection(BaseSelectionBean selection) {
        if (selectionData != null) {
            if (selectionData.getChildren() == null) {
                selectionData.setChildren(new ArrayList<BaseSelectionBean>());
                selectionData.getChildren().add(selection);
            } else {
                boolean findExists = false;
                for (BaseSelectionBean bean : selectionData.getChildren()) {
                    if (bean.getId() == selection.getId()) {
                        findExists = true;
                    }
                }
                if (!findExists) {
                    selectionData.getChildren().add(selection);
                }
            }
        }
    }


    /**
     * Removes the first child with the same id. The break right after the removal stops the
     * for-each loop from touching the list again after it has changed, which would otherwise throw
     * ConcurrentModificationException.
     */
    private void removeSelection(BaseSelectionBean selection) {
        if (selectionData != null && selectionData.getChildren() != null) {
            for (BaseSelectionBean bean : selectionData.getChildren()) {
                if (bean.getId() == selection.getId()) {
                    selectionData.getChildren().remove(bean);
                    break;
                }
            }
        }
    }

    /**
     * Adapter over the activity's items list, which arrives through the constructor. Taps toggle
     * the tapped row in place and update selectionData, without a full redraw.
     */
    public class CommunityAdapter extends RecyclerView.Adapter {
        private Context context;
        private ArrayList<BaseSelectionBean> items;

        public CommunityAdapter(Context context, ArrayList<BaseSelectionBean> list) {
            this.context = context;
            this.items = list;
        }

        public CommunityViewHolder createItemView(ViewGroup parent, int i) {
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_search_single_line, parent, false);
            return new CommunityViewHolder(itemView);
        }

        public void bindItem(final CommunityViewHolder viewHolder, int position) {
            // Reads the activity's items, which is the same instance as this.items because the
            // constructor received that list.
            final BaseSelectionBean item = SearchCommunityActivity.this.items.get(position);

            viewHolder.nameView.setText(item.getName());

            // Both branches set the colour and the icon because holders are recycled, and a holder
            // may still show the state of a previous row.
            if (item.isSelected()) {
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.main_blue_6281c2));
                viewHolder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_black_555555));
                viewHolder.selectIcon.setVisibility(View.GONE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SearchCommunityActivity.class);
                    // Deselecting is always allowed, while selecting needs room under the limit.
                    // For example, with a limit of 5 and five chosen, tapping an unticked row
                    // shows the toast, and tapping a ticked row drops the count to 4.
                    if (item.isSelected() || selectedCount() < selectionLimit) {
                        // The flag is flipped first so that the branch below reads the new state
                        // and updates the holder's views directly.
                        item.setSelected(!item.isSelected());
                        if (item.isSelected()) {
                            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.main_blue_6281c2));
                            viewHolder.selectIcon.setVisibility(View.VISIBLE);
                            addSelection(item);
                        } else {
                            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_black_555555));
                            viewHolder.selectIcon.setVisibility(View.GONE);
                            removeSelection(item);
                        }
                    } else {
                        showToast("最多只能选择" + selectionLimit + "个主营小区");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((CommunityViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        class CommunityViewHolder extends RecyclerView.ViewHolder {
            View itemView;
            TextView nameView;
            IconFontTextView selectIcon;

            public CommunityViewHolder(View convertView) {
                super(convertView);
                itemView = convertView;
                nameView = (TextView) convertView.findViewById(R.id.item_search_single_tv);
                selectIcon = (IconFontTextView) convertView.findViewById(R.id.item_search_single_select);
            }

        }

    }
}
